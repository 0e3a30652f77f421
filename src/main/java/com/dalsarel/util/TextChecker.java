package com.dalsarel.util;

/**
 * Another name for StringChecker.
 */
public class TextChecker {
    public static boolean isValidId(String s) {
        return StringChecker.isValid(s);
    }
}
