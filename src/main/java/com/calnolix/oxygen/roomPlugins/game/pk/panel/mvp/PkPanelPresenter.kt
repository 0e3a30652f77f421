/*
 * Presenter for the pk float panel. It requests pk info and reports whether more than two players
 * take part. It also turns room events into panel calls: Opened shows or hides the panel by pk
 * activity, Sent hides it, and Closed refreshes it. Every handler runs on the main thread.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.RoomEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkPanelPresenter : MvpPresenter<PkPanelView>() {

    fun requestPkInfo() {
        ServiceManager.getService(RoomPluginsHost::class.java).pkMgr.requestPkInfo()
    }

    /**
     * Returns true only when the current pkState has more than two players.
     */
    fun isDuetMode() = ServiceManager.getService(RoomPluginsHost::class.java).pkMgr.pkState.hasMoreThanTwo()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkInit(event: RoomEvents.Opened) {
        val pkInfo = ServiceManager.getService(RoomPluginsHost::class.java).pkMgr.pkState
        // Showing also rebuilds the float window in PkFloatPanel. Otherwise the panel is hidden.
        if (pkInfo.isPkActive()) {
            view?.show()
        } else {
            view?.hide()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkOver(event: RoomEvents.Sent) {
        val pkInfo = ServiceManager.getService(RoomPluginsHost::class.java).pkMgr.pkState
        // The pk state is fetched here but not used. The panel is hidden unconditionally.
        view?.hide()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onScopeUpdate(event: RoomEvents.Closed) {
        view?.refresh()
    }
}
