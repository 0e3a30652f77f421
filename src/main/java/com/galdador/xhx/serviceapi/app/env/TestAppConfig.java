package com.galdador.xhx.serviceapi.app.env;

import com.dalvenix.core.app.AppLifecycle;

/**
 * Debug and test HTTP, resource, web and pay URLs, on the server named by DefaultServerConfig.
 */
public class TestAppConfig implements AppLifecycle {
    @Override
    public void configure() {
    }

    @Override
    public void onForeground() {
        ProdAppConfig.setUrls(DefaultServerConfig.httpUrl());
    }

    @Override
    public void onBackground() {
        ProdAppConfig.setUrls(DefaultServerConfig.httpUrl());
    }

    @Override
    public void onTrimMemory() {
    }

    @Override
    public void onTerminate() {
    }
}
