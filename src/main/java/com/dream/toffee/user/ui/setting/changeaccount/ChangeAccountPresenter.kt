package com.dream.toffee.user.ui.setting.changeaccount

import android.app.Activity
import com.alibaba.android.arouter.launcher.ARouter
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.galdador.xhx.serviceapi.user.model.AccountResults
import app.proto2.ProtoMessages5.ChatItem as SwitchAccount
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Loads the accounts linked to the logged-in phone (30044 with the current token) and switches to
 * one of them (30045: a new token for that account, then the long link restarts with it).
 */
class ChangeAccountPresenter : MvpPresenter<ChangeAccountView>() {

    override fun onCreate() {
        super.onCreate()
        refreshAccounts()
    }

    fun refreshAccounts() {
        val user = ServiceManager.get(IUserService::class.java)
        user.loginManager.onTokenUpdated(user.userSession.accountKey)
    }

    fun switchAccount(account: SwitchAccount?) {
        if (account != null) {
            ServiceManager.get(IUserService::class.java).loginManager
                .onBlockChanged(if (account.id2 > 0) account.id2 else account.id, false)
        }
    }

    fun bindPhone(activity: Activity) {
        ARouter.getInstance().build("/login/phone/PhoneRegisterActivity").withInt("enter_type", 3)
            .greenChannel().navigation(activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccounts(result: AccountResults.ResultHolder) {
        view?.showAccounts(result.switchState)
    }

    /**
     * Success carries the new token; a failure carries only the error.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSwitchResult(result: AccountResults.SendRequest) {
        if (result.token != null) view?.onSwitchSuccess() else view?.onSwitchFailure()
    }
}
