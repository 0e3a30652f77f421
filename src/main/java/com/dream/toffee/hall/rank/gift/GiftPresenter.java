/*
 * Receives rank events on the main thread and forwards them to the attached GiftView, doing
 * nothing while no view is attached. List events are filtered to rank type 3. Rank-bean events are
 * forwarded unfiltered, to open the second-level screen.
 */
package com.dream.toffee.hall.rank.gift;

import com.dream.serviceapi.hall.wrapper.RankHolder;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.ui.mvp.MvpPresenter;

public class GiftPresenter extends MvpPresenter<GiftView> {

    /**
     * Must equal GiftFragment's rankType, or that fragment's own list reply would be ignored.
     */
    private int rankType = 3;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankHolder.RankListHolder wrapper) {
        if (wrapper.getRequest().getRankType() == rankType) {
            if (getView() != null) {
                getView().initGiftRankData(wrapper.getRequest());
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RankHolder.RankBeanHolder rank) {
        if (getView() != null) {
            Logger.info("HallService_", "GiftPresenter RankIntoSecondLevel");
            getView().intoSecondLevel(rank.getRank());
        }

    }

    @Override
    public void onDestroyView() {

    }

}
