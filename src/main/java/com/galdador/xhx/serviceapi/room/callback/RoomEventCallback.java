package com.galdador.xhx.serviceapi.room.callback;

public interface RoomEventCallback {

    /**
     * Reports an api id together with its result code.
     */
    void onEvent(int api, int code);

    /**
     * 房间强制关闭
     */
    void onClose();
}
