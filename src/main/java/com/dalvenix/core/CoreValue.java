package com.dalvenix.core;

import android.app.Application;

/** Another name of the application context ({@link AppConfig#gContext}). */
public class CoreValue {
    public static Application gContext = AppConfig.gContext;
}
