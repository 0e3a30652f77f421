/*
 * Callbacks the second-level presenter uses: the full list, the getMe entry, and a user id to
 * open.
 */
package com.dream.toffee.hall.rank.gift.secondLevel;

import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.bean.RankItemBean;

public interface RankGiftSecondLevelView {
    void showRankList(RankItemBean rankItemBean);

    void showRank(RankBean myRankBean);

    void showInfo(long id);
}
