package com.galdador.xhx.serviceapi.room.callback;

public interface RoomEventCallback {

    /**
     * Queries the room rank list of a type with a rank flag.
     */
    void queryRoomRankList(int type, int rankFlag);

    /**
     * Queries the room's top rank players.
     */
    void queryRoomTopRank();
}
