package com.dalvenix.core.util;

import android.content.Context;

/**
 * Another name for the app settings in PreferenceUtil.
 */
public class SharedPrefUtils {
    public static PreferenceUtil get(Context context) {
        return PreferenceUtil.getInstance(context);
    }
}
