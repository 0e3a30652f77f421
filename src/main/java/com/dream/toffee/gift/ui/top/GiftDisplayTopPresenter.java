/*
 * Forwards currency updates from event-bus subscriptions to the attached view. A Score.Bonus sets
 * the gold count and a Score.Points sets the diamond count, and both are delivered on the main
 * thread so the view can be updated directly.
 */
package com.dream.toffee.gift.ui.top;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.score.Score;
import com.galdador.xhx.serviceapi.user.UserComponent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GiftDisplayTopPresenter extends MvpPresenter<GiftDisplayTopViewContract> {

    private UserComponent mUserService;

    public GiftDisplayTopPresenter() {
        mUserService = ServiceManager.getService(UserComponent.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeGold(Score.Bonus bonus) {
        // The event is dropped when it is null or when no view is attached.
        if (bonus == null || getView() == null) return;
        Logger.info("GiftDisplayTopPresenter", "changeGold  = " + bonus.getBonus());
        getView().setGoldCount(bonus.getBonus());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeDiamondTicket(Score.Points points) {
        if (points == null || getView() == null) return;
        Logger.info("GiftDisplayTopPresenter", "change gold count = " + points.getPoints());
        int count = points.getPoints();
        getView().setDiamondCount(count);
    }
}
