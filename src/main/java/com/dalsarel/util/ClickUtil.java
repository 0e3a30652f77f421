package com.dalsarel.util;

import android.os.SystemClock;

public class ClickUtil {
    private static long sLastClickTime;

    /**
     * True when the previous accepted click was less than interval ms ago; else records this one.
     */
    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (now - sLastClickTime < interval) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
