package com.galdador.xhx.serviceapi.room.callback;

/**
 * Chair requests (speak switch, mute, lock, audio, move, sit, leave, all-chair lock and the chair
 * queue), plus the host seat notice and chair reset handled locally.
 */
public interface RoomControlCallback {

    void setChairSpeakOnOff(boolean toggle);

    void muteChair(boolean toggle, long uid);

    void setChairStatus(int seatId, boolean isLocked);

    void setChairAudio(int chairId, boolean isOpenAudio);

    void onSeatUserChanged(int seatIndex, long uid);

    void moveChair(int fromChairId, int toChairId);

    void onRefresh();

    boolean isReady();

    void lockOrOpenAllChair(boolean isLocked);

    void optChairQueue(boolean isJoin, long uid);

    void jumpChairQueue(long uid);

    void sitChair(long uid, int chairId);

    void leaveChair(long uid, int chairId);


}
