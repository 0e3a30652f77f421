/*
 * Each public getter reads one manifest meta-data key through the shared meta lookup. A missing
 * key, absent meta-data or any exception during the lookup all yield an empty string, so callers
 * never get null.
 */
package com.qualara.lib.push.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Vendor push channel ids and keys, read from the manifest's application meta-data; "" when absent.
 */
public class PushParamsProvider {

    private static String meta(Context context, String key) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle data = info.metaData;
            Object value = data == null ? null : data.get(key);
            // String.valueOf turns numeric meta-data into text; Android stores an all-digit value
            // as a number, not a String.
            return value == null ? "" : String.valueOf(value);
        } catch (Exception e) {
            return "";
        }
    }

    public static String xiaomiAppId(Context context) {
        return meta(context, "XIAOMI_APPID");
    }

    public static String xiaomiAppKey(Context context) {
        return meta(context, "XIAOMI_APPKEY");
    }

    public static String oppoAppKey(Context context) {
        return meta(context, "OPPO_APPKEY");
    }

    public static String oppoAppSecret(Context context) {
        return meta(context, "OPPO_APPSECRET");
    }

    public static String meizuAppId(Context context) {
        return meta(context, "MEIZU_APPID");
    }

    public static String meizuAppKey(Context context) {
        return meta(context, "MEIZU_APPKEY");
    }
}
