package com.dalvenix.core.util;

import android.content.Context;

/**
 * Another name for the app settings in PreferenceUtil.
 */
public class PreferenceStore {
    public static PreferenceUtil getInstance(Context context) {
        return PreferenceUtil.getInstance(context);
    }
}
