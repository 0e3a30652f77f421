package com.dalvenix.core.util;

public class BuildInfo {
    /**
     * Id of this build; this build carries none.
     */
    public static String getBuildId() {
        return "";
    }
}
