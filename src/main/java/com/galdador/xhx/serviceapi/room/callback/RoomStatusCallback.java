package com.galdador.xhx.serviceapi.room.callback;

/**
 * Dispatches an order for a room id, and requests exposure info.
 */
public interface RoomStatusCallback {

    void dispatchOrder(int dispatchType);

    void requestExposureInfo();
}
