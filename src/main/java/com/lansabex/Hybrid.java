package com.lansabex;

import android.content.Context;

import com.dalvenix.core.AppConfig;

/**
 * The hybrid (web) layer's access to the app context.
 */
public class Hybrid {
    public static Context getContext() {
        return AppConfig.context;
    }
}
