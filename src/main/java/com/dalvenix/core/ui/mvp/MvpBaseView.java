package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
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
}
