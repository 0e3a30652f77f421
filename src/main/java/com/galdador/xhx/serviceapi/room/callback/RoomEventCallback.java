package com.galdador.xhx.serviceapi.room.callback;

public interface RoomEventCallback {

    /**
     * Queries the room rank list of a type with a rank flag.
     */
    void onEvent(int type, int rankFlag);

    /**
     * 房间强制关闭
     */
    void onClose();
}
