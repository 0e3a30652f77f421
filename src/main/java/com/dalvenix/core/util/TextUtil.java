package com.dalvenix.core.util;

/**
 * Another name for StringUtil's empty check.
 */
public class TextUtil {
    public static boolean isEmpty(CharSequence s) {
        return StringUtil.isEmpty(s);
    }
}
