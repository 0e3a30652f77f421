/*
 * Sends welcome-setting requests through the room service and passes the EventBus replies, on the
 * main thread, back to the attached WelcomeView. saveWelcomeInfo refuses to send when either name
 * or the welcome text is empty, and shows a toast instead. The auto-welcome flag is not checked. A
 * load reply fills the view, while a save reply only shows a success or error toast. Both kinds of
 * reply are dropped while no view is attached.
 */
package com.dream.toffee.room.setting.settingpresident

import android.text.TextUtils
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dream.toffee.widgets.toast.ToastUtils
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.galdador.xhx.serviceapi.room.bean.PresenterWelcomInfoBean
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WelcomeSettingPresenter : MvpPresenter<WelcomeView>() {

    fun requestWelcomeInfo() {
        SC.get(IRoomService::class.java).roomBasicMgr.messageCallback.getPresidentWelcomeInfo()
    }

    fun saveWelcomeInfo(presenterWelcomInfoBean: PresenterWelcomInfoBean) {

        // TextUtils.isEmpty treats null and "" alike, so a field holding only spaces still passes
        // and is sent.
        if (TextUtils.isEmpty(presenterWelcomInfoBean.malePetName) ||
            TextUtils.isEmpty(presenterWelcomInfoBean.femalePetName) ||
            TextUtils.isEmpty(presenterWelcomInfoBean.welcomeText)
        ) {
            ToastUtils.showToast("有未填项，无法保存")
        } else {
            SC.get(IRoomService::class.java).roomBasicMgr.messageCallback.setPresidentWelcomeInfo(
                presenterWelcomInfoBean
            )
        }

    }

    /**
     * 获取欢迎语的返回事件的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getPresenterWelcomeInfoCallback(event: RoomEvents.WelcomeInfoEvent) {
        view?.run {
            // On success the config is passed to the view unchanged. On failure the fields keep
            // whatever they showed before.
            if (event.isSuccess) {
                val welcomeInfo = event.welcomeInfo
                showWelcomeInfo(welcomeInfo)
            } else {
                ToastUtils.showToast(event.message)
            }
        }
    }

    /**
     * 设置欢迎语的返回事件的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun setPresidentWelcomeInfoCallback(event: RoomEvents.SetWelcomeInfoEvent) {
        view?.run {
            if (event.isSuccess) {
                ToastUtils.showToast("保存成功")
            } else {
                ToastUtils.showToast(event.message)
            }
        }
    }

}
