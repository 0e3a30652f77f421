// Stand-in for NetEase Yidun quick login (io.github.yidun:quicklogin, not on Maven Central): see QuickLogin.
package com.netease.nis.quicklogin.utils;

import android.util.Log;

public class Logger {
    public static void d(String msg) {
        Log.d("QuickLogin", msg);
    }
}
