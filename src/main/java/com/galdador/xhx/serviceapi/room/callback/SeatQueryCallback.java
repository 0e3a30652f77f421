package com.galdador.xhx.serviceapi.room.callback;

/**
 * Reports the seat count and whether a user currently holds a seat.
 */
public interface SeatQueryCallback {

    int getSeatCount();

    /**
     *
     * @return 是否在房间麦位中，true:在房间上麦，false：不在房间麦位中
     */
    boolean containsUser(long uid);
}
