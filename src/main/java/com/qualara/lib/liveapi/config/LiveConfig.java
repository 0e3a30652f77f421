/*
 * Holds the voice engine keys in static fields shared by all instances, so a new LiveConfig only
 * reads what was set earlier. getAppVersion asks AppConfig for the version name each time it is
 * called.
 */
package com.qualara.lib.liveapi.config;

import com.dalvenix.core.AppConfig;

/**
 * Voice engine keys (set by AppConfigInit) and the TMG engine's fixed settings.
 */
public class LiveConfig {
    public static String primaryAppId;
    public static String primaryKey;
    public static int primaryType;
    public static String secondaryAppId;
    public static String secondaryKey;
    public static int secondaryType;

    public static final int SPEAKER_VOLUME = 100;
    public static final int RECV_MIX_STREAM_COUNT = 6;
    public static final String SPEAKER_STREAM_TYPE = "0";

    public String getAppId() {
        return primaryAppId;
    }

    public String getAppKey() {
        return primaryKey;
    }

    public String getAppVersion() {
        return AppConfig.getVersionName();
    }
}
