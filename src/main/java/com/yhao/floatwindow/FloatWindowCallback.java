/*
 * Listener for a floating window being shown, hidden or dismissed.
 */
package com.yhao.floatwindow;

public abstract class FloatWindowCallback {

    public abstract void onShow();

    public abstract void onHide();

    public abstract void onDismiss();

}
