/*
 * Callbacks that YuleMorePresenter drives: a first page, a failure message, an appended page, and
 * a reload request.
 */
package com.dream.toffee.hall.hall.submore;

import com.dream.module.hallpage.model.HallMod;

public interface YuleMoreView {
    void showData(HallMod hallBaseTab);

    void showError(String msg);

    void showMoreData(HallMod tabData, boolean isHasMore);

    void reloadData();
}
