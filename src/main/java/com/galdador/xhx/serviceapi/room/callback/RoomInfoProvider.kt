/*
 * Looks up room info by player id, with a nullable result.
 */
package com.galdador.xhx.serviceapi.room.callback

import app.proto2.RoomProtos2

interface RoomInfoProvider {
    fun getRoomInfo(playerId: Long): RoomProtos2.RoomInfo2?
}
