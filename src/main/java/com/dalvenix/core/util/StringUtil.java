/*
 * Null-safe string helpers. isEqual, isEquals and isSame are one comparison in which two nulls
 * count as equal, and equals adds an optional case-insensitive mode.
 */
package com.dalvenix.core.util;

/**
 * Null-safe string checks and number parsing; unparsable numbers read as 0.
 */
public class StringUtil {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static long toLong(String s) {
        try {
            // Surrounding spaces are trimmed, so " 42 " gives 42. Null (via the
            // NullPointerException), "12.5" and values past Long.MAX_VALUE all give 0.
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return 0L;
        }
    }

    public static long parseLong(String s) {
        return toLong(s);
    }

    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    public static boolean isEquals(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean isSame(String a, String b) {
        return isEqual(a, b);
    }

    public static boolean equals(String a, String b, boolean ignoreCase) {
        if (a == null || b == null) {
            // When either side is null, the result is true only if both are null.
            return a == b;
        }
        return ignoreCase ? a.equalsIgnoreCase(b) : a.equals(b);
    }
}
