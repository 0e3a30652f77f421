package com.dalsarel.util;

import java.util.List;

/**
 * String helpers of the com.dalsarel layer. Lists are joined with commas, the form they are read
 * back with (split(",")).
 */
public class StringUtil {
    private static final int NAME_MAX_LENGTH = 8;

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * A user name for display: "" for null, cut to 8 characters plus "..." when longer.
     */
    public static String formatName(String name) {
        if (name == null) {
            return "";
        }
        return name.length() > NAME_MAX_LENGTH ? name.substring(0, NAME_MAX_LENGTH) + "..." : name;
    }

    /**
     * s with every occurrence of target replaced by replacement (literally).
     */
    public static String replace(String s, String target, String replacement) {
        return s == null ? null : s.replace(target, replacement);
    }

    public static String join(List<String> values) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(values.get(i));
        }
        return sb.toString();
    }

    public static String listToString(List<String> values) {
        return join(values);
    }

    public static boolean isNumeric(String s) {
        if (isEmpty(s)) {
            return false;
        }
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isDigit(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }
}
