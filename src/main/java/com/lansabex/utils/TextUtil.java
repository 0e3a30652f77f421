/*
 * Null-safe emptiness check for any CharSequence: null and zero length both count as empty.
 */
package com.lansabex.utils;

public class TextUtil {
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }
}
