/*
 * Contract for the player list inside the PK detail dialog.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.detail

import android.view.ViewGroup

interface PkDetailPanel {
    fun attachTo(parent: ViewGroup)
    fun detach()
    fun refresh()
}
