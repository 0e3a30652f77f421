/*
 * Lets the PK detail presenter redraw or dismiss its dialog.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail

interface PkDetailView {
    fun refresh()
    fun close()
}
