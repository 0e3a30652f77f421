/*
 * Fills the release long-link fields of DefaultMarsServiceProfile from DefaultServerConfig's host
 * and ports, and does it only in onTrimMemory; the other callbacks do nothing.
 */
package com.galdador.xhx.serviceapi.app.env;

import com.dalvenix.core.app.AppLifecycle;
import com.dalvenix.core.connect.service.DefaultMarsServiceProfile;

/**
 * Product long-link server, from the same settings as DefaultServerConfig.
 */
public class ProdServerConfig implements AppLifecycle {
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
        DefaultMarsServiceProfile.releaseSignalHost = DefaultServerConfig.host();
        DefaultMarsServiceProfile.releaseConnectHost = DefaultServerConfig.host();
        DefaultMarsServiceProfile.releaseLongPort = DefaultServerConfig.longPort();
        DefaultMarsServiceProfile.releaseApiPort = DefaultServerConfig.apiPort();
        DefaultMarsServiceProfile.releaseIpList = new String[]{DefaultServerConfig.host()};
        DefaultMarsServiceProfile.releaseAuthed = false;
    }

    @Override
    public void onTerminate() {
    }
}
