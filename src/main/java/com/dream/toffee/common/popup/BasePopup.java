package com.dream.toffee.common.popup;

import android.content.Context;

import com.dalvenix.core.EventBus;

/**
 * Base popup (outside touch closes it, showAt places it) whose subclasses send their choice as an event.
 */
public abstract class BasePopup extends BasePopupWindow {

    public BasePopup(Context context) {
        super(context);
    }

    protected void post(Object event) {
        EventBus.post(event);
    }

    protected void postEvent(Object event) {
        EventBus.postEvent(event);
    }
}
