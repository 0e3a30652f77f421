package com.dream.serviceapi.hall.bean;

import android.util.SparseArray;

/**
 * A rank list as the server sent it: the rank type and one RankItemBean per rank cycle.
 */
public class RankListReq {
    private int rankType;
    private SparseArray<RankItemBean> rankItemBeanArray;

    public int getRankType() {
        return rankType;
    }

    public void setRankType(int rankType) {
        this.rankType = rankType;
    }

    public SparseArray<RankItemBean> getRankItemBeanArray() {
        return rankItemBeanArray;
    }

    public void setRankItemBeanArray(SparseArray<RankItemBean> rankItemBeanArray) {
        this.rankItemBeanArray = rankItemBeanArray;
    }
}
