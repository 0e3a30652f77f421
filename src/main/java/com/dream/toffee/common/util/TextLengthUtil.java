/*
 * Measures strings in display-width units where printable ASCII counts half as much as any other
 * char, and cuts long text with an ellipsis. getLength and getLengthFloat count 0.5 and 1 per
 * char, while getTextLength counts 1 and 2. ellipsize uses the float count to decide whether to
 * cut at all.
 */
package com.dream.toffee.common.util;

import android.text.TextUtils;

public class TextLengthUtil {
    /**
     * Printable ASCII from space to tilde counts as narrow. Control chars, accented letters, CJK
     * and each half of a surrogate pair count as wide.
     */
    private static boolean isNarrow(char c) {
        if (c >= 32 && c <= 126) {
            return true; // 字母 数字 符号
        } else {
            return false; // 其他字符
        }
    }

    public static int getLength(String s) {
        int len = 0;
        if (!TextUtils.isEmpty(s)) {
            float rLen = 0;
            char[] chars = s.toCharArray();
            for (char c : chars) {
                if (isNarrow(c)) {
                    rLen += 0.5;  // 字母 数字 符号
                } else {
                    rLen++; // 其他字符
                }
            }
            // Floors the half-unit total, e.g. "abc" sums to 1.5 and returns 1.
            len = (int) Math.floor(rLen);
        }
        return len;
    }

    /**
     * Width in half-width units: a letter, digit or symbol counts 1, any other character 2, e.g.
     * "ab中" gives 4. Null gives 0.
     */
    public static int getTextLength(CharSequence s) {
        int len = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                len += isNarrow(s.charAt(i)) ? 1 : 2;
            }
        }
        return len;
    }

    public static float getLengthFloat(String s) {
        float len = 0;
        if (!TextUtils.isEmpty(s)) {
            char[] chars = s.toCharArray();
            for (char c : chars) {
                if (isNarrow(c)) {
                    len = len + 0.5f;// 字母 数字 符号
                } else {
                    len++; // 其他字符
                }
            }
        }
        return len;
    }

    public static String limitLength(String pText, int pNum) { return ellipsize(pText, pNum); }

    public static String ellipsize(String pText, int pNum) {
        String newText;
        if (TextUtils.isEmpty(pText)) {
            newText = "";
        } else {
            // Text within pNum half-units is returned whole, e.g. "ab中" measures 2.0 and fits pNum
            // 2.
            if (getLengthFloat(pText) <= pNum) {
                newText = pText;
            } else {
                try {
                    float sum = 0;
                    int index = 0;
                    char[] chars = pText.toCharArray();
                    for (; index < chars.length; index++) {
                        if (isNarrow(chars[index])) {
                            sum = sum + 1f;// 字母 数字 符号
                        } else {
                            sum = sum + 2f; // 其他字符
                        }

                        // The count uses whole units against pNum * 2 to match getLengthFloat's
                        // scale. The char that reaches the limit is kept: with pNum 2, "abcde"
                        // breaks at index 3 and gives "abcd...".
                        if (sum >= pNum * 2) {
                            break;
                        }
                    }
                    // The whole text is longer than pNum here, so the loop always breaks before
                    // the end and index + 1 stays inside the string.
                    newText = pText.substring(0, index + 1) + "...";
                } catch (Exception e) {
                    newText = pText;
                    e.printStackTrace();
                }
            }
        }
        return newText;
    }
}
