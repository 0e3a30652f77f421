/*
 * Relays room events from EventBus to the attached RoomSettingView on the main thread, so the view
 * updates run on the UI thread.
 */
package com.dream.toffee.room.setting.dialog;

import com.dream.toffee.room.common.RoomPresenter;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomSettingPresenter extends RoomPresenter<RoomSettingView> {


    /**
     * 初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pswdSuccess(RoomEvents.PasswordSuccessEvent bean) {
        // Events that arrive while no view is attached are dropped, not queued.
        if (getView() != null) getView().onPasswordSuccess(bean);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettingSuccess(RoomEvents.SettingSuccessEvent bean) {
        if (getView() != null) getView().onSettingSuccess(bean );
    }

}
