/*
 * Reads host and ports from stored preferences, so the endpoint can change at runtime. Missing
 * keys give an empty host and port 0. The auth flag, ip list and extras come from the parent
 * class.
 */
package com.dalvenix.core.connect.service;

import com.dalvenix.core.AppConfig;
import com.dalvenix.core.util.PreferenceUtil;

/**
 * desc : 可运行时更改的长连接配置
 */

public class CustomMarsServiceProfile extends DefaultMarsServiceProfile {
    public static String getHost() {
        return PreferenceUtil.getInstance(AppConfig.context).getString("MarsServiceProfile_Host", "");
    }

    public static int getLongPort() {
        return PreferenceUtil.getInstance(AppConfig.context).getInt("MarsServiceProfile_port_long", 0);
    }

    public static int getApiPort() {
        return PreferenceUtil.getInstance(AppConfig.context).getInt("MarsServiceProfile_port_api", 0);
    }

    @Override
    public String getSignalHost() {
        return getHost();
    }

    @Override
    public String getConnectHost() {
        return getHost();
    }

    @Override
    public int[] getLongPorts() {
        // Holds a single port, so only one long port is offered.
        return new int[]{getLongPort()};
    }

    @Override
    public int getApiPortNumber() {
        return getApiPort();
    }
}
