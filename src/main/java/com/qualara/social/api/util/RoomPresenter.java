/*
 * Platform settings for share and login. Keys come from manifest meta-data through meta, both
 * scopes are constants, and the WeChat state is the package name.
 */
package com.qualara.social.api.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * The platforms' app keys, from the application's meta-data (empty when not set).
 */
public class RoomPresenter {

    private static String meta(Context context, String key) {
        try {
            Bundle data = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            Object value = data == null ? null : data.get(key);
            // String.valueOf covers meta-data stored as a number, since Android keeps an all-digit
            // value as a number rather than a String.
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getWxAppId(Context context) {
        return meta(context, "WX_APP_ID");
    }

    public static String getWxAppSecret(Context context) {
        return meta(context, "WX_APP_SECRET");
    }

    public static String getWxScope(Context context) {
        return "snsapi_userinfo";
    }

    public static String getWxState(Context context) {
        // The WeChat state returned is the app's own package name, so it is the same on every
        // call.
        return context.getPackageName();
    }

    public static String getQqAppId(Context context) {
        return meta(context, "QQ_APP_ID");
    }

    public static String getWeiboAppKey(Context context) {
        return meta(context, "WEIBO_APP_KEY");
    }

    public static String getWeiboRedirectUrl(Context context) {
        return meta(context, "WEIBO_REDIRECT_URL");
    }

    public static String getWeiboScope(Context context) {
        return "all";
    }
}
