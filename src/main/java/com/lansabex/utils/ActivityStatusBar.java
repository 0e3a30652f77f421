/*
 * Applies preset status bar styles to an Activity through StatusBarUtil. Each style pairs a dark
 * or light mode call with a color looked up in the app context's resources. The class also reports
 * the status bar height, with a dimension fallback. Every method is static and acts only on the
 * Activity it is given.
 */
package com.lansabex.utils;

import android.app.Activity;

import com.dream.toffee.R;
import com.dalvenix.core.app.BaseApp;

public class ActivityStatusBar
{

    /**
     * 设置窗口样式为深色
     *
     * @param activity 当前Activity
     */
    public static void setDrakStatusBar(Activity activity)
    {
        StatusBarUtil.setDarkMode(activity);
        StatusBarUtil.setColorDiff(activity, BaseApp.getContext().getResources().getColor(R.color.white));
    }

    public static void setStatusTranslucent(Activity activity)
    {
        StatusBarUtil.setTranslucent(activity, 0);
    }

    public static void setLightStatusBar(Activity activity)
    {
        StatusBarUtil.setLightMode(activity);
        StatusBarUtil.setColorNoTranslucent(activity, BaseApp.getContext().getResources().getColor(R.color.black45unalpha));
    }

    public static void setStatusBarColor(Activity activity, int statusColor)
    {
        StatusBarUtil.setDarkMode(activity);
        StatusBarUtil.setColorDiff(activity, BaseApp.getContext().getResources().getColor(statusColor));
    }

    public static int getStatusHeight(Activity activity)
    {
        int statusHeight = StatusBarUtil.getStatusBarHeight(activity);
        // A zero or negative measured height falls back to the R.dimen.common_20dp pixel size from
        // the activity's own resources.
        if(statusHeight <= 0)
            return activity.getResources().getDimensionPixelSize(R.dimen.common_20dp);
        return statusHeight;
    }

}
