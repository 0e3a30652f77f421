/*
 * Connects AccountListView to the user service's history-account API. View requests go out as
 * service calls, and account lists come back as EventBus events handled on the main thread. Each
 * handler checks that a view is still attached before using it.
 */
package com.dream.toffee.user.login.id.accountview;

import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.UserModels;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccountPresenter extends MvpPresenter<AccountListContract> {
    /**
     * Passes the chosen account's id and list position to the history-account API's
     * onAccountRemoved.
     */
    public void selectAccount(long id, int position) {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getHistoryAccountApi()
                .onAccountRemoved(id, position);
    }

    public void loadAccounts() {
        ServiceManager.getService(UserComponent.class).getUserBasicMgr().getHistoryAccountApi()
                .loadHistoryAccounts();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginFailed(UserModels.AccountListHolder holder) {
        if (getView() != null) {
            getView().showAccounts(holder.getAccounts());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCancelDeleteState(UserModels.CancelDeleteStateEvent event) {
        if (getView() != null) {
            getView().clearAccounts();
        }
    }
}
