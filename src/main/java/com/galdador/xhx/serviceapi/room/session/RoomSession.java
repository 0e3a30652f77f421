package com.galdador.xhx.serviceapi.room.session;

import com.galdador.xhx.serviceapi.room.data2.RoomContext;
import com.galdador.xhx.serviceapi.room.data2.RoomInfo;
import com.galdador.xhx.serviceapi.room.data2.RoomMember;

/**
 * The current room's state as the room service hands it out. Callers reach the self member and
 * the room info under several names; each name below returns the same object.
 */
public interface RoomSession extends RoomContext {

    default RoomMember getMasterInfo() {
        return getSelfMember();
    }

    default RoomMember getMyInfo() {
        return getSelfMember();
    }

    default RoomMember getSelfInfo() {
        return getSelfMember();
    }

    /** True while a room lost on a dropped connection is to be re-entered. */
    boolean isKeepInRoom();

    default RoomInfo getRoomBaseInfo() {
        return getRoomInfo();
    }
}
