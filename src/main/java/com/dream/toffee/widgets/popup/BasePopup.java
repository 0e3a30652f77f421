/*
 * Self-typed popup base that calls the overridable init hook from its constructor, before subclass
 * field initializers run.
 */
package com.dream.toffee.widgets.popup;

import android.content.Context;

import com.dream.toffee.common.popup.CustomPopupWindow;

public abstract class BasePopup<T extends BasePopup<T>> extends CustomPopupWindow {

    public BasePopup(Context context) {
        super(context);
        init(context);
    }

    protected void init(Context context) {

    }
}
