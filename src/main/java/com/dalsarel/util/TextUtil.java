package com.dalsarel.util;

/**
 * Another name for StringUtil's name formatting.
 */
public class TextUtil {
    public static String formatName(String name) {
        return StringUtil.formatName(name);
    }
}
