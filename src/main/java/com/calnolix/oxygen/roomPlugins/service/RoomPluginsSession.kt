/*
 * Holds one RoomPermission inside a SessionData and exposes it as pluginComponent. resetData swaps
 * in a fresh SessionData, so later reads get a new RoomPermission while references already handed
 * out keep the old one.
 */
package com.calnolix.oxygen.roomPlugins.service

import com.calnolix.oxygen.roomPlugins.provider.PluginProvider
import com.calnolix.oxygen.roomPlugins.state.RoomPermission

class RoomPluginsSession : PluginProvider {

    private lateinit var mData: SessionData

    override val pluginComponent: RoomPermission
        get() = mData.getData()

    fun resetData() {
        mData = SessionData()
    }

    init {
        resetData()
    }

    private class SessionData {
        private val data: RoomPermission = RoomPermission()

        fun getData(): RoomPermission {
            return data
        }
    }
}
