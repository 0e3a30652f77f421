package com.dalsarel.widgets.dialog.utils;

import android.content.Context;

/**
 * Height of the system status bar, 0 where the system has none.
 */
public class StatusBarUtils {
    public static int getHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
