package com.galdador.xhx.serviceapi.room.callback;

/**
 * Reports the activity room chat interval in ms and whether a room is an activity room.
 */
public interface SeatQueryCallback {

    int getChatInterval();

    /**
     * @return whether roomId is in the activity room list
     */
    boolean isActivityRoom(long roomId);
}
