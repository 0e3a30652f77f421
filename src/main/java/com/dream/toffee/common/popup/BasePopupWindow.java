package com.dream.toffee.common.popup;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;

/**
 * Popup that closes on an outside touch; showAt() places it at an offset from a view's top-left
 * corner.
 */
public class BasePopupWindow extends PopupWindow {

    public BasePopupWindow(Context context) {
        super(context);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void showAt(@NonNull View parentView, int xOffsetFromParent, int yOffsetFromParent) {
        int[] location = new int[2];
        parentView.getLocationOnScreen(location);
        showAtLocation(parentView, Gravity.NO_GRAVITY, location[0] + xOffsetFromParent, location[1] + yOffsetFromParent);
    }
}
