/*
 * Shows at most one config-driven dialog at a time over the current top activity. showDialog
 * stores the top activity and the config, and goes on only if the activity is not a login-flow or
 * main screen, no dialog is open and a config was given. Only type 1 shows a dialog. Its dismiss
 * listener clears the stored state so a later call can show again.
 */
package com.dream.toffee;

import android.app.Activity;
import android.content.DialogInterface;

import com.dream.toffee.widgets.dialog.YoungModeDialog;
import com.dalvenix.core.app.BaseApp;

import app.proto2.ProtoMessages4;

public class LoginDialogHelper {
    /**
     * True from show() until dismiss, and blocks further dialogs in that time.
     */
    private boolean dialogShowing;
    private ProtoMessages4.DialogConfig callback;
    private Activity activity;

    public void showDialog(int type, ProtoMessages4.DialogConfig cb) {
        activity = getValidActivity();
        callback = cb;
        // When refused, only the activity reference is dropped, and the stored config stays as
        // passed.
        if (!canShowDialog()) {
            activity = null;
            return;
        }
        if(type == 1){
            showConfirmDialog();
        }
    }

    private void showConfirmDialog() {
        YoungModeDialog dialog = new YoungModeDialog(activity);
        dialog.setWidthRatio(0.78666669f);
        dialog.setTitle(callback.title);
        dialog.setContent(callback.content);
        dialog.setButtons(callback.buttons);

        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                activity = null;
                callback = null;
                dialogShowing = false;
            }
        });
        dialog.show();
        dialogShowing = true;
    }

    private boolean canShowDialog() {
        // Compares simple class names, so a class with any of these names is excluded whatever its
        // package.
        return activity != null
                && !activity.getClass().getSimpleName().equals("LoginActivity")
                && !activity.getClass().getSimpleName().equals("PlatformAccountActivity")
                && !activity.getClass().getSimpleName().equals("IDLoginActivity")
                && !activity.getClass().getSimpleName().equals("PhoneRegisterActivity")
                && !activity.getClass().getSimpleName().equals("MainActivity")
                && !dialogShowing
                && callback != null;
    }

    private Activity getValidActivity() {
        Activity activity = BaseApp.gStack.getTopActivity();
        // A finishing top activity is treated as if there were none.
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        return activity;
    }
}
