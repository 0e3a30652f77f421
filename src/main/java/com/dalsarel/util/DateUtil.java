/*
 * Formats a Date with a new default-locale SimpleDateFormat on each call.
 */
package com.dalsarel.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
    public static String date2Str(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }
}
