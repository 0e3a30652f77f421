/*
 * Connects the account chooser to the login manager and to login events. clearLoginPlatform passes
 * null to onTokenUpdated, and loginByAccount calls onBlockChanged with the account id and true.
 * The event handlers run on the main thread: a ResultHolder pushes its switch state's list to
 * showAccounts, and a successful ActionResult calls finishView. Both handlers do nothing once the
 * view is detached.
 */
package com.dream.toffee.user.login.phone;

import app.proto2.ProtoMessages5;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

/**
 * 平台登录能够登录多个账号,用于选择账号
 */
public class PlatformAccountPresenter extends MvpPresenter<PlatformAccountView> {

    public void clearLoginPlatform() {
        ServiceManager.getService(UserComponent.class).getLoginManager().onTokenUpdated((String) null);
    }

    public void loginByAccount(long id) {
        ServiceManager.getService(UserComponent.class).getLoginManager().onBlockChanged(id, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginComplete(AccountResults.ActionResult result) {
        if (result.isSuccess() && getView() != null) {
            getView().finishView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginIntercpetProcess(AccountResults.ResultHolder result) {
        if (getView() != null) {
            ProtoMessages5.SwitchState state = result.getSwitchState();
            getView().showAccounts(state.list);
        }
    }
}
