/*
 * Presenter for a pk float window. It reads the pk state from the room plugins host on demand. It
 * also refreshes its view on the main thread whenever RoomEvents.Opened or RoomEvents.Closed is
 * delivered through EventBus.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.RoomEvents
import com.dalvenix.core.common.time.TimeHelper
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkFloatWindowPresenter : MvpPresenter<PkFloatWindow>() {

    /**
     * The state is looked up on every call rather than cached, so each refresh sees the manager's
     * latest pkState.
     */
    fun getPkInfo() = ServiceManager.getService(RoomPluginsHost::class.java).pkMgr.pkState

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkInit(event: RoomEvents.Opened) {
        Logger.info("plugin_pk", "pk init ====> ${TimeHelper.now()}")
        // The safe call means nothing happens while no view is attached to the presenter.
        view?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPkScope(event: RoomEvents.Closed) {
        view?.refresh()
    }
}
