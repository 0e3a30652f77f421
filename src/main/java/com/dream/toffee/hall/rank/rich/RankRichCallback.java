/*
 * Contract a view implements to refresh, display a RankListReq's list, and toggle loading.
 */
package com.dream.toffee.hall.rank.rich;

import com.dream.serviceapi.hall.bean.RankListReq;

public interface RankRichCallback {
    /**
     * 刷新
     */
    void refresh();

    /**
     * 显示榜单
     */
    void showRankList(RankListReq rankListReq);

    void setLoading(boolean isLoading);

}
