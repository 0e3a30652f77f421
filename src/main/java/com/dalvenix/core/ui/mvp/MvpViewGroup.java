/*
 * All three constructors pass their arguments unchanged to the matching BaseMvpView constructor. A
 * subclass can therefore be created in code or from an XML layout.
 */
package com.dalvenix.core.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Another name for the MVP view of BaseMvpView.
 */
public abstract class MvpViewGroup extends BaseMvpView {
    public MvpViewGroup(Context context) {
        super(context);
    }

    public MvpViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MvpViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
