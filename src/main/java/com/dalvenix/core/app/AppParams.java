package com.dalvenix.core.app;

/** Sets the environment configuration that {@link AppConfig#init()} runs. */
public class AppParams {
    public static void setProvider(AppLifecycle provider) {
        AppConfig.setProvider(provider);
    }
}
