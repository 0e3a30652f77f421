/*
 * A raw-typed alias of BaseMvpView whose getPresenter gives MvpPresenter. Its three constructors
 * only delegate, and the base constructor inflates and attaches.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
 */
public abstract class MvpBaseLayout extends BaseMvpView {
    public MvpBaseLayout(Context context) {
        super(context);
    }

    public MvpBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
