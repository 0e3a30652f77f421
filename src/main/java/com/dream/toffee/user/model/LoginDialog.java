package com.dream.toffee.user.model;

import android.content.Context;

/**
 * Login dialog interface.
 */
public interface LoginDialog {
    /**
     * show the dialog
     */
    public void show(Context context);

    /**
     * dismiss the dialog
     */
    public void dismiss();

    /**
     * Sets whether the dialog may be cancelled; implementations decide what cancelling does.
     */
    public void setCancelable(boolean falg);

    /**
     * @return return true if dialog is showing
     */
    public boolean isShowing();
}
