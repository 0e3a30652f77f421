/*
 * Data bean with three lists of level and vaule pairs, one each for devote, wealth and charm, read
 * and replaced through getters and setters. The three entry classes share one shape but are
 * distinct types, so one list cannot hold another's entries. Setters store the given list itself,
 * and each list is null until set.
 */
package com.galdador.xhx.serviceapi.app;

import com.dalvenix.core.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class LevelBean{


    private List<DevoteBean> devote;
    private List<WealthBean> wealth;
    private List<CharmBean> charm;

    public List<DevoteBean> getDevote() {
        return devote;
    }

    public void setDevote(List<DevoteBean> devote) {
        this.devote = devote;
    }

    public List<WealthBean> getWealth() {
        return wealth;
    }

    public void setWealth(List<WealthBean> wealth) {
        this.wealth = wealth;
    }

    public List<CharmBean> getCharm() {
        return charm;
    }

    public void setCharm(List<CharmBean> charm) {
        this.charm = charm;
    }

    /**
     * One devote entry: a level with its vaule, both 0 until set.
     */
    @DontProguardClass
    public static class DevoteBean {
        private int level;
        private int vaule;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getVaule() {
            return vaule;
        }

        public void setVaule(int vaule) {
            this.vaule = vaule;
        }
    }
    /**
     * One wealth entry, shaped like DevoteBean: a level and a vaule, both 0 until set.
     */
    @DontProguardClass
    public static class WealthBean {
        private int level;
        private int vaule;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getVaule() {
            return vaule;
        }

        public void setVaule(int vaule) {
            this.vaule = vaule;
        }
    }
    /**
     * One charm entry, shaped like the other two: a level and a vaule, both 0 until set.
     */
    @DontProguardClass
    public static class CharmBean{
        private int level;
        private int vaule;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public int getVaule() {
            return vaule;
        }

        public void setVaule(int vaule) {
            this.vaule = vaule;
        }
    }
}
