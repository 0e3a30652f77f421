/*
 * Holds the egg animation timings and the default theme asset paths. The four timings start at
 * fixed defaults. setWholeAnimTime recomputes the frame and gift durations from one total, while
 * each single setter overwrites only its own value. The theme map is filled once in the
 * constructor and handed out by reference.
 */
package com.dream.toffee.egg.serviceapi.bean;

import android.support.v4.util.ArrayMap;

import com.dalvenix.core.util.DontProguardClass;

import java.io.File;

/**
 * 砸蛋脚本配置
 *
 **/
@DontProguardClass
public class EggConfigInfo {
    /**
     * These frame counts are divisors in setWholeAnimTime: each frame duration is its share of the
     * total divided by count plus one.
     */
    public final static int NORMAL_ANIM_DRAWABLE_COUNT = 10;
    public final static int SPECIAL_ANIM_DRAWABLE_COUNT = 11;
    /**
     * The default total of 2000 does not match the 70, 50 and 600 below. setWholeAnimTime(2000)
     * would give 72, 66 and 1000, so the field defaults hold only until that setter runs.
     */
    private long mWholeAnimTime = 2000;
    private int mNormalDuration = 70;
    private int mSpecialDuration = 50;
    private int mGiftShowDuration = 600;
    /**
     * Keys share names with EggThemeBean's asset fields. Each value is a relative path starting
     * with File.separator: image names end in .png, and the last three have no extension.
     */
    private ArrayMap<String, String> mEggThemeBeanMap = new ArrayMap<>();
    private boolean mSpecialMode, mAutoBoom;

    /**
     * Puts 29 entries. A later put with an existing key replaces that value rather than adding a
     * second entry.
     */
    public EggConfigInfo() {
        mEggThemeBeanMap.put("eggBg01", File.separator + "egg_bg_01.png");
        mEggThemeBeanMap.put("eggProgress", File.separator + "egg_progress.png");
        mEggThemeBeanMap.put("eggIconTime", File.separator + "egg_icon_time.png");
        mEggThemeBeanMap.put("eggIconPurse", File.separator + "egg_icon_purse.png");
        mEggThemeBeanMap.put("eggIconLucky", File.separator + "egg_icon_lucky.png");
        mEggThemeBeanMap.put("eggIconHelp", File.separator + "egg_icon_help.png");
        mEggThemeBeanMap.put("eggIconSetUp", File.separator + "egg_icon_set_up.png");
        mEggThemeBeanMap.put("eggIconTrophy", File.separator + "egg_icon_trophy.png");
        mEggThemeBeanMap.put("eggIconHammer", File.separator + "egg_icon_hammer.png");
        mEggThemeBeanMap.put("eggIconAdd", File.separator + "egg_icon_add.png");
        mEggThemeBeanMap.put("eggButton3", File.separator + "egg_button_3.png");
        mEggThemeBeanMap.put("eggButton3NoChoose", File.separator + "egg_button_3_no_choose.png");
        mEggThemeBeanMap.put("eggButton30", File.separator + "egg_button_30.png");
        mEggThemeBeanMap.put("eggButton30NoChoose", File.separator + "egg_button_30_no_choose.png");
        mEggThemeBeanMap.put("eggButton300", File.separator + "egg_button_300.png");
        mEggThemeBeanMap.put("eggButton300NoChoose", File.separator + "egg_button_300_no_choose.png");
        mEggThemeBeanMap.put("eggIconBuy", File.separator + "egg_icon_buy.png");
        mEggThemeBeanMap.put("eggButtonAutoHit", File.separator + "egg_button_auto_hit.png");
        mEggThemeBeanMap.put("eggButtonStopHit", File.separator + "egg_button_stop_hit.png");
        mEggThemeBeanMap.put("eggBg02", File.separator + "egg_bg_02.png");
        mEggThemeBeanMap.put("eggButtonBuy", File.separator + "egg_button_buy.png");
        mEggThemeBeanMap.put("eggIconGold", File.separator + "egg_icon_gold.png");
        mEggThemeBeanMap.put("eggMinimizeIcon", File.separator + "egg_minimize_icon.png");
        mEggThemeBeanMap.put("eggMiniTextFrom", File.separator + "egg_mini_text_from.png");
        mEggThemeBeanMap.put("eggEntrance", File.separator + "egg_entrance.png");
        mEggThemeBeanMap.put("eggProgressBar", File.separator + "egg_progress_bar.png");
        mEggThemeBeanMap.put("androidBreakEggNormalZipUrl", File.separator + "breakEggNormal");
        mEggThemeBeanMap.put("androidBreakEggChangeZipUrl", File.separator + "breakEggChange");
        mEggThemeBeanMap.put("androidEggChangeHappeningZipUrl", File.separator + "eggChangeHappening");
    }

    public boolean isSpecialMode() {
        return mSpecialMode;
    }

    public boolean isAutoBoom() {
        return mAutoBoom;
    }

    public int getNormalDuration() {
        return mNormalDuration;
    }

    public void setNormalDuration(int normalDuration) {
        mNormalDuration = normalDuration;
    }

    public int getSpecialDuration() {
        return mSpecialDuration;
    }

    public void setSpecialDuration(int specialDuration) {
        mSpecialDuration = specialDuration;
    }

    public int getGiftShowDuration() {
        return mGiftShowDuration;
    }

    public void setGiftShowDuration(int giftShowDuration) {
        mGiftShowDuration = giftShowDuration;
    }

    public long getWholeAnimTime() {
        return mWholeAnimTime;
    }

    /**
     * Derives the other three timings from the total, each floored: the two frame durations split
     * 40% of it into count-plus-one slots, and the gift gets 50%. For 2000: normal
     * floor(800/11)=72, special floor(800/12)=66, gift 1000. A total of 0 gives all zeros.
     */
    public void setWholeAnimTime(long wholeAnimTime) {
        mWholeAnimTime = wholeAnimTime;
        // The product is a float, so very large totals lose precision before flooring, and the int
        // cast caps at Integer.MAX_VALUE.
        setNormalDuration((int) Math.floor((wholeAnimTime * 0.4f) / (float) (NORMAL_ANIM_DRAWABLE_COUNT + 1)));
        setSpecialDuration(
                (int) Math.floor((wholeAnimTime * 0.4f) / (float) (SPECIAL_ANIM_DRAWABLE_COUNT + 1)));
        setGiftShowDuration((int) Math.floor(wholeAnimTime * 0.5f));
    }

    /**
     * Returns the live map, so a caller's changes show up in every later read from this instance.
     */
    public ArrayMap<String, String> getEggThemeBeanMap() {
        return mEggThemeBeanMap;
    }

}
