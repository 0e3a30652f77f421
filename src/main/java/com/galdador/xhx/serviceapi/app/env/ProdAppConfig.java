package com.galdador.xhx.serviceapi.app.env;

import com.dalvenix.core.app.AppLifecycle;
import com.galdador.xhx.serviceapi.app.AppConfig;
import com.galdador.xhx.serviceapi.app.HostConfig;

/**
 * Product HTTP, resource, web and pay URLs, all on the server named by DefaultServerConfig.
 */
public class ProdAppConfig implements AppLifecycle {

    static void setUrls(String url) {
        AppConfig.baseUrl = url;
        AppConfig.BASE_URL = url;
        AppConfig.RESOURCE_URL = url;
        AppConfig.resourceUrlPrefix = url + "/"; // the server sends resource paths without a leading "/" (emoji/1.svga)
        AppConfig.imageBaseUrl = url;
        AppConfig.IMAGE_BASE_URL = url;
        AppConfig.imgBaseUrl = url;
        AppConfig.host = url;
        AppConfig.cdn = url;
        AppConfig.cdnUrl = url;
        AppConfig.mobileUrl = url;
        AppConfig.ossUrl = url;
        AppConfig.tomsgUrl = url + "/tomsg";
        HostConfig.webBaseUrl = url;
        HostConfig.payBaseUrl = url;
        com.dalsarel.http.HttpClient.getInstance().setBaseUrl(url + "/cache/servlet"); // the plain HTTP commands (header=ID)
    }

    @Override
    public void configure() {
    }

    @Override
    public void onForeground() {
    }

    @Override
    public void onBackground() {
    }

    @Override
    public void onTrimMemory() {
        setUrls(DefaultServerConfig.httpUrl());
    }

    @Override
    public void onTerminate() {
    }
}
