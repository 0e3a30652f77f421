/*
 * Callback pair for first-recharge tips: fetching today's tip and updating its window.
 */
package com.galdador.xhx.serviceapi.room.callback

interface RoomStateListener {
    fun getTodayFirstRechargeTips()
    fun updateFirstChargeTipsWindow()
}
