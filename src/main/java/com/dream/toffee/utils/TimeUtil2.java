/*
 * Time helpers: formatDuration turns a count of seconds into a clock string, and
 * getSecondsToTomorrow counts down to the next local midnight using TimeProvider's clock and the
 * default Calendar. getSecondsToWeekEnd adds whole days to that midnight count according to
 * today's weekday.
 */
package com.dream.toffee.utils;

import com.dalvenix.core.common.time.TimeProvider;

import java.util.Calendar;

public class TimeUtil2 {
    public static String formatDuration(long duration) {
        String body;
        String foot;
        String second = "";
        String minute = "";
        String hour = "";
        // Minutes carry over into hours only at 60 or more, and the hour field appears only when
        // non-zero. So 3725 gives "01:02:05" and 125 gives "02:05". Each field is padded to two
        // digits, and an hour count of 100 or more prints in full.
        long elapseSeconds = duration % 60;
        long elapseMins = duration / 60;
        long elapseHours;
        if (elapseMins >= 60) {
            elapseHours = elapseMins / 60;
            elapseMins %= 60;
        } else {
            elapseHours = 0;
        }
        if (elapseSeconds >= 10) {
            second = elapseSeconds + second;
        } else {
            second = "0" + elapseSeconds;
        }
        if (elapseMins >= 10) {
            minute = elapseMins + minute;
        } else {
            minute = "0" + elapseMins;
        }
        if (elapseHours >= 10) {
            hour = elapseHours + hour;
        } else {
            hour = "0" + elapseHours;
        }
        if (elapseHours != 0) {
            body = minute + ":" + second;
            foot = hour + ":";
        } else {
            body = second;
            foot = minute + ":";
        }
        return foot + body;
    }

    /**
     * The week ends at the midnight starting
     * Monday: Saturday 22:00 gives 86400 + 7200 = 93600, and Sunday counts only to midnight.
     */
    public static int getSecondsToWeekEnd() {
        long end;
        long currentTime = TimeProvider.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // Each case adds the whole days from tomorrow's midnight to Monday's. Monday adds six
        // days, so Monday 10:00 gives 518400 + 50400 = 568800.
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.MONDAY:
                end = (long) (518400 + getSecondsToTomorrow());
                break;
            case Calendar.TUESDAY:
                end = (long) (432000 + getSecondsToTomorrow());
                break;
            case Calendar.WEDNESDAY:
                end = (long) (345600 + getSecondsToTomorrow());
                break;
            case Calendar.THURSDAY:
                end = (long) (259200 + getSecondsToTomorrow());
                break;
            case Calendar.FRIDAY:
                end = (long) (172800 + getSecondsToTomorrow());
                break;
            case Calendar.SATURDAY:
                end = (long) (86400 + getSecondsToTomorrow());
                break;
            default:
                end = (long) getSecondsToTomorrow();
                break;
        }
        // The total stays under eight days of seconds, so the int cast cannot overflow.
        return (int) end;
    }

    /**
     * The result is the
     * seconds to the next local midnight, so 23:59:30 gives 30.
     */
    public static int getSecondsToTomorrow() {
        long currentTime = TimeProvider.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(currentTime);
        // Adding a day before zeroing the time fields lands on the next midnight, and Calendar
        // rolls over month and year ends.
        calendar.add(Calendar.DATE, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Integer division drops the milliseconds, so 29.9 s left gives 29.
        return (int) ((calendar.getTime().getTime() - currentTime) / 1000);
    }
}
