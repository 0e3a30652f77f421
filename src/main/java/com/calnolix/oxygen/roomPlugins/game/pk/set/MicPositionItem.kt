/*
 * Holds one seat's avatar, null when empty, and its selection flag.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.set

class MicPositionItem(val avatar: String?, var isSelected: Boolean = false)
