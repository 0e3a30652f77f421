/*
 * Supplies the content view and the window gravity for BaseDialogFragment. The view comes from a
 * ViewHolder built on getLayoutId() and filled by bindContent, and the window is anchored to the
 * bottom edge at the full width the base class sets.
 */
package com.dream.toffee.widgets.dialog;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * 底部显示的对话框，内容页需要继承该类
 */
public abstract class BottomDialogFragment<T extends BottomDialogFragment<T>> extends BaseDialogFragment<T> implements DialogContent {

    @Override
    protected <T> T createContentView(LayoutInflater inflater, ViewGroup container) {
        // The cast lets the generic base signature return the View built below.
        return (T) createBottomView(inflater, container);
    }

    /**
     * The ViewHolder is kept in the inherited pageLayout field and bound before its root view is
     * returned.
     */
    protected View createBottomView(LayoutInflater inflater, ViewGroup container) {
        pageLayout = new ViewHolder(getActivity(), container, getLayoutId());
        bindContent(pageLayout);
        return pageLayout.getRootView();
    }

    @Override
    protected void applyWindowParams(Window window, WindowManager.LayoutParams windowParams) {
        windowParams.gravity = Gravity.BOTTOM;
    }


}
