/*
 * Keeps the application context and the screen width in static fields, and offers static helpers
 * that read resources and display metrics through getContext(). The unit conversions multiply or
 * divide by the display density and add 0.5 before casting to int.
 */
package com.dalsarel;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.DisplayMetrics;

import com.dalsarel.data.DKerry;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.util.NetworkUtil;

/**
 * Entry of the com.dalsarel helpers: the app context, resources, screen size and dp/px
 * conversions. init() records the context and the screen width; before it the app's context
 * is used.
 */
public class Kerry {
    /**
     * Set only in init(), so it stays 0 before init() runs and is not refreshed if the display
     * width changes later.
     */
    public static int SCREEN_WIDTH;
    private static Context sContext;

    protected Kerry() {
    }

    public static void init(Context context) {
        // Stores the application context rather than the context passed in, so this static field
        // does not keep a short-lived context alive.
        sContext = context.getApplicationContext();
        SCREEN_WIDTH = getScreenWidth(sContext);
    }

    public static Context getContext() {
        return sContext != null ? sContext : AppConfig.context;
    }

    /**
     * The database that DKerry.sql() works on.
     */
    public static void setSQLiteHelper(SQLiteOpenHelper helper) {
        DKerry.setSQLiteHelper(helper);
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static int getColor(int resId) {
        return getContext().getResources().getColor(resId);
    }

    public static int dp2px(float dp) {
        return dipTopx(getContext(), dp);
    }

    public static int dip2px(float dp) {
        return dipTopx(getContext(), dp);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dip2px(int dp) {
        return dip2px((float) dp);
    }

    public static int dipTopx(Context context, float dp) {
        // Adding 0.5 and then truncating rounds positive values to the nearest integer: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28. For negative input, the cast truncates toward zero.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(float px) {
        // Uses the same rounding in the other direction: 28 px at density 2.75 gives about 10.18,
        // plus 0.5, which truncates to 10.
        return (int) (px / getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dp(int px) {
        return px2dp((float) px);
    }

    public static int sp2px(float sp) {
        // Uses scaledDensity, so unlike dp2px the result includes the user's font scale setting.
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtil.isNetworkAvailable(context);
    }
}
