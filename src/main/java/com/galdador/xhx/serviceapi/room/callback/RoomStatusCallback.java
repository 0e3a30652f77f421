package com.galdador.xhx.serviceapi.room.callback;

/**
 * Receives room status ids and a reset signal.
 */
public interface RoomStatusCallback {

    void onStatus(int statId);

    void onReset();
}
