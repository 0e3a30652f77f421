package com.galdador.xhx.service.room;

import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.galdador.xhx.serviceapi.room.RoomBasicManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.session.RoomSession;

/**
 * The room service: one RoomHolder for the room's state and one RoomService2 that enters, leaves
 * and runs the room's sub-services on this service's thread.
 */
public class RoomService extends BaseService implements RoomContext {

    private RoomHolder roomHolder;

    private RoomService2 roomBasicMgr;

    @Override
    public void onStart(ManagedService... services) {
        super.onStart(services);
        roomHolder = new RoomHolder();
        roomBasicMgr = new RoomService2(getHandler());
        roomBasicMgr.setRoom(roomHolder);
    }

    @Override
    public RoomBasicManager getRoomBasicMgr() {
        return roomBasicMgr;
    }

    @Override
    public RoomSession getRoomSession() {
        return roomHolder;
    }
}
