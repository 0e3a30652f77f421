/*
 * Presenter for the room admin screen. On creation it asks the room service for the admin list.
 * Later admin-list and admin-change events are received on the main thread and forwarded to the
 * attached RoomAdminView. Results arrive asynchronously through these subscriptions, not as return
 * values.
 */
package com.dream.toffee.room.setting;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdminPresenter extends MvpPresenter<RoomAdminView> {

    @Override
    public void onCreate() {
        super.onCreate();
        loadAdminList();
    }

    public void loadAdminList() {
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getMessageCallback()
            .getAdminList();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adminListBackEvent(RoomEvents.AdminListEvent event) {
        // Events can arrive after the view has detached, so they are dropped when no view is
        // attached.
        if (getView() == null) {
            return;
        }
        getView().showAdminList(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adminChangeBackEvent(RoomEvents.AdminChangeEvent event) {
        if (getView() == null) {
            return;
        }
        getView().onAdminChanged(event);
    }

}
