package com.galdador.xhx.serviceapi.app.env;

import com.dalvenix.core.app.AppLifecycle;
import com.dalvenix.core.connect.service.DefaultMarsServiceProfile;

/**
 * Debug and test long-link servers. Every server host and port of the app comes from the system
 * properties read here: toffee.server.host (default this machine, 127.0.0.1), toffee.server.port
 * (HTTP and short link, default 8080) and toffee.server.longport (long link, default 8081).
 */
public class DefaultServerConfig implements AppLifecycle {

    static String host() {
        return System.getProperty("toffee.server.host", "127.0.0.1");
    }

    static int apiPort() {
        return Integer.getInteger("toffee.server.port", 8080);
    }

    static int longPort() {
        return Integer.getInteger("toffee.server.longport", 8081);
    }

    static String httpUrl() {
        return "http://" + host() + ":" + apiPort();
    }

    @Override
    public void configure() {
    }

    @Override
    public void onForeground() {
        DefaultMarsServiceProfile.testSignalHost = host();
        DefaultMarsServiceProfile.testConnectHost = host();
        DefaultMarsServiceProfile.testLongPort = longPort();
        DefaultMarsServiceProfile.testApiPort = apiPort();
        DefaultMarsServiceProfile.testAuthed = false;
    }

    @Override
    public void onBackground() {
        DefaultMarsServiceProfile.debugSignalHost = host();
        DefaultMarsServiceProfile.debugConnectHost = host();
        DefaultMarsServiceProfile.debugLongPort = longPort();
        DefaultMarsServiceProfile.debugApiPort = apiPort();
        DefaultMarsServiceProfile.debugAuthed = false;
    }

    @Override
    public void onTrimMemory() {
    }

    @Override
    public void onTerminate() {
    }
}
