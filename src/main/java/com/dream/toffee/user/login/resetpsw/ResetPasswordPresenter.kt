/*
 * Sends the SMS, code check, account choice and password reset requests through UserComponent
 * services. The results come back as EventBus events handled on the main thread. accessToken is
 * the shared state: a successful code check, a SendResult token or setAccessToken can set it.
 * selectAccount and resetPassword then send it, so both rely on one of those having happened
 * first. Results reach the screen through getView(), and each call on it is guarded against a null
 * view.
 */
package com.dream.toffee.user.login.resetpsw

import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.AccountResults
import com.galdador.xhx.serviceapi.user.model.ResponseModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ResetPasswordPresenter : MvpPresenter<ResetPasswordView>() {
    /**
     * Starts empty, and resetPassword and selectAccount send whatever value it holds at the time
     * of the call.
     */
    private var accessToken: String = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetPasswordRsp(res : AccountResults.FlagResult) {
        if (res.isSuccess()) {
            ToastUtils.showToast("密码改好啦，下次别忘了哦")
            // A successful reset closes the screen and ends the flow.
            getView()?.finish()
        } else {
            ToastUtils.showToast(res.message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCheckSmsCodeRsp(res : ResponseModels.StatusResult) {
        // Success moves on; failure is reported to the user.
        if (res.isSuccess()) {
            accessToken = res.token
            // several accounts on this phone number: fetch them so the user can pick one
            if (res.count > 1) {
                ServiceManager.get(UserComponent::class.java).getLoginManager().onTokenUpdated(accessToken)
            } else {
                getView()?.showPasswordStage()
            }
        } else {
            ToastUtils.showToast("验证码错误或已失效，请重新输入")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInterceptProcess(accountsEvent: AccountResults.ResultHolder) {
        // An event that arrives while no view is attached is ignored.
        if (getView() != null) {
            var response = accountsEvent.switchState
            getView()!!.showAccounts(response.list)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNewToken(createNewTokenEvent : AccountResults.SendResult) {
        if (createNewTokenEvent.isSuccess()) {
            // ChoseAccountView handles the same SendResult event too, and there onTokenReceived
            // also calls setAccessToken with the same key.
            accessToken = createNewTokenEvent.token.key
        } else {
            ToastUtils.showToast(createNewTokenEvent.message)
        }
    }

    fun sendSmsCode(area: String, phoneNum: String) {
        val params = HashMap<String, String>(2)
        params["country"] = area
        params["phoneNo"] = phoneNum
        val userBasicMgr = ServiceManager.get(UserComponent::class.java).userBasicMgr
        userBasicMgr.smsApi.requestSmsCode(params)
    }

    fun verifySmsCode(areaCode: String, phoneNum: String, smsCode: String) {
        val params = HashMap<String, String>(3)
        params["country"] = areaCode
        params["phoneNo"] = phoneNum
        params["smsCode"] = smsCode
        val userBasicMgr = ServiceManager.get(UserComponent::class.java).userBasicMgr
        userBasicMgr.smsApi.verifySmsCode(params)
    }

    fun resetPassword(mCountryType: String, mPhoneNo: String, newPsw: String) {
        val params = HashMap<String, String>(4)
        params["country"] = mCountryType
        params["phoneNo"] = mPhoneNo
        params["accessToken"] = accessToken
        params["password"] = newPsw
        ServiceManager.get(UserComponent::class.java).loginManager.onUserInfoUpdated(params)
    }

    fun selectAccount(account: Long) {
        // Sends the picked account id together with the token from the code check.
        ServiceManager.get(UserComponent::class.java).loginManager.onRemarkChanged(account, accessToken)
    }

    fun setAccessToken(token: String) {
        accessToken = token
    }
}
