/*
 * Counts calendar days since registration by measuring from local midnight of the registration
 * day.
 */
package com.dream.toffee.activitys.award;

import java.util.Calendar;

/**
 * 新人礼包的天数计算
 */
public class NewUserGiftUtil {

    /**
     * 注册当天为 0，次日为 1，依此类推（按自然日计）
     *
     * @param registeredTime 注册时间，毫秒
     */
    public static int countDays(long registeredTime) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(registeredTime);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        // Example: registered at 23:00 and checked at 01:00 the next day gives 26 hours, which
        // divides down to 1.
        return (int) ((System.currentTimeMillis() - day.getTimeInMillis()) / (24L * 60 * 60 * 1000));
    }
}
