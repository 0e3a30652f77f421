/*
 * Single hook through which lucky-draw room events reach their handler.
 */
package com.dream.toffee.room.luckydraw

import com.galdador.xhx.serviceapi.room.callback.RoomEvents

interface LuckyDrawCallback {

    fun handleEvent(event: RoomEvents.LuckyDrawEvent)
}
