package com.yhao.floatwindow;

import android.content.Context;

/**
 * Answers an overlay-permission request: granted already means success; otherwise the window
 * stays hidden until the user grants it in the system settings.
 */
class FloatActivity {
    static void request(Context context, ShowCallback callback) {
        if (PermissionUtil.hasPermission(context)) {
            callback.onSuccess();
        } else {
            callback.onFail();
        }
    }
}
