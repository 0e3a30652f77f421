/*
 * Shows a view through a Toast whose internal TN object is reached by reflection. Through TN the
 * view can be shown directly, and its window made non-focusable, sized and free of animation.
 * setSize only stores the size, setView sets the toast's view and then runs the reflection, and
 * show calls TN's show method.
 */
package com.yhao.floatwindow;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * Toast 显示，不可以获得焦点。
 */
class ToastDisplay extends DisplayStrategy {

    private Object toastTn;
    private Method showMethod, hideMethod;
    private Toast toast;
    /**
     * These are read only inside hookToast, so setSize must come before setView for the size to
     * take effect.
     */
    private int width,height;

    ToastDisplay(Context context) {
        toast = new Toast(context);
    }

    @Override
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void setView(View view) {
        toast.setView(view);
        // Hooking here, after toast.setView, lets mNextView be set to the view just assigned.
        hookToast();
    }

    @Override
    public void setGravity(int gravity, int xOffset, int yOffset) {
        toast.setGravity(gravity, xOffset, yOffset);
    }

    @Override
    public void show() {
        try {
            // Any failure here, including a hook that never completed, is printed and swallowed,
            // so nothing is shown.
            showMethod.invoke(toastTn);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // 通过反射取出 Toast 内部的 TN 对象，直接控制其显示与窗口参数
    private void hookToast() {
        try {
            Field tnField = toast.getClass().getDeclaredField("mTN");
            tnField.setAccessible(true);
            toastTn = tnField.get(toast);
            showMethod = toastTn.getClass().getMethod("show");
            hideMethod = toastTn.getClass().getMethod("hide");

            Field tnParamsField = toastTn.getClass().getDeclaredField("mParams");
            tnParamsField.setAccessible(true);
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) tnParamsField.get(toastTn);
            // NOT_FOCUSABLE keeps key focus away from this window, and NOT_TOUCH_MODAL lets
            // touches outside it reach the windows below.
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
            params.width = width;
            params.height = height;
            params.windowAnimations = 0;

            Field tnNextViewField = toastTn.getClass().getDeclaredField("mNextView");
            tnNextViewField.setAccessible(true);
            tnNextViewField.set(toastTn, toast.getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
