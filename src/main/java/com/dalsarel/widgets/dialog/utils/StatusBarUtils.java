package com.dalsarel.widgets.dialog.utils;

import android.content.Context;

public class StatusBarUtils {
    /**
     * Height of the status bar in pixels; 0 when the system doesn't say.
     */
    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
