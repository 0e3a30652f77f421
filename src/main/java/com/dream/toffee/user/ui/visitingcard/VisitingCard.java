/*
 * Copies the bean's player id and room and chat flags into a new VisitingCardLayout. The card gets
 * this object as its VisitDialogListener, so it can close its own dialog through dismissDialog().
 */
package com.dream.toffee.user.ui.visitingcard;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;

import com.dream.toffee.modules.user.R;
import com.dalvenix.core.app.BaseApp;

/**
 * Shows a player's card (VisitingCardLayout) in a bottom dialog over the top activity.
 */
public class VisitingCard implements VisitDialogListener {
    private Dialog dialog;

    public void show(VisitBean bean) {
        Activity activity = BaseApp.gStack.getTopActivity();
        // With no top activity, or one already finishing, nothing is built and dialog keeps its
        // previous value.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        VisitingCardLayout card = new VisitingCardLayout(activity);
        card.setPlayerId(bean.getPlayerId());
        card.setIsInRoom(bean.isInRoom());
        card.setIsInChat(bean.isInChat());
        card.setVisitDialog(this);
        dialog = new Dialog(activity, R.style.Visiting_Bottom_Theme);
        dialog.setContentView(card);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
        }
        dialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing before the first show() or once the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
