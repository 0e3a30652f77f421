// Stand-in for Tencent Mars xlog (native, not served): writes to android.util.Log.
package com.tencent.mars.xlog;

public class Log {
    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        android.util.Log.w(tag, String.valueOf(msg));
    }
}
