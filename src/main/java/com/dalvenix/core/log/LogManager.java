package com.dalvenix.core.log;

/** Log output goes straight to logcat, so there is nothing buffered to flush. */
public class LogManager {
    public static void flush() {
    }
}
