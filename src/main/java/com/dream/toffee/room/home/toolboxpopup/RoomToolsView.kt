/*
 * Operations the tools popup implements: closing itself, refreshing tiles on room-state change,
 * toggling the bubble tile and receiving auth results.
 */
package com.dream.toffee.room.home.toolboxpopup

import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import app.proto2.RoomProtos2

interface RoomToolsView {
    fun dismissDialog()

    fun refreshRoomState(event: RoomEvents.RoomStateChanged)

    fun onResultReceived(result: RoomProtos2.AuthMessage)

    fun setRedBubbleVisible(visible: Boolean)
}
