/*
 * Declares the per-room manager. It binds to a room through setRoomListener and setRoomId, and
 * hands out the callback objects for chairs, names, messages, notices, users, seats, events,
 * status, slots, emoji, room info and talk. pauseRoom, resumeRoom, clearRoom and release cover the
 * room's lifecycle.
 */
package com.galdador.xhx.serviceapi.room;

import com.galdador.xhx.serviceapi.room.callback.EmojiProvider;
import com.galdador.xhx.serviceapi.room.callback.NameLookup;
import com.galdador.xhx.serviceapi.room.callback.RoomControlCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomController;
import com.galdador.xhx.serviceapi.room.callback.RoomEventCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomInfoProvider;
import com.galdador.xhx.serviceapi.room.callback.RoomMessageCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomNoticeCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomStateListener;
import com.galdador.xhx.serviceapi.room.callback.RoomStatusCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomUserCallback;
import com.galdador.xhx.serviceapi.room.callback.SeatQueryCallback;
import com.galdador.xhx.serviceapi.room.callback.TalkCallback;
import com.galdador.xhx.serviceapi.room.data2.RoomTicket;

public interface RoomBasicManager {

    void release();

    void setRoomListener(RoomTicket ticket);

    void setRoomId(long id);

    RoomControlCallback getRoomController();

    NameLookup getNameLookup();

    RoomMessageCallback getMessageCallback();

    RoomNoticeCallback getNoticeCallback();

    RoomUserCallback getUserCallback();

    SeatQueryCallback getSeatCallback();

    RoomEventCallback getEventCallback();

    RoomStatusCallback getStatusCallback();

    RoomStateListener getSlotCallback();

    /**
     * The names cross: getRoomController returns a RoomControlCallback, while this method returns
     * a RoomController.
     */
    RoomController getControlCallback();

    EmojiProvider getPlayerCallback();

    /** The emoji list under the names the emoji views use. */
    default EmojiProvider getEmojiCtrl() { return getPlayerCallback(); }

    /**
     * A second alias for getPlayerCallback, so all three names give the same EmojiProvider.
     * Implementers only override getPlayerCallback.
     */
    default EmojiProvider getEmojiMgr() { return getPlayerCallback(); }

    RoomInfoProvider getDeckCallback();

    void pauseRoom();

    void resumeRoom();

    void clearRoom();

    TalkCallback getTalkCallback();

    /** The room's talk limit as the talk input reads it. */
    Blacklist getBlacklistMgr();

    /**
     * Nested, so callers refer to it as RoomBasicManager.Blacklist. isBlocked takes a room id, but
     * getCount takes none.
     */
    interface Blacklist {
        /** Whether the room limits how often one may talk. */
        boolean isBlocked(long roomId);

        /** The talk interval in ms. */
        int getCount();
    }


}
