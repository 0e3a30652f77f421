// Stand-in for the Tencent TIMChat demo's time helper (demo app code, not a published library).
package com.tencent.qcloud.timchat.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Times in seconds shown as the chat shows them: the time of day today, else the date too. */
public class TimeUtil {

    public static String getTimeStr(long timeStamp) {
        return format(timeStamp, "MM-dd");
    }

    public static String getChatTimeStr(long timeStamp) {
        return format(timeStamp, "MM-dd HH:mm");
    }

    private static String format(long timeStamp, String otherDay) {
        if (timeStamp == 0) {
            return "";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeStamp * 1000);
        Calendar now = Calendar.getInstance();
        boolean today = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : otherDay, Locale.getDefault()).format(new Date(timeStamp * 1000));
    }
}
