/*
 * Formats epoch times with a pattern in the default locale and time zone; every method ends in
 * formatMillis.
 */
package com.dalsarel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Dates as text, in the default time zone.
 */
public class DateFormatter {
    public static String formatMillis(String pattern, long millis) {
        // A new SimpleDateFormat per call, since one instance is not safe to share between
        // threads.
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String formatDate(String pattern, long millis) {
        return formatMillis(pattern, millis);
    }

    /**
     * Same as formatMillis with the arguments swapped.
     */
    public static String formatTimestamp(long millis, String pattern) {
        return formatMillis(pattern, millis);
    }

    /**
     * e.g. 2020年01月31日, from seconds.
     */
    public static String formatChineseDateFromSeconds(long seconds) {
        // Seconds times 1000 gives the milliseconds Date expects.
        return formatMillis("yyyy年MM月dd日", seconds * 1000L);
    }

    /**
     * yyyy-MM-dd HH:mm:ss, from seconds.
     */
    public static String formatFullDateTime(long seconds) {
        return formatMillis("yyyy-MM-dd HH:mm:ss", seconds * 1000L);
    }

    public static int nowInSeconds() {
        return (int) (System.currentTimeMillis() / 1000L);
    }
}
