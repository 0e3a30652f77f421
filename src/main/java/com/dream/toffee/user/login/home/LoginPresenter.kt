/*
 * Presenter for the login screen that turns events into view updates and starts SMS code requests.
 * Each @Subscribe handler receives one event type on the main thread and only calls the attached
 * view, using safe calls so a detached view is skipped. requestSmsCode sends a country and phone
 * number to the user service and reports an analytics entry. checkSmsCodeRsp reacts to a
 * code-status event by opening the SMS confirmation screen, but only when it succeeds and the
 * current activity is LoginActivity.
 */
package com.dream.toffee.user.login.home

import com.alibaba.android.arouter.launcher.ARouter
import com.dream.serviceapi.hall.wrapper.MaintainEvent.ShowMaintainDialog
import com.dream.toffee.user.model.UserModels
import com.dream.toffee.user.login.id.LoginFragmentView
import com.lansabex.utils.TextUtil
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.ServiceProvider as IAppService
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.galdador.xhx.serviceapi.user.model.AccountResults
import com.galdador.xhx.serviceapi.user.model.ResponseModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 登录Presenter
 *
 */
class LoginPresenter : MvpPresenter<LoginFragmentView>() {

    companion object {
        private val TAG: String? = LoginPresenter::class.java.name
    }

    /**
     * A failed login result switches the view's account state and disables the login control.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginFailed(loginFailed: AccountResults.DetailResult) {
        view?.onAccountSwitched()
        view?.setLoginEnabled(false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLoading(show: UserModels.FlagHolder) {
        // The flag in the event decides directly whether the login control is enabled.
        view?.setLoginEnabled(show.enabled)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMaintainDialog(event: ShowMaintainDialog) {
        Logger.logMessage(TAG, "ShowMaintainUtil show LoginControllerNew")
        // The message comes from the app session's app info title and is shown only when it is not
        // empty.
        val appSession = SC.get(IAppService::class.java).appSession
        val appinfo = appSession.appInfo
        val message = appinfo.title
        if (!TextUtil.isEmpty(message)) {
            view?.showErrorMessage(message)
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginComplete(loginCompleteEvent: AccountResults.ActionResult) {
        view?.hideLoading()
        // Loading is always hidden first and shown again only for a successful result.
        if (loginCompleteEvent.isSuccess) {
            view?.showLoading()
        }

    }

    /**
     * Overloads the name above; EventBus picks the handler by the event's parameter type, so a
     * SwitchFlag event lands here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginComplete(loginCompleteEvent: UserModels.SwitchFlag) {
        view?.onLoginFailed()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkSmsCodeRsp(res: ResponseModels.CodeStatusResult) {
        if (res.isSuccess) {
            val activity = BaseApp.gStack.currentActivity
            // Navigation happens only while LoginActivity is on top, so a success that arrives
            // after the user has left is ignored.
            if (activity is LoginActivity) {
                // greenChannel skips ARouter interceptors; enter_type 0 and the country code (as a
                // string) are passed to the confirmation screen.
                ARouter.getInstance().build("/login/SMSConfirmActivity")
                        .withString("countryCode", res.countryCode.toString())
                        .withString("phoneNum", res.phoneNum)
                        .withInt("enter_type", 0)
                        .greenChannel()
                        .navigation()

            }
        }
    }


    fun requestSmsCode(validAreaCode: String, phoneNum: String) {
        // Capacity 2 matches the two keys put below.
        val params = HashMap<String, String>(2)
        params["country"] = validAreaCode
        params["phoneNo"] = phoneNum
        SC.get(IUserService::class.java)
                .userBasicMgr.smsApi.requestSmsCode(params)
        SC.get(AnalyticsReporter::class.java)
                .reportEntry(ReportEvent("login0003")
                        .addParam("", "1"))
    }
}
