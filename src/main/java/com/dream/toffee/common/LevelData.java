/*
 * Converts between scores and levels on three ladders, wealth, charm and devote, all read from one
 * shared LevelBean. The bean is held in a static field: setBean can replace it, and getData loads
 * it lazily from the file config named "level". Each xxxLevel method maps a value to a level, and
 * the matching getter maps a level back to that level's threshold value.
 */
package com.dream.toffee.common;

import com.dalsarel.core.ConfigManager;
import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.app.LevelBean;

import java.util.List;

@DontProguardClass
public class LevelData {

    /**
     * volatile so that a bean set or loaded on one thread is seen by the others.
     */
    private static volatile LevelBean bean;

    public static void setBean(LevelBean data) {
        bean = data;
    }

    public static LevelBean getData() {
        if (bean == null) {
            // Loaded only while the field is null; a null result leaves it null, so the next call
            // tries again.
            bean = ConfigManager.getInstance().getFileConfig(LevelBean.class, "level");
        }
        return bean;
    }

    public static int getWealthLevel(long value) {
        // Zero always maps to level 0, before the table is even read.
        if (value == 0) {
            return 0;
        }
        LevelBean levelBean = getData();
        if (levelBean == null) {
            return 0;
        }
        List<LevelBean.WealthBean> wealth = levelBean.getWealth();
        int count = wealth.size();
        // Tables are read as ascending thresholds: a value at or above the last one gets the top
        // level straight away.
        if (count > 0 && value >= wealth.get(count - 1).getVaule()) {
            return wealth.get(count - 1).getLevel();
        }
        // Otherwise the first threshold above the value picks the entry before it; with thresholds
        // 0, 100 and 500 for levels 1, 2 and 3, value 300 stops at 500 and gives level 2, and
        // value 5 gives level 1. An empty table gives 0.
        for (int i = 1; i < count; i++) {
            if (value < wealth.get(i).getVaule()) {
                return wealth.get(i - 1).getLevel();
            }
        }
        return 0;
    }

    public static int getWealth(int level) {
        LevelBean levelBean = getData();
        if (levelBean == null) {
            return 0;
        }
        List<LevelBean.WealthBean> wealthBeans = levelBean.getWealth();
        int count = wealthBeans.size();
        for (int i = 0; i < count; i++) {
            // Returns the threshold of the first entry whose level matches.
            if (level == wealthBeans.get(i).getLevel()) {
                return wealthBeans.get(i).getVaule();
            }
        }
        return count;
    }

    public static int getCharmLevel(long value) {
        if (value == 0) {
            return 0;
        }
        LevelBean levelBean = getData();
        if (levelBean == null) {
            return 0;
        }
        List<LevelBean.CharmBean> charm = levelBean.getCharm();
        int count = charm.size();
        // Same threshold search as getWealthLevel, over the charm table.
        if (count > 0 && value >= charm.get(count - 1).getVaule()) {
            return charm.get(count - 1).getLevel();
        }
        for (int i = 1; i < count; i++) {
            if (value < charm.get(i).getVaule()) {
                return charm.get(i - 1).getLevel();
            }
        }
        return 0;
    }

    public static int getCharm(int level) {
        LevelBean levelBean = getData();
        if (levelBean == null) {
            return 0;
        }
        List<LevelBean.CharmBean> charmBeans = levelBean.getCharm();
        int count = charmBeans.size();
        for (int i = 0; i < count; i++) {
            if (level == charmBeans.get(i).getLevel()) {
                return charmBeans.get(i).getVaule();
            }
        }
        return count;
    }

    public static int getDevoteLevel(int value) {
        if (value == 0) {
            return 0;
        }
        LevelBean levelBean = getData();
        if (levelBean == null) {
            return 0;
        }
        List<LevelBean.DevoteBean> devote = levelBean.getDevote();
        int count = devote.size();
        // Same threshold search again, over the devote table, with an int value.
        if (count > 0 && value >= devote.get(count - 1).getVaule()) {
            return devote.get(count - 1).getLevel();
        }
        for (int i = 1; i < count; i++) {
            if (value < devote.get(i).getVaule()) {
                return devote.get(i - 1).getLevel();
            }
        }
        return 0;
    }

    public static int getDevote(int level) {
        LevelBean levelBean = getData();
        if (levelBean == null) {
            return 0;
        }
        List<LevelBean.DevoteBean> devoteBeans = levelBean.getDevote();
        int count = devoteBeans.size();
        for (int i = 0; i < count; i++) {
            if (level == devoteBeans.get(i).getLevel()) {
                return devoteBeans.get(i).getVaule();
            }
        }
        return count;
    }
}
