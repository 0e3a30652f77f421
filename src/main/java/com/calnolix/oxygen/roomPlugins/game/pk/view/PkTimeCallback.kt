/*
 * Receives the minute and second chosen when a PK time picker is confirmed.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.view

interface PkTimeCallback {
    fun onTimeSelected(minute: Int, second: Int)
}
