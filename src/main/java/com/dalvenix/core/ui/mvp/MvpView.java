/*
 * Each of the three constructors hands its arguments unchanged to the matching BaseMvpView
 * constructor, so subclasses can be built in code or inflated from XML.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
 */
public abstract class MvpView extends BaseMvpView {
    public MvpView(Context context) {
        super(context);
    }

    public MvpView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
