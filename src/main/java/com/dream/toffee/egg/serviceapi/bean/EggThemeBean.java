/*
 * Holds one egg theme's asset locations and colours as strings, read and written through getter
 * and setter pairs. Twenty-nine fields share their names with the default keys in EggConfigInfo's
 * theme map, and six colour fields have no entry there. No value is checked, trimmed or defaulted,
 * so every field reads null until its setter runs.
 */
package com.dream.toffee.egg.serviceapi.bean;

import com.dalvenix.core.util.DontProguardClass;

/**
 * 砸蛋主题信息
 *
 **/
@DontProguardClass
public class EggThemeBean {

    /**
     * Matches key eggBg01 in EggConfigInfo's map, whose default is File.separator plus
     * egg_bg_01.png; eggBg02 below pairs the same way.
     */
    private String eggBg01;
    /**
     * There are two progress assets, this one and eggProgressBar at the end, and each has its own
     * map key.
     */
    private String eggProgress;
    /**
     * Each icon field from here to eggIconAdd matches a map key of the same name that has a .png
     * default.
     */
    private String eggIconTime;
    private String eggIconPurse;
    private String eggIconLucky;
    private String eggIconHelp;
    private String eggIconSetUp;
    private String eggIconTrophy;
    private String eggIconHammer;
    private String eggIconAdd;
    /**
     * Button images come in pairs per size, a plain name and a NoChoose name, and sizes 3, 30 and
     * 300 each have both.
     */
    private String eggButton3;
    private String eggButton3NoChoose;
    private String eggButton30;
    private String eggButton30NoChoose;
    private String eggButton300;
    private String eggButton300NoChoose;
    private String eggIconBuy;
    /**
     * Auto hit and stop hit images are separate fields, so a theme can set one without the other.
     */
    private String eggButtonAutoHit;
    private String eggButtonStopHit;
    private String eggBg02;
    private String eggButtonBuy;
    private String eggIconGold;
    private String eggMinimizeIcon;
    private String eggMiniTextFrom;
    /**
     * Colour values are kept as text; nothing here parses them, so a malformed value passes
     * through unchanged.
     */
    private String progressBgColor;
    private String progressContentColor;
    private String progressBorderColor;
    private String switchOnColor;
    private String switchOffColor;
    private String purchaseHammerTitleColor;
    /**
     * The three android zip fields match map keys whose defaults are separator-prefixed names with
     * no file extension, unlike the .png icons.
     */
    private String androidBreakEggNormalZipUrl;
    private String androidBreakEggChangeZipUrl;
    private String androidEggChangeHappeningZipUrl;
    /**
     * eggEntrance and eggProgressBar are declared last but have map keys like the others.
     */
    private String eggEntrance;
    private String eggProgressBar;

    /**
     * Returns the stored string as is, possibly null; no fallback to the EggConfigInfo default
     * happens here.
     */
    public String getEggBg01() {
        return eggBg01;
    }

    /**
     * Accepts null and empty strings without checking.
     */
    public void setEggBg01(String eggBg01) {
        this.eggBg01 = eggBg01;
    }

    /**
     * Reads eggProgress, which is distinct from eggProgressBar read by getEggProgressBar.
     */
    public String getEggProgress() {
        return eggProgress;
    }

    public String getEggMinimizeIcon() {
        return eggMinimizeIcon;
    }

    public void setEggMinimizeIcon(String eggMinimizeIcon) {
        this.eggMinimizeIcon = eggMinimizeIcon;
    }

    /**
     * This eggProgress setter comes after the eggMinimizeIcon pair and writes only eggProgress.
     */
    public void setEggProgress(String eggProgress) {
        this.eggProgress = eggProgress;
    }

    public String getEggIconTime() {
        return eggIconTime;
    }

    public void setEggIconTime(String eggIconTime) {
        this.eggIconTime = eggIconTime;
    }

    public String getEggIconPurse() {
        return eggIconPurse;
    }

    public void setEggIconPurse(String eggIconPurse) {
        this.eggIconPurse = eggIconPurse;
    }

    public String getEggIconLucky() {
        return eggIconLucky;
    }

    public void setEggIconLucky(String eggIconLucky) {
        this.eggIconLucky = eggIconLucky;
    }

    public String getEggIconHelp() {
        return eggIconHelp;
    }

    public void setEggIconHelp(String eggIconHelp) {
        this.eggIconHelp = eggIconHelp;
    }

    public String getEggIconSetUp() {
        return eggIconSetUp;
    }

    public void setEggIconSetUp(String eggIconSetUp) {
        this.eggIconSetUp = eggIconSetUp;
    }

    public String getEggIconTrophy() {
        return eggIconTrophy;
    }

    public void setEggIconTrophy(String eggIconTrophy) {
        this.eggIconTrophy = eggIconTrophy;
    }

    /**
     * Matches map key eggIconHammer, whose default is egg_icon_hammer.png after the separator.
     */
    public String getEggIconHammer() {
        return eggIconHammer;
    }

    public void setEggIconHammer(String eggIconHammer) {
        this.eggIconHammer = eggIconHammer;
    }

    public String getEggIconAdd() {
        return eggIconAdd;
    }

    public void setEggIconAdd(String eggIconAdd) {
        this.eggIconAdd = eggIconAdd;
    }

    /**
     * Returns the plain image for size 3; getEggButton3NoChoose returns its partner.
     */
    public String getEggButton3() {
        return eggButton3;
    }

    public void setEggButton3(String eggButton3) {
        this.eggButton3 = eggButton3;
    }

    public String getEggButton3NoChoose() {
        return eggButton3NoChoose;
    }

    public void setEggButton3NoChoose(String eggButton3NoChoose) {
        this.eggButton3NoChoose = eggButton3NoChoose;
    }

    public String getEggButton30() {
        return eggButton30;
    }

    public void setEggButton30(String eggButton30) {
        this.eggButton30 = eggButton30;
    }

    public String getEggButton30NoChoose() {
        return eggButton30NoChoose;
    }

    public void setEggButton30NoChoose(String eggButton30NoChoose) {
        this.eggButton30NoChoose = eggButton30NoChoose;
    }

    public String getEggButton300() {
        return eggButton300;
    }

    public void setEggButton300(String eggButton300) {
        this.eggButton300 = eggButton300;
    }

    /**
     * This is the last of the three NoChoose images. Each size's pair is set independently, so one
     * can be null while the other is set.
     */
    public String getEggButton300NoChoose() {
        return eggButton300NoChoose;
    }

    public void setEggButton300NoChoose(String eggButton300NoChoose) {
        this.eggButton300NoChoose = eggButton300NoChoose;
    }

    /**
     * eggIconBuy and eggButtonBuy are different fields with different map keys.
     */
    public String getEggIconBuy() {
        return eggIconBuy;
    }

    public void setEggIconBuy(String eggIconBuy) {
        this.eggIconBuy = eggIconBuy;
    }

    /**
     * Returns the auto hit image location; the stop hit one comes from getEggButtonStopHit.
     */
    public String getEggButtonAutoHit() {
        return eggButtonAutoHit;
    }

    public void setEggButtonAutoHit(String eggButtonAutoHit) {
        this.eggButtonAutoHit = eggButtonAutoHit;
    }

    public String getEggButtonStopHit() {
        return eggButtonStopHit;
    }

    public void setEggButtonStopHit(String eggButtonStopHit) {
        this.eggButtonStopHit = eggButtonStopHit;
    }

    public String getEggBg02() {
        return eggBg02;
    }

    public void setEggBg02(String eggBg02) {
        this.eggBg02 = eggBg02;
    }

    public String getEggButtonBuy() {
        return eggButtonBuy;
    }

    public void setEggButtonBuy(String eggButtonBuy) {
        this.eggButtonBuy = eggButtonBuy;
    }

    /**
     * Matches key eggIconGold, whose default is egg_icon_gold.png after the separator.
     */
    public String getEggIconGold() {
        return eggIconGold;
    }

    public void setEggIconGold(String eggIconGold) {
        this.eggIconGold = eggIconGold;
    }

    public String getProgressBgColor() {
        return progressBgColor;
    }

    public void setProgressBgColor(String progressBgColor) {
        this.progressBgColor = progressBgColor;
    }

    public String getProgressContentColor() {
        return progressContentColor;
    }

    public void setProgressContentColor(String progressContentColor) {
        this.progressContentColor = progressContentColor;
    }

    public String getProgressBorderColor() {
        return progressBorderColor;
    }

    public void setProgressBorderColor(String progressBorderColor) {
        this.progressBorderColor = progressBorderColor;
    }

    public String getSwitchOnColor() {
        return switchOnColor;
    }

    /**
     * The on and off colours are separate fields, and setting one leaves the other unchanged.
     */
    public void setSwitchOnColor(String switchOnColor) {
        this.switchOnColor = switchOnColor;
    }

    public String getSwitchOffColor() {
        return switchOffColor;
    }

    public void setSwitchOffColor(String switchOffColor) {
        this.switchOffColor = switchOffColor;
    }

    /**
     * Like the other colour getters, this returns whatever string was set, with no map default
     * behind it.
     */
    public String getPurchaseHammerTitleColor() {
        return purchaseHammerTitleColor;
    }

    public void setPurchaseHammerTitleColor(String purchaseHammerTitleColor) {
        this.purchaseHammerTitleColor = purchaseHammerTitleColor;
    }

    /**
     * Returns the stored location unchanged; the getter does not open or verify it.
     */
    public String getAndroidBreakEggNormalZipUrl() {
        return androidBreakEggNormalZipUrl;
    }

    public void setAndroidBreakEggNormalZipUrl(String androidBreakEggNormalZipUrl) {
        this.androidBreakEggNormalZipUrl = androidBreakEggNormalZipUrl;
    }

    public String getAndroidBreakEggChangeZipUrl() {
        return androidBreakEggChangeZipUrl;
    }

    public void setAndroidBreakEggChangeZipUrl(String androidBreakEggChangeZipUrl) {
        this.androidBreakEggChangeZipUrl = androidBreakEggChangeZipUrl;
    }

    /**
     * Matches key androidEggChangeHappeningZipUrl, whose default name has no extension.
     */
    public String getAndroidEggChangeHappeningZipUrl() {
        return androidEggChangeHappeningZipUrl;
    }

    public void setAndroidEggChangeHappeningZipUrl(String androidEggChangeHappeningZipUrl) {
        this.androidEggChangeHappeningZipUrl = androidEggChangeHappeningZipUrl;
    }

    /**
     * Matches key eggMiniTextFrom, whose default is egg_mini_text_from.png after the separator.
     */
    public String getEggMiniTextFrom() {
        return eggMiniTextFrom;
    }

    public void setEggMiniTextFrom(String eggMiniTextFrom) {
        this.eggMiniTextFrom = eggMiniTextFrom;
    }

    /**
     * Matches key eggEntrance, whose default is egg_entrance.png after the separator.
     */
    public String getEggEntrance() {
        return eggEntrance;
    }

    public void setEggEntrance(String eggEntrance) {
        this.eggEntrance = eggEntrance;
    }

    public String getEggProgressBar() {
        return eggProgressBar;
    }

    /**
     * Writes only eggProgressBar and leaves eggProgress unaffected.
     */
    public void setEggProgressBar(String eggProgressBar) {
        this.eggProgressBar = eggProgressBar;
    }

    /**
     * Returns true for every instance without reading any field, so a bean with all assets set
     * still reports true.
     */
    public boolean isDefaultTheme() {
        return true;
    }

    /**
     * Builds the text by plain concatenation, so a null field prints as the word null inside
     * quotes, e.g. eggBg01='null'.
     */
    @Override
    public String toString() {
        return "EggThemeBean{" +
                "eggBg01='" + eggBg01 + '\'' +
                ", eggProgress='" + eggProgress + '\'' +
                ", eggIconTime='" + eggIconTime + '\'' +
                ", eggIconPurse='" + eggIconPurse + '\'' +
                ", eggIconLucky='" + eggIconLucky + '\'' +
                ", eggIconHelp='" + eggIconHelp + '\'' +
                ", eggIconSetUp='" + eggIconSetUp + '\'' +
                ", eggIconTrophy='" + eggIconTrophy + '\'' +
                ", eggIconHammer='" + eggIconHammer + '\'' +
                ", eggIconAdd='" + eggIconAdd + '\'' +
                ", eggButton3='" + eggButton3 + '\'' +
                ", eggButton3NoChoose='" + eggButton3NoChoose + '\'' +
                ", eggButton30='" + eggButton30 + '\'' +
                ", eggButton30NoChoose='" + eggButton30NoChoose + '\'' +
                ", eggButton300='" + eggButton300 + '\'' +
                ", eggButton300NoChoose='" + eggButton300NoChoose + '\'' +
                ", eggIconBuy='" + eggIconBuy + '\'' +
                ", eggButtonAutoHit='" + eggButtonAutoHit + '\'' +
                ", eggButtonStopHit='" + eggButtonStopHit + '\'' +
                ", eggBg02='" + eggBg02 + '\'' +
                ", eggButtonBuy='" + eggButtonBuy + '\'' +
                ", eggIconGold='" + eggIconGold + '\'' +
                ", eggMinimizeIcon='" + eggMinimizeIcon + '\'' +
                ", eggMiniTextFrom='" + eggMiniTextFrom + '\'' +
                ", progressBgColor='" + progressBgColor + '\'' +
                ", progressContentColor='" + progressContentColor + '\'' +
                ", progressBorderColor='" + progressBorderColor + '\'' +
                ", switchOnColor='" + switchOnColor + '\'' +
                ", switchOffColor='" + switchOffColor + '\'' +
                ", purchaseHammerTitleColor='" + purchaseHammerTitleColor + '\'' +
                ", androidBreakEggNormalZipUrl='" + androidBreakEggNormalZipUrl + '\'' +
                ", androidBreakEggChangeZipUrl='" + androidBreakEggChangeZipUrl + '\'' +
                ", androidEggChangeHappeningZipUrl='" + androidEggChangeHappeningZipUrl + '\'' +
                ", eggEntrance='" + eggEntrance + '\'' +
                '}';
    }
}
