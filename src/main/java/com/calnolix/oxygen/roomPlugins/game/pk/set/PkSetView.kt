/*
 * Lets the presenter close the setup screen without knowing its host.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.set

interface PkSetView {
    fun finish()
}
