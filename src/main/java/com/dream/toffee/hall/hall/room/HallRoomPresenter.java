/*
 * Receives account id pair events on the main thread and forwards the short id, then the player
 * id, to the view's updateRoomId; it ignores null events and does nothing when no view is
 * attached.
 */
package com.dream.toffee.hall.hall.room;

import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HallRoomPresenter extends MvpPresenter<HallRoomView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void modifyGoodAccount(UserModels.IdPairHolder modifyAccount) {
        if (modifyAccount != null && getView() != null) {
            getView().updateRoomId(modifyAccount.getShortId(), modifyAccount.getPlayerId());
        }
    }

}
