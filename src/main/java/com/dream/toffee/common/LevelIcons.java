/*
 * Finds badge drawables by building their resource name at run time, so no R field is needed per
 * level; every public method ends in one icon() lookup.
 */
package com.dream.toffee.common;

import android.content.Context;

import com.dalvenix.core.app.BaseApp;

/**
 * Drawable ids of the level badges: drawable/level_wealth_N, level_charm_N and level_devote_N for
 * level N; 0 (no image) for a level without a badge.
 */
public class LevelIcons {

    /**
     * getIdentifier returns 0 when no drawable has the name; for example kind charm and level 7
     * look up level_charm_7 in the app's own package.
     */
    private static int icon(String kind, int level) {
        Context context = BaseApp.getContext();
        return context.getResources().getIdentifier("level_" + kind + "_" + level, "drawable", context.getPackageName());
    }

    public static int getWealthIcon(int level) {
        return icon("wealth", level);
    }

    public static int getCharmIcon(int level) {
        return icon("charm", level);
    }

    public static int getDevoteIcon(int level) {
        return icon("devote", level);
    }

    /**
     * From here on the names are aliases: the next seven return the wealth badge, even those with
     * general names, and the last two return the charm badge.
     */
    public static int getWealthLevelIcon(int level) {
        return getWealthIcon(level);
    }

    public static int getWealthIconRes(int level) {
        return getWealthIcon(level);
    }

    public static int wealthIcon(int level) {
        return getWealthIcon(level);
    }

    public static int getLevelIcon(int level) {
        return getWealthIcon(level);
    }

    public static int getSecondaryLevelIcon(int level) {
        return getWealthIcon(level);
    }

    public static int getIconRes(int level) {
        return getWealthIcon(level);
    }

    public static int getResId(int level) {
        return getWealthIcon(level);
    }

    public static int getCharmLevelIcon(int level) {
        return getCharmIcon(level);
    }

    public static int charmIcon(int level) {
        return getCharmIcon(level);
    }
}
