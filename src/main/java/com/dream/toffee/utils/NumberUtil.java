/*
 * Counts of 10000 and up become units of 10000 with two decimals plus "W", so 12345 gives "1.23W".
 */
package com.dream.toffee.utils;

public class NumberUtil {
    public static String formatCount(long count) {
        if (count >= 10000) {
            return String.format("%.2f", new Object[]{Double.valueOf(((double) count) / 10000.0d)}) + "W";
        }
        return String.valueOf(count);
    }
}
