/*
 * Sends the chosen order type to the room status callback. When a room-id event arrives on the
 * main thread, it enters that room and closes the dialog.
 */
package com.dream.toffee.hall.hall.yule.dispatchorder;

import com.dream.toffee.room.entry.RoomEnterService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DispatchOrderPresenter extends MvpPresenter<DispatchOrderView> {


    public void dispatchOrder(int type) {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getStatusCallback().dispatchOrder(type);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDispatchOrderEnter(RoomEvents.RoomIdEvent enterAction) {
        // With no view attached, the event is ignored and no room is entered.
        if (getView() != null) {
            long roomId = enterAction.getRoomId();
            ServiceManager.getService(RoomEnterService.class).enterRoom(roomId);
            getView().closeDialog();
        }

    }
}
