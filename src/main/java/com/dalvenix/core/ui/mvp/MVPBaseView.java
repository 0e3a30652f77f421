/*
 * A raw-typed alias of BaseMvpView, so getPresenter returns MvpPresenter. Its constructors only
 * delegate; inflation and presenter set-up happen in the base constructor.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
 */
public abstract class MVPBaseView extends BaseMvpView {
    public MVPBaseView(Context context) {
        super(context);
    }

    public MVPBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MVPBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
