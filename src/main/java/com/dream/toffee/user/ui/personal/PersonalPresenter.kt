/*
 * Drives a personal info screen. On resume it queries profile image data for the signed-in user,
 * and it turns user-info events from the EventBus into view updates and toasts. requestUserInfo
 * records which user was queried, so photo results for any other user are ignored. Each subscriber
 * runs on the main thread and touches the view only if one is attached. Edit requests such as an
 * avatar upload go to the profile manager, and their outcomes come back through these subscribers.
 */
package com.dream.toffee.user.ui.personal

import android.text.TextUtils
import app.proto2.ProtoMessages5.PicList
import com.dream.toffee.modules.user.R
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.AppHolders.CountReadyHolder
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.ResponseModels.UserAuditDetailChangeEvent
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.SexModifyResult as FlagCountResult
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.AvatarUploadResult as FlagTextResult
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.NicknameModifyResult as TextCodeResultB
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents.BirthdayModifyResult as TextTripleResult
import com.galdador.xhx.serviceapi.user.model.UserModels.AfTimeHolder
import com.galdador.xhx.serviceapi.user.model.UserModels.IdPairHolder
import com.galdador.xhx.serviceapi.user.account.AccountService as UserSession
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * Description:        个人信息
 */
class PersonalPresenter : MvpPresenter<PersonalView>() {
    /**
     * Set by requestUserInfo and compared with incoming AfTimeHolder events.
     */
    private var userId: Long = 0

    override fun onResume() {
        super.onResume()
        var userComponent: UserComponent = ServiceManager.get(UserComponent::class.java) as UserComponent
        var userSession: UserSession = userComponent.getUserSession()
        // The current account's asset supplies the id, so resuming always reloads the signed-in
        // user's own data.
        var asset = userSession.asset
        requestUserInfo(asset.id)
    }

    fun modifyIcon(path: String){
        var userComponent: UserComponent = ServiceManager.get(UserComponent::class.java) as UserComponent
        var userMgr = userComponent.userBasicMgr.profileManager
        // Nothing comes back here; outcomes arrive through the subscribers below.
        userMgr.uploadAvatarFromUri(path)
    }

    fun requestUserInfo(userId: Long) {
        // Stored before the query goes out, so a reply that arrives quickly is already matched
        // against the new id.
        this.userId = userId
        var userComponent: UserComponent = ServiceManager.get(UserComponent::class.java) as UserComponent
        var userMgr = userComponent.userBasicMgr.profileManager
        userMgr.queryImageData(userId)
    }

    /**
     * 修改个人资料后刷新本地数据请求后的操作
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showMasterPhoto(aholder: AfTimeHolder) {
        // Events for another user, or events with no pictures, are dropped.
        if (aholder.userId == userId && aholder?.picList?.pics != null) {
            view?.let {
                it.showMasterPhotos(aholder.picList as PicList)
            }
        }
    }


    /**
     * 修改生日的请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifyBirthdayRsp(birthdayResult: TextTripleResult?) {
        if (birthdayResult!!.isSuccess == true) {
            ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_success))
            view?.let {
                it.showBirthday(birthdayResult)
            }
        } else {
            // The result's own error text is shown when isSuccess is not true.
            ToastUtils.showToast(birthdayResult.error)
        }
    }

    /**
     * 修改靓号的请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifyGoodAccount(idPair: IdPairHolder?) {
        if (idPair != null) {
            view?.let {
                it.showGoodAccount(idPair.shortId, idPair.playerId)
            }
        }
    }

    /**
     * 修改头像的请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifyIconRsp(iconInfo: FlagTextResult) {
        // The view is updated only on success, but a non-empty message is toasted in either case.
        if (iconInfo.isSuccess) {
            view?.let {
                it.showIcon(iconInfo)
            }
        }
        if (!TextUtils.isEmpty(iconInfo.message)) {
            ToastUtils.showToast(iconInfo.message)
        }
    }

    /**
     * 修改性别的请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifySexRsp(sexResult: FlagCountResult?) {
        // A null event and a failed one are handled alike: a generic failure toast is shown, and
        // the view stays unchanged.
        if (sexResult == null || sexResult.isSuccess == false) {
            ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_failed))
            return
        }
        view?.let {
            it.showSex(sexResult)
        }
        ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_success))
    }

    /**
     * 修改昵称的请求
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun modifyNickName(nickNameResult: TextCodeResultB?) {
        if (nickNameResult != null) {
            if (nickNameResult.isSuccess()) {
                // Status 1 gets the submit tip instead of the success text, while any other status
                // on success shows the success text.
                if (nickNameResult.status == 1) {
                    ToastUtils.showToast(BaseApp.gContext.getString(R.string.user_info_submit_tip))
                } else {
                    ToastUtils.showToast(BaseApp.gContext.getString(R.string.personal_modify_success))
                }
                view?.let {
                     it.refreshNickName()
                }
            } else {
                // On failure, the result's own message is shown.
                ToastUtils.showToast(nickNameResult.message)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOffStatusAction(statusHolder: CountReadyHolder?) {
        // A null holder is ignored.
        statusHolder?.let {
            view?.let {
                it.showOnOffStatus(statusHolder)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserAuditDetailChange(event: UserAuditDetailChangeEvent) {
        // The event's content is not read, and the view just gets a signal.
        view?.let { it.onAuditDetailChanged() }
    }


}
