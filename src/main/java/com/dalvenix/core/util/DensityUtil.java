/*
 * Converts between dp and px by the context's display density. Both directions round by adding 0.5
 * before the int cast. dip2px, dipToPx and dpToPx all call dp2px.
 */
package com.dalvenix.core.util;

import android.content.Context;

/**
 * dp/px conversions by the display density of the given context.
 */
public class DensityUtil {
    public static int dp2px(Context context, float dp) {
        // Example at density 2.75: 10 dp gives 27.5 + 0.5 = 28.0, which becomes 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static int px2dp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // These are the current resources' pixels, so the value changes with orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
