/*
 * Presenter for the blacklist screen: on each unblock event, delivered on the main thread, it asks
 * the attached BlackListView to refresh, and it ignores events while no view is attached.
 */
package com.dream.toffee.room.setting;

import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BlackListPresenter extends MvpPresenter<BlackListView> {
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void unBlockBack(final ImEvents.UnBlockEvent event) {
        if (getView() == null) {
            return;
        }
        getView().refreshBlackList();
    }

}
