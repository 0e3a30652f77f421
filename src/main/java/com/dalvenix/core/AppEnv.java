/*
 * Reports process and build facts: whether this is the main process (set by CoreInit), the channel
 * (set by ChannelConfig), and the debug and mode flags. isDebug reads the debuggable flag through
 * AppConfig's context. getMode maps the stored server environment, so a Product choice, or none,
 * gives Release.
 */
package com.dalvenix.core;

import android.content.pm.ApplicationInfo;

/** Process and build facts of the running app; set up by {@link CoreInit#initEnv}. */
public class AppEnv {
    public enum Mode {
        Debug, Test, Release
    }

    public static String sProcessName;
    static String sChannel = "official";
    private static boolean sMainProcess = true;

    static void setMainProcess(boolean main) {
        sMainProcess = main;
    }

    public static boolean isMainProcess() {
        return sMainProcess;
    }

    public static boolean isDebug() {
        return AppConfig.context != null
                && (AppConfig.context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static boolean isLogOpen() {
        // Logging stays on for debuggable builds and for a Debug or Test server environment. Only
        // a non-debuggable build on Product turns it off.
        return isDebug() || getMode() != Mode.Release;
    }

    public static String getChannel() {
        return sChannel;
    }

    /** The mode follows the server environment chosen in {@link AppConfig#setServerEnv}. */
    public static Mode getMode() {
        switch (AppConfig.getServerEnv()) {
            case Debug:
                return Mode.Debug;
            case Test:
                return Mode.Test;
            default:
                return Mode.Release;
        }
    }

    public static int getVersionCode() {
        return AppConfig.getVersionCode();
    }
}
