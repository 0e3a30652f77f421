/*
 * Carries the egg feature's display text: a name, a tool and a unit label, single messages for
 * events, help text lists for several panels, and hourly entries as id and content pairs. It has
 * plain getters and setters, and nothing is validated or defaulted.
 */
package com.dream.toffee.egg.serviceapi.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.util.List;

/**
 * 砸蛋的文案
 *
 **/
@DontProguardClass
public class EggCopywritingBean {

    /**
     * Every field is null until set, so a caller reading a list gets null, not an empty list, when
     * nothing was stored.
     */
    private String name;
    private String tool;
    private String unit;
    /**
     * List setters keep the caller's list object itself, so later edits to that list are seen
     * through the getter.
     */
    private List<String> awardPoolHelpInfo;
    private List<String> eggHelpInfo;
    /**
     * These are single messages, unlike the help fields, which hold several strings each.
     */
    private String eggChangeHappen;
    private String awardPoolFull;
    private List<String> luckyHelpInfo;
    private List<String> luckyEggHelpInfo;
    private String luckyHappen;
    /**
     * Each entry pairs an id with a text, and the bean neither orders nor deduplicates entries by
     * id.
     */
    private List<EggHourInfo> eggHourInfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTool() {
        return tool;
    }

    public void setTool(String tool) {
        this.tool = tool;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public List<String> getAwardPoolHelpInfo() {
        return awardPoolHelpInfo;
    }

    public void setAwardPoolHelpInfo(List<String> awardPoolHelpInfo) {
        this.awardPoolHelpInfo = awardPoolHelpInfo;
    }

    public List<String> getEggHelpInfo() {
        return eggHelpInfo;
    }

    public void setEggHelpInfo(List<String> eggHelpInfo) {
        this.eggHelpInfo = eggHelpInfo;
    }

    public String getEggChangeHappen() {
        return eggChangeHappen;
    }

    public void setEggChangeHappen(String eggChangeHappen) {
        this.eggChangeHappen = eggChangeHappen;
    }

    public String getAwardPoolFull() {
        return awardPoolFull;
    }

    public void setAwardPoolFull(String awardPoolFull) {
        this.awardPoolFull = awardPoolFull;
    }

    public List<String> getLuckyHelpInfo() {
        return luckyHelpInfo;
    }

    public void setLuckyHelpInfo(List<String> luckyHelpInfo) {
        this.luckyHelpInfo = luckyHelpInfo;
    }

    public List<String> getLuckyEggHelpInfo() {
        return luckyEggHelpInfo;
    }

    public void setLuckyEggHelpInfo(List<String> luckyEggHelpInfo) {
        this.luckyEggHelpInfo = luckyEggHelpInfo;
    }

    public String getLuckyHappen() {
        return luckyHappen;
    }

    public void setLuckyHappen(String luckyHappen) {
        this.luckyHappen = luckyHappen;
    }

    public List<EggHourInfo> getEggHourInfo() {
        return eggHourInfo;
    }

    public void setEggHourInfo(List<EggHourInfo> eggHourInfo) {
        this.eggHourInfo = eggHourInfo;
    }

    /**
     * It is static nested, so it can be created without an outer EggCopywritingBean instance.
     */
    @DontProguardClass
    public static class EggHourInfo {

        /**
         * id defaults to 0 and content to null when not set.
         */
        private int id;
        private String content;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
