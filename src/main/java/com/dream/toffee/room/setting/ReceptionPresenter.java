/*
 * Presenter for the reception-message screen: it receives reception-set events on the main thread
 * and passes their ReceptionChange payload to the attached ReceptionView, skipping events that
 * arrive while no view is attached.
 */
package com.dream.toffee.room.setting;

import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReceptionPresenter extends MvpPresenter<ReceptionView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSetReceptionSetSuccess(RoomEvents.ReceptionSetEvent event) {
        if (getView() == null) {
            return;
        }
        getView().onReceptionSetResult(event.getReceptionChange());
    }
}
