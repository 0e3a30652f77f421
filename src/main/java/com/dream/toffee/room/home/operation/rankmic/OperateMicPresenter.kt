/*
 * Answers the dialog's seat-management check from the room session and closes the dialog when a
 * user-holder event arrives.
 */
package com.dream.toffee.room.home.operation.rankmic

import com.dream.toffee.room.entry.RoomEnterTypes
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.room.RoomContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OperateMicPresenter : MvpPresenter<OperateMicView>() {

    /**
     * 是否拥有管理麦上座位权限
     */
    fun canManageMic(): Boolean {
        // Either flag alone on selfMember is enough to return true.
        return ServiceManager.get(RoomContext::class.java).roomSession.selfMember.isSelf
                || ServiceManager.get(RoomContext::class.java).roomSession.selfMember.isAdminRole
    }

    /**
     * Runs on the main thread for any UserHolder event, ignoring its contents; nothing happens if
     * no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showGiftView(userId: RoomEnterTypes.UserHolder) {
        view?.closeDialog()
    }

}
