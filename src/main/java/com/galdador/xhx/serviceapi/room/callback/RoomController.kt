/*
 * Room lifecycle contract: enter, switch from one room id to another, leave, destroy, and give out
 * a RoomDetailLoader.
 */
package com.galdador.xhx.serviceapi.room.callback

import com.galdador.xhx.serviceapi.room.data.RoomDetailLoader

interface RoomController {

    fun enterRoom(roomId: Long)

    fun switchRoom(oldRoomId: Long, newRoomId: Long)

    fun getRoomDetailLoader(): RoomDetailLoader

    fun leaveRoom()

    fun destroyRoom()
}
