package com.dalvenix.core.log;

import java.io.File;

/** Names of the log folders under {@link Logger#getLogDir()}. */
public class LogConfig {
    public static String getMainLogDirName() {
        return "main";
    }

    public static String getExtraLogDirName() {
        return "extra";
    }

    /** Makes sure the log folders exist. */
    public static void prepare() {
        new File(Logger.getLogDir(), getMainLogDirName()).mkdirs();
        new File(Logger.getLogDir(), getExtraLogDirName()).mkdirs();
    }
}
