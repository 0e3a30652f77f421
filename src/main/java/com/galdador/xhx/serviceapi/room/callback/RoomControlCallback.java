package com.galdador.xhx.serviceapi.room.callback;

/**
 * Receives mic, lock, seat and user membership changes in the room.
 */
public interface RoomControlCallback {

    void onMicToggle(boolean toggle);

    void onMicToggleFor(boolean toggle, long uid);

    void onSeatLockChanged(int seatId, boolean isLocked);

    void onSeatMuteChanged(int chairId, boolean isOpenAudio);

    void onSeatUserChanged(int seatIndex, long uid);

    void onSeatChanged(int fromChairId, int toChairId);

    void onRefresh();

    boolean isReady();

    void onLockToggle(boolean isLocked);

    void onLockToggleFor(boolean isLocked, long uid);

    void onUserJoin(long uid);

    void onUserUpdate(long uid, int chairId);

    void onUserLeave(long uid, int chairId);


}
