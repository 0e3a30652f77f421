/*
 * Loads decoration info for a room id; the result may be null.
 */
package com.galdador.xhx.serviceapi.room.data

import android.support.annotation.NonNull
import app.proto2.RoomProtos2

interface RoomDetailLoader {
    fun loadRoomInfo(@NonNull roomId: Long): RoomProtos2.DecorateInfo?
}
