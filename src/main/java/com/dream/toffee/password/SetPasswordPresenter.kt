/*
 * Handles account result events on the main thread. A failure toasts the returned message, while a
 * success toasts a confirmation and dismisses the attached view. resetPassword passes the password
 * to the user component's login manager.
 */
package com.dream.toffee.password

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.ToastUtils
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.AccountResults
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SetPasswordPresenter : MvpPresenter<PasswordDialogView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun resetIdLoginPswRsp(res: AccountResults.CodeResult) {
        if (!res.isSuccess()) {
            ToastUtils.showFormatted(res.getMessage())
        } else {
            ToastUtils.showFormatted("设置密码成功")
            // The view may already be detached when the event arrives, and in that case dismissal
            // is skipped.
            if (view != null) {
                view!!.dismiss()
            }
        }
    }

    fun resetPassword(password: String) {
        val user = ServiceManager.get(UserComponent::class.java)
        val mgr = user.getLoginManager()
        mgr.onNicknameChanged(password)
    }
}
