package com.galdador.xhx.serviceapi.room.callback

interface RoomStateListener {
    fun onEnterRoom()
    fun onLeaveRoom()
}
