/*
 * Percent-encoding helper that keeps the listed characters and escapes everything else as UTF-8
 * bytes.
 */
package com.lansabex.utils;

import java.io.UnsupportedEncodingException;

public class UrlUtil {
    /**
     * Percent-encodes (UTF-8) every character of s that is not in allowed.
     */
    public static String normalize(String s, String allowed) {
        StringBuilder sb = new StringBuilder();
        // Steps by code point, so a surrogate pair is encoded as one character rather than two
        // broken halves.
        for (int i = 0; i < s.length(); i += Character.charCount(s.codePointAt(i))) {
            int c = s.codePointAt(i);
            if (allowed.indexOf(c) >= 0) {
                sb.appendCodePoint(c);
                continue;
            }
            try {
                for (byte b : new String(Character.toChars(c)).getBytes("UTF-8")) {
                    // Each UTF-8 byte becomes %XX in uppercase hex: é (U+00E9) gives %C3%A9, and a
                    // space not in allowed gives %20.
                    sb.append('%').append(String.format("%02X", b & 0xff));
                }
            } catch (UnsupportedEncodingException e) {
                // Every Java platform is required to support UTF-8, so this branch is not reached
                // in practice.
                throw new IllegalStateException(e);
            }
        }
        return sb.toString();
    }
}
