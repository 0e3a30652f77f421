package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Another name for the MVP view of BaseMvpView. Views handed in after a LinearLayout content (a
 * plug-in's panel at index 0, the fishing gate appended, each with LinearLayout.LayoutParams)
 * join that content, so they stand in its line instead of over it.
 */
public abstract class MvpBaseView extends BaseMvpView {
    public MvpBaseView(Context context) {
        super(context);
    }

    public MvpBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        if (getChildCount() == 1 && getChildAt(0) instanceof LinearLayout) {
            ((LinearLayout) getChildAt(0)).addView(child, index, params);
        } else {
            super.addView(child, index, params);
        }
    }
}
