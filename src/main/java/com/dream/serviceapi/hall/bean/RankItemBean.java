/*
 * Describes one rank board: its cycle type, which is one of the three constants below, a separate
 * RankBean held as me, and the list of RankBean entries in ranks.
 */
package com.dream.serviceapi.hall.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.util.List;

@DontProguardClass
public class RankItemBean {
    /**
     * RankBean.getResTimeString compares its own type against these values, so changing them
     * changes which entries get a countdown string.
     */
    public static final int RANK_CYCLE_TYPE_DAY = 0;    // 日榜
    public static final int RANK_CYCLE_TYPE_WEEK = 1;   // 周榜
    public static final int RANK_CYCLE_TYPE_TOTAL = 2;  // 总榜

    public int getRankCycleType() {
        return rankCycleType;
    }

    public void setRankCycleType(int rankCycleType) {
        this.rankCycleType = rankCycleType;
    }

    private int rankCycleType;  // 0: 日榜, 1: 周榜, 2: 总榜

    public RankBean getMe() {
        return me;
    }

    public void setMe(RankBean me) {
        this.me = me;
    }

    private RankBean me;

    public List<RankBean> getRanks() {
        return ranks;
    }

    public void setRanks(List<RankBean> ranks) {
        this.ranks = ranks;
    }

    private List<RankBean> ranks;
}
