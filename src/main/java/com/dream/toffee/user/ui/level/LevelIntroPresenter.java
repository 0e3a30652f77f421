/*
 * On creation it asks the profile manager for the master level. The reply arrives as a
 * MasterLevelResult event, handled on the main thread. Failed replies, or replies arriving while
 * no view is attached, are dropped.
 */
package com.dream.toffee.user.ui.level;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LevelIntroPresenter extends MvpPresenter<LevelIntroView> {

    @Override
    public void onCreate() {
        super.onCreate();
        ServiceManager.get(UserComponent.class).getUserBasicMgr().getProfileManager().getMasterLevel();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMasterLevelRsp(UserInfoEvents.MasterLevelResult beanHolder) {
        if (beanHolder.isSuccess() && getView() != null) {
            getView().showMasterLevel(beanHolder.getBean());
        }
    }

}
