/*
 * Contract GiftPresenter uses to hand ranking lists and second-level navigation requests to its
 * fragment.
 */
package com.dream.toffee.hall.rank.gift;

import com.dream.serviceapi.hall.bean.RankBean;
import com.dream.serviceapi.hall.bean.RankListReq;

public interface GiftView {
    void initGiftRankData(RankListReq req);

    void intoSecondLevel(RankBean rank);

}
