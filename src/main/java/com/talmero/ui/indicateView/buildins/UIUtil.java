/*
 * Converts dp values to whole pixels using the display density.
 */
package com.talmero.ui.indicateView.buildins;

import android.content.Context;

public class UIUtil {
    public static int dip2px(Context context, double dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds the result: 3 dp at density 2.5 gives 7.5 + 0.5, cast to 8 px.
        return (int) (dpValue * density + 0.5);
    }

    public static int dpToPx(Context context, double dpValue) {
        return dip2px(context, dpValue);
    }
}
