/*
 * Callback that receives the server's answer after a reception message is saved.
 */
package com.dream.toffee.room.setting;

import app.proto2.RoomProtos2;

public interface ReceptionView {
    void onReceptionSetResult(RoomProtos2.ReceptionChange event);
}
