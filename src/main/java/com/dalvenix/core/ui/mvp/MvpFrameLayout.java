/*
 * A generic alias of BaseMvpView that keeps the presenter type parameter. Each constructor
 * delegates to the matching base constructor, which does the inflation and presenter attachment.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
 */
public abstract class MvpFrameLayout<Presenter extends MvpPresenter> extends BaseMvpView<Presenter> {
    public MvpFrameLayout(Context context) {
        super(context);
    }

    public MvpFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
