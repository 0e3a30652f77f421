/*
 * Receives FlagHolder events on the main thread and passes their flag to the attached view's
 * setNoticeChecked, ignoring events while no view is attached.
 */
package com.dream.toffee.egg.widget;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import com.dream.toffee.egg.serviceapi.EggServiceModels;
import com.dalvenix.core.ui.mvp.MvpPresenter;

class EggSetPresenter extends MvpPresenter<EggNoticeView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEggNoticeChangeUpdate(EggServiceModels.FlagHolder data) {
        if (getView() != null) {
            getView().setNoticeChecked(data.getFlag());
        }
    }
}
