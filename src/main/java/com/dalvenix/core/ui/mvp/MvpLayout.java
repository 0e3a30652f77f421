/*
 * A raw-typed alias of BaseMvpView, so getPresenter returns MvpPresenter. Its constructors only
 * delegate; the base constructor does inflation and presenter set-up.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
 */
public abstract class MvpLayout extends BaseMvpView {
    public MvpLayout(Context context) {
        super(context);
    }

    public MvpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
