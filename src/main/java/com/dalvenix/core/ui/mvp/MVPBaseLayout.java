/*
 * A generic alias of BaseMvpView that keeps the presenter type parameter. Each constructor passes
 * straight to the matching base constructor, which inflates the layout and attaches the presenter.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
 */
public abstract class MVPBaseLayout<Presenter extends MvpPresenter> extends BaseMvpView<Presenter> {
    public MVPBaseLayout(Context context) {
        super(context);
    }

    public MVPBaseLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVPBaseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
