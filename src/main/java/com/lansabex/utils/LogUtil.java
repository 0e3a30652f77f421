package com.lansabex.utils;

import com.dalvenix.core.log.Logger;

/**
 * Another name for the app's Logger, with an untagged error line.
 */
public class LogUtil extends Logger {
    public static void e(Object msg) {
        Logger.error(null, msg);
    }
}
