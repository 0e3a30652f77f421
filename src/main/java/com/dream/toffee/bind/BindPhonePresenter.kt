/*
 * Passes dialog actions to the user component's SMS API and login manager, and turns EventBus
 * results back into view calls on the main thread. A timestamp result shows the countdown, a
 * countdown-finish event re-enables resending, and a bind-phone event closes the dialog. When no
 * view is attached, each event is ignored.
 */
package com.dream.toffee.bind

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.AccountResults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BindPhonePresenter() : MvpPresenter<BindPhoneView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountDownFinish(event: AccountResults.SmsCountDownFinishEvent) {
        view?.enableResend();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartCountDown(event: AccountResults.TimestampResult) {
        view?.showCountdown(event.seconds)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBindPhoneRsp(event: AccountResults.BindPhoneEvent) {
        view?.dismiss();
    }

    public fun sendAuthCode(area: String, phoneNum: String) {
        ServiceManager.get(UserComponent::class.java).getUserBasicMgr().getSmsApi()
            .sendSmsCode(area, phoneNum, 0);
    }

    public fun bindPhone(areaCode: String, phoneNum: String, authCode: String) {
        ServiceManager.get(UserComponent::class.java).getLoginManager().onRegisterResult(
            areaCode,
            phoneNum,
            authCode,
            1
        );
    }

}
