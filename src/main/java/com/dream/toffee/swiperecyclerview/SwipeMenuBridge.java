package com.dream.toffee.swiperecyclerview;

import android.widget.PopupWindow;

/** The open menu a click came from. */
public class SwipeMenuBridge {
    private final PopupWindow window;

    SwipeMenuBridge(PopupWindow window) {
        this.window = window;
    }

    public void closeMenu() {
        window.dismiss();
    }
}
