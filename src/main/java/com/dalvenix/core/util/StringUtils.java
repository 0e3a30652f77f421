package com.dalvenix.core.util;

/**
 * Another name for StringUtil's empty check.
 */
public class StringUtils {
    public static boolean isEmpty(CharSequence s) {
        return StringUtil.isEmpty(s);
    }
}
