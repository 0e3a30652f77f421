package com.dalvenix.core;

/** Sets the distribution channel reported by {@link AppEnv#getChannel()}. */
public class ChannelConfig {
    public static void setChannel(String channel) {
        AppEnv.sChannel = channel;
    }
}
