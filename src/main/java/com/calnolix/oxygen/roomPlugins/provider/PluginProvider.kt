/*
 * Exposes a plugin's RoomPermission component through one read-only property.
 */
package com.calnolix.oxygen.roomPlugins.provider

import com.calnolix.oxygen.roomPlugins.state.RoomPermission

interface PluginProvider {
    val pluginComponent: RoomPermission
}
