/*
 * Reads the installed package's version name, returning an empty string when the lookup throws or
 * the name is null.
 */
package com.dalvenix.core.util;

import android.content.Context;

public class VersionUtil {
    /**
     * versionName of the installed package; "" when unknown.
     */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (Exception e) {
            return "";
        }
    }
}
