/*
 * A single rank entry whose getters turn raw numbers into display text. getValue shortens large
 * scores. getResTimeString checks the cycle type against RankItemBean's constants, then adds
 * resTime as a countdown formatted by calculateTime.
 */
package com.dream.serviceapi.hall.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.util.Locale;

@DontProguardClass
public class RankBean extends CommonRecyclerBaseBean {
    /**
     * Seconds per hour and per day, used by calculateTime both as branch thresholds and as
     * divisors.
     */
    private static final int ONE_HOUR_SECOND = 60 * 60;
    private static final int ONE_DAY_SECOND = 60 * 60 * 24;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    private long id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private String name;

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    private int sex;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    private int level;

    public String getValue() {
        // Values under 10000 print as plain digits, negatives included. From 10000 up, the value
        // is divided by 10000 and shown with two decimals and a "w" suffix, so 12345 becomes
        // "1.23w". The default locale decides the decimal separator.
        if (value < 10000) {
            return String.valueOf(value);
        } else {
            return String.format(Locale.getDefault(), "%.2fw", value / 10000f);
        }
    }

    public void setValue(long value) {
        this.value = value;
    }

    private long value;

    public int getResTime() {
        return resTime;
    }

    public void setResTime(int resTime) {
        this.resTime = resTime;
    }

    private int resTime;

    public long getGapVal() {
        return gapVal;
    }

    public void setGapVal(long gapVal) {
        this.gapVal = gapVal;
    }

    private long gapVal;

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    private String icon;

    public long getGiftId() {
        return giftId;
    }

    public void setGiftId(long giftId) {
        this.giftId = giftId;
    }

    private long giftId;

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    private int giftNum;

    public int getRanking() {
        return ranking;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    private int ranking;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private int type;

    public String getResTimeString() {
        String s;
        if (type == RankItemBean.RANK_CYCLE_TYPE_WEEK) {
            s = "周榜";
        } else if (type == RankItemBean.RANK_CYCLE_TYPE_DAY) {
            s = "日榜";
        } else {
            // Any type other than the day and week constants, including RANK_CYCLE_TYPE_TOTAL,
            // yields null, so callers must handle a missing string.
            return null;
        }

        // For a weekly entry with resTime 3725, this produces the week label followed by
        // "01:02:05".
        return String.format(Locale.getDefault(), "距离%s结束：%s", s, calculateTime());
    }

    private String calculateTime() {
        String time;
        // The format depends on size: under a minute it is two-digit seconds plus the seconds
        // suffix (5 gives "05秒"), under an hour mm:ss (125 gives "02:05"), under a day hh:mm:ss,
        // and otherwise days plus hh:mm:ss. A negative resTime falls into this first branch.
        if (resTime < 60) {
            time = String.format("%02d秒", resTime);
        } else if (resTime < ONE_HOUR_SECOND) {
            time = String.format("%02d:%02d", resTime / 60, resTime % 60);
        } else if (resTime < ONE_DAY_SECOND) {
            int hours = resTime / ONE_HOUR_SECOND;
            // Whole minutes left after removing the hours; 3725 gives hours 1, minutes 2 and
            // seconds 5. Taking resTime % 60 for seconds works because an hour is a whole number
            // of minutes.
            int minutes = (resTime - hours * ONE_HOUR_SECOND) / 60;
            int seconds = resTime % 60;
            time = String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            // 90061 seconds gives 1 day with 3661 left, then 1 hour, 1 minute and 1 second, shown
            // as "1天 01:01:01".
            int days = resTime / ONE_DAY_SECOND;
            int less = resTime - days * ONE_DAY_SECOND;
            int hours = less / ONE_HOUR_SECOND;
            int minutes = (less - hours * ONE_HOUR_SECOND) / 60;
            int seconds = less % 60;
            time = String.format("%d天 %02d:%02d:%02d", days, hours, minutes, seconds);
        }
        return time;
    }
}
