/*
 * Pairs an index with award items. It keeps the passed list itself, not a copy, so outside edits
 * show through getPrizes.
 */
package com.dream.toffee.egg.serviceapi.bean;

import java.util.List;

import app.proto2.ActivityProtos2;

/**
 * 中奖记录类
 *
 **/
public class EggPrizeGroup {
    private List<ActivityProtos2.AwardItem> prizes;
    private int index;

    public EggPrizeGroup(int index, List<ActivityProtos2.AwardItem> prizes) {
        this.index = index;
        this.prizes = prizes;
    }

    public List<ActivityProtos2.AwardItem> getPrizes() {
        return prizes;
    }
}
