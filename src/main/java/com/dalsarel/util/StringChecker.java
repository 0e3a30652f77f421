package com.dalsarel.util;

/**
 * Checks of conversation peers: a valid peer is a user id, all digits.
 */
public class StringChecker {
    public static boolean isValid(String s) {
        return StringUtil.isNumeric(s);
    }
}
