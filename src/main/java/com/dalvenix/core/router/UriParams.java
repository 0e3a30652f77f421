/*
 * Reads query parameters from a routing uri, turning missing or unparsable values into defaults
 * instead of null or exceptions.
 */
package com.dalvenix.core.router;

import android.net.Uri;
import android.text.TextUtils;

public class UriParams {

    public static String getAction(Uri uri) {
        return uri.getQueryParameter(UriRouter.actionKey);
    }

    public static String getString(Uri uri, String paramName) {
        String result = uri.getQueryParameter(paramName);
        if (TextUtils.isEmpty(result)) {
            result = "";
        }
        return result;
    }

    public static int getInt(Uri uri, String paramName) {
        int value = 0;
        try {
            // A missing parameter, text such as "abc" or a value beyond int range such as
            // "3000000000" throws here, and the method returns 0; "12" returns 12.
            value = Integer.valueOf(uri.getQueryParameter(paramName));
        } catch (Exception e) {

        }
        return value;
    }

    public static long getLong(Uri uri, String paramName) {
        long value = 0L;
        try {
            value = Long.valueOf(uri.getQueryParameter(paramName));
        } catch (Exception e) {

        }
        return value;
    }
}
