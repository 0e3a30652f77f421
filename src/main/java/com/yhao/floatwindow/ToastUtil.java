package com.yhao.floatwindow;

import android.content.Context;
import android.widget.Toast;

class ToastUtil {
    /** Set by FloatWindow.with, so messages can be shown without a caller's context. */
    static Context context;

    static void show(String msg) {
        if (context != null) Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
