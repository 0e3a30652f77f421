/*
 * Exposes the room's current PK state, fetched from the plugin host service on every read rather
 * than cached.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.result

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.state.PkState
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter

class PkResultPresenter: MvpPresenter<Any>() {

    val pkData : PkState
    get() {
        return ServiceManager.getService(RoomPluginsHost::class.java).pkMgr.pkState
    }

}
