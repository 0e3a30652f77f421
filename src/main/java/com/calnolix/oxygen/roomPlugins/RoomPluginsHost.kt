/*
 * Groups the pk, dare and bubble plugin managers with the plugin session provider.
 */
package com.calnolix.oxygen.roomPlugins

import com.calnolix.oxygen.roomPlugins.provider.PluginProvider

/**
 * room plugins component
 */
interface RoomPluginsHost {
    val pkMgr: PkMgr
    val roomPluginsSession: PluginProvider
    val dareMgr: DareMgr
    val bubbleMgr: BubbleMgr
}
