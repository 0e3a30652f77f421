package com.galdador.xhx.serviceapi.room.callback;

/**
 * Per-user seat changes, a full clear, and bulk refresh notifications.
 */
public interface RoomUserCallback {

    /**
     * 某用户上麦/下麦/离开
     */
    void onUserEvent(long userId);

    /**
     * 清空房间
     */
    void onCleared();
    /**
     * 房间用户状态刷新
     */
    void onUserRefresh();
}
