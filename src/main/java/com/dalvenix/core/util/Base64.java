package com.dalvenix.core.util;

/**
 * Base64 (default alphabet, line breaks allowed) over android.util.Base64.
 */
public class Base64 {
    public static byte[] decode(byte[] input) {
        return android.util.Base64.decode(input, android.util.Base64.DEFAULT);
    }
}
