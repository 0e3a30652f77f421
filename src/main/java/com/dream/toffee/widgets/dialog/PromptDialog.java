/*
 * A TipDialog that neither Back nor outside taps can cancel, and that closes itself on an account
 * event. A static flag records whether any instance is showing. show sets the flag only when this
 * instance is not already showing, and the dismiss listener installed in setupDialog clears it.
 * While attached it is registered on the event bus, and the submit button opens a URL from
 * WebUrlProvider through RouterHelper.
 */
package com.dream.toffee.widgets.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.dream.toffee.R;
import com.dream.toffee.common.router.RouterHelper;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PromptDialog extends TipDialog {

    /**
     * Static, so all instances share it: true from show until a dismiss listener clears it.
     */
    private static boolean dialogShowing = false;

    public static boolean isDialogShowing() {

        return dialogShowing;
    }

    public PromptDialog(Context context) {
        this(context, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
    }

    public PromptDialog(Context context, int gravity) {
        super(context);
        setupDialog();
    }

    private void setupDialog() {
        setTitle("");
        setSubmitText("");
        setCancelText("");
        // The cancel action just dismisses the dialog.
        setCancelListener(new ActionCallback2() {
            @Override
            public void run() {
                dismiss();
            }
        });

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Dialog keeps a single dismiss listener, so a later setOnDismissListener call replaces
        // this one and dialogShowing would no longer be cleared.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                dialogShowing = false;
            }
        });
    }

    @Override
    public void show() {
        // Repeated calls on an instance that is already showing do nothing.
        if (!isShowing()) {
            dialogShowing = true;
            super.show();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Paired with the unregister in onDetachedFromWindow, so events arrive only while the
        // dialog is in a window.
        EventBus.register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetAuthStatus(UserModels.EmptyHolderB data) {
        if (ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().hasFlag(38L)) {
            dismiss();
        }
    }


    @Override
    public void bindContent(ViewHolder holder) {
        super.bindContent(holder);
        // Set after super.bindContent, so this is the listener tv_submit keeps.
        holder.getView(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openTarget();
            }
        });
    }

    private void openTarget() {
        // Any exception from parsing or routing is caught and its message logged through
        // EventBus.logError, so the click does not throw.
        try {
            Uri uri = Uri.parse(WebUrlProvider.INSTANCE.getAttestationUrl());
            RouterHelper.route(uri, getContext(), new NavCallback() {
                @Override
                public void onArrival(Postcard postcard) {

                }
            });
        } catch (Exception e) {
            EventBus.logError(e.getMessage());
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void setOnDismissListener(@Nullable DialogInterface.OnDismissListener listener) {
        super.setOnDismissListener(listener);
    }
}
