/*
 * Loads one gift's ranking. onCreate calls the rank manager's onIntA, but only for a positive gift
 * id. Main-thread subscribers forward each RankItemHolder as both the list and its getMe entry,
 * and forward each RankIdHolder id to showInfo. Events that arrive while no view is attached are
 * dropped.
 */
package com.dream.toffee.hall.rank.gift.secondLevel;

import com.dream.serviceapi.hall.HallService;
import com.dream.serviceapi.hall.wrapper.RankHolder;
import com.dalvenix.core.service.ServiceManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dalvenix.core.ui.mvp.MvpPresenter;

public class RankGiftSecondLevelPresenter extends MvpPresenter<RankGiftSecondLevelView> {
    private int giftId;

    public RankGiftSecondLevelPresenter(int giftId) {
        this.giftId = giftId;

    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (getView() != null) {
            // No request is made when the view is not yet attached or when the id is 0 from a
            // failed parse.
            if (giftId > 0) {
                ServiceManager.getService(HallService.class).getRankManager().onIntA(giftId);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankHolder.RankItemHolder item) {
        if (getView() != null) {
            // The list is shown first, then the header entry from the same item.
            getView().showRankList(item.getItem());
            getView().showRank(item.getItem().getMe());
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankHolder.RankIdHolder item) {
        if (getView() != null) {
            getView().showInfo(item.getId());
        }

    }

}
