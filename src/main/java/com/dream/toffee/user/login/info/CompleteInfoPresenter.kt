/*
 * Forwards the profile form and the chosen avatar to the user component's profile manager, then
 * reacts to two main-thread events. A UserInfoModifyResult without an error opens the hall and
 * closes the screen, while one with an error is shown as a toast. A FlagTextResult is handed to
 * the view unchanged.
 */
package com.dream.toffee.user.login.info

import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import com.galdador.xhx.serviceapi.user.event.UserSpaceEvents
import com.galdador.xhx.serviceapi.user.model.ResponseModels
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Saves nickname, sex and invite code after the first login (30084) and uploads the cropped
 * avatar; a saved profile goes on to the hall.
 */
class CompleteInfoPresenter : MvpPresenter<CompleteInfoView>() {

    fun submitInfo(name: String, sex: Int, inviteCode: String) {
        SC.get(IUserService::class.java).userBasicMgr.profileManager.modifyUserInfo(name, sex, inviteCode)
    }

    fun uploadAvatar(uri: String) {
        SC.get(IUserService::class.java).userBasicMgr.profileManager.uploadAvatarFromUri(uri)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSubmitResult(result: UserSpaceEvents.UserInfoModifyResult) {
        if (result.error == null) {
            // The hall is opened whether or not a view is attached; only the finish depends on the
            // view.
            ARouter.getInstance().build("/hall/HallActivity").navigation()
            view?.finish()
        } else {
            ToastUtils.showToast(result.error)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAvatarResult(res: ResponseModels.FlagTextResult) {
        view?.updateAvatar(res)
    }
}
