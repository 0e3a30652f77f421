/*
 * Carries one channel join's parameters as overridable methods: every getter except getAppId
 * forwards to a short-name method, some through another getter (getToken to getChannelKey to
 * permissionKey). Overriding a getter therefore changes the getters built on it; for example,
 * overriding getSdkType also changes getChannelType and getAppId. Defaults are an empty name and
 * key, uid 0, no speaking, profile 1 and sdk type 1.
 */
package com.qualara.lib.liveapi;

import com.qualara.lib.liveapi.config.AppIdProvider;
import com.qualara.lib.liveapi.config.LiveConfig;

/**
 * What a channel join needs. Callers override the short names (channelName, uid, canSpeak,
 * audioProfile, sdkType, permissionKey) or the getters; the getters read the short names.
 */
public class ChannelBuilder {

    public String channelName() {
        return "";
    }

    public long uid() {
        return 0;
    }

    public boolean canSpeak() {
        return false;
    }

    public int audioProfile() {
        return 1;
    }

    public int sdkType() {
        return 1;
    }

    public String permissionKey() {
        return "";
    }

    public String getChannelName() {
        return channelName();
    }

    public long getUid() {
        return uid();
    }

    public boolean isBroadcaster() {
        return canSpeak();
    }

    public boolean isMaster() {
        return isBroadcaster();
    }

    public int getAudioProfile() {
        return audioProfile();
    }

    public int getSdkType() {
        return sdkType();
    }

    public int getChannelType() {
        return getSdkType();
    }

    public String getChannelKey() {
        return permissionKey();
    }

    public String getToken() {
        return getChannelKey();
    }

    public String getAppId() {
        // Sdk type 2 takes the id from AppIdProvider, and any other type, including the default 1,
        // takes LiveConfig's primary id. Both read static fields, so the result is null until they
        // are set.
        return getSdkType() == 2 ? new AppIdProvider().getAppId() : new LiveConfig().getAppId();
    }
}
