/*
 * Receives count-ready events on the main thread and forwards the ready flag to the attached view.
 */
package com.dream.toffee.hall.rank;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.AppHolders;

public class RankPresenter extends MvpPresenter<RankView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder countReadyHolder) {
        // Acts only on events whose count is 70 while a view is attached; other counts, null
        // events and a detached view are ignored.
        if (countReadyHolder != null && countReadyHolder.getCount() == 70 && getView() != null) {
            getView().setOnOffStatus(countReadyHolder.isReady());
        }
    }

}
