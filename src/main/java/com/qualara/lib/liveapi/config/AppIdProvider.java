package com.qualara.lib.liveapi.config;

/**
 * The Agora app id and key (set by AppConfigInit).
 */
public class AppIdProvider {
    public static String accessId;
    public static String accessKey;

    public String getAppId() {
        return accessId;
    }
}
