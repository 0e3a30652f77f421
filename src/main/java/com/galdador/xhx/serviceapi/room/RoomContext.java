/*
 * Gives access to the room's basic manager and to its current session.
 */
package com.galdador.xhx.serviceapi.room;

public interface RoomContext {

    RoomBasicManager getRoomBasicMgr();

    com.galdador.xhx.serviceapi.room.session.RoomSession getRoomSession();
}
