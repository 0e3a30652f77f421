package com.dalvenix.core.common.time;

/** The app's clock, in milliseconds since the epoch. */
public class TimeProvider {
    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return now();
    }
}
