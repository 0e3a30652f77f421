/*
 * Base for floating bars; its empty pre-add hook leaves WindowView's layout parameters unchanged.
 */
package com.dream.toffee.widgets.notice;

import android.view.WindowManager;

public abstract class FloatBar<T extends FloatBar<T>> extends WindowView<T> {

    @Override
    public void applyLayoutParams(WindowManager windowManager, WindowManager.LayoutParams layoutParams) {
        // no op
    }
}
