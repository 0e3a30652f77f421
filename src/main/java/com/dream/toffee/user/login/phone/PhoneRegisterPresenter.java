/*
 * Handles the SMS-send reply on the main thread: success asks an attached view to finish, while
 * failure toasts the server message even when no view is attached.
 */
package com.dream.toffee.user.login.phone;

import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.user.model.AccountResults;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

public class PhoneRegisterPresenter extends MvpPresenter<PhoneRegisterView> {

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void sendPhoneSmsCodeResp(AccountResults.PairResult result) {
        if (result.isSuccess()) {
            if (getView() != null) {
                getView().finishView();
            }
        } else {
            ToastUtils.showToast(result.getMessage());
        }
    }
}
