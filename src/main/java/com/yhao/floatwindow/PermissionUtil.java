package com.yhao.floatwindow;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PermissionUtil {
    /**
     * Whether the app may draw over other apps; below API 23 that needs no grant.
     */
    public static boolean hasPermission(Context context) {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.canDrawOverlays(context);
    }

    /**
     * From API 25 a TYPE_TOAST window no longer shows without the overlay permission.
     */
    static boolean needsPermissionRequest() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1;
    }

    static void requestPermission(Context context, ShowCallback callback) {
        FloatActivity.request(context, callback);
    }
}
