/*
 * Connects the PK detail dialog to the room's PK manager. Each button action and each PK state
 * read fetches the host's pkMgr from SC on that call. Room events, delivered on the main thread,
 * redraw or close the view.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.RoomEvents
import com.calnolix.oxygen.roomPlugins.state.PkState
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkDetailPresenter : MvpPresenter<PkDetailView>() {
    fun finishPk() {
        SC.get(RoomPluginsHost::class.java).pkMgr.finishPk()
    }

    fun addTime(i: Int) {
        SC.get(RoomPluginsHost::class.java).pkMgr.addTime(i)
    }

    fun getPkInfo(): PkState {
        return SC.get(RoomPluginsHost::class.java).pkMgr.pkState
    }

    /**
     * True when the current user is the room master, or when the user's profile id equals the PK
     * state's operatorId.
     */
    fun isMaster(): Boolean {
        var isMaster = false
        val roomSession = SC.get(IRoomService::class.java).roomSession
        val masterInfo = roomSession.masterInfo
        if (masterInfo.isSelf) {
            isMaster = true
        } else if (SC.get(IUserService::class.java).userSession.masterProfile.id == getPkInfo().operatorId) {
            isMaster = true
        }
        return isMaster
    }

    /**
     * A Left event only shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddTime(event: RoomEvents.Left) {
        ToastUtils.showToast("")
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScopeUpdate(event: RoomEvents.Closed) {
        view?.refresh()
    }

    /**
     * A Sent event closes the dialog, while Closed and Opened events only redraw it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkOver(event: RoomEvents.Sent) {
        view?.close()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkInit(event: RoomEvents.Opened) {
        view?.refresh()
    }
}
