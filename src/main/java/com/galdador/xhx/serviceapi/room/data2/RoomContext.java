/*
 * Gives callers one room's state objects: room info, the own member, chair and member managers,
 * seat, guest list, message queue and chair list, plus four status checks.
 */
package com.galdador.xhx.serviceapi.room.data2;

import com.galdador.xhx.serviceapi.room.callback.ChairManager;
import com.galdador.xhx.serviceapi.room.callback.RoomGuestList;
import com.galdador.xhx.serviceapi.room.callback.RoomMemberManager;

public interface RoomContext {

    RoomInfo getRoomInfo();

    RoomMember getSelfMember();

    ChairManager getRoomAction();

    RoomMemberManager getRoomSetting();

    RoomSeat getRoomSeat();

    RoomGuestList getGuestList();

    TalkMessageQueue getMessageQueue();

    ChairList getChairList();

    boolean isSpeakAllowed();

    boolean isRoomLocked();

    boolean isPlaying();

    boolean isGameMode();

}
