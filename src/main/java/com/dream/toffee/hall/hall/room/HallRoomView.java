/*
 * Callback for a room account id change: the new id, then the current id.
 */
package com.dream.toffee.hall.hall.room;

public interface HallRoomView {
    void updateRoomId(long modifyAccount, long currentAccount);
}
