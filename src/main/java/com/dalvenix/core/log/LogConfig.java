package com.dalvenix.core.log;

import java.io.File;

/** Names of the log files under {@link Logger#getLogDir()}. */
public class LogConfig {
    public static String getMainLogDirName() {
        return "main.log";
    }

    public static String getExtraLogDirName() {
        return "extra.log";
    }

    /** Makes sure the folder the log files lie in exists. */
    public static void prepare() {
        new File(Logger.getLogDir()).mkdirs();
    }
}
