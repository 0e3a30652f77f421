package com.galdador.xhx.serviceapi.room.session;

import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.galdador.xhx.serviceapi.room.callback.ChairManager;
import com.galdador.xhx.serviceapi.room.callback.RoomMemberManager;
import com.galdador.xhx.serviceapi.room.data2.MateChoiceInfo;
import com.galdador.xhx.serviceapi.room.data2.RoomContext;
import com.galdador.xhx.serviceapi.room.data2.RoomSettingInfo;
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

    default RoomInfo getRoomData() {
        return getRoomInfo();
    }

    default RoomInfo getRoomContext() {
        return getRoomInfo();
    }

    default RoomMember getMyRoomerInfo() {
        return getSelfMember();
    }

    /** The chairs under the names their callers use. */
    default ChairManager getChairsInfo() {
        return getRoomAction();
    }

    default ChairManager getSeatList() {
        return getRoomAction();
    }

    /** The member list under the names its callers use. */
    default RoomMemberManager getPlayerList() {
        return getRoomSetting();
    }

    default RoomMemberManager getPlayersInfo() {
        return getRoomSetting();
    }

    /** The dragon ball display; the room service shows none (its 100136 push carries no fields). */
    default DragonBall getDragonBallInfo() {
        return () -> false;
    }

    interface DragonBall {
        boolean isShowing();
    }

    /** The room's vote as the vote pushes leave it: 100138 (ret 1) opens one, 100139 (results) ends it. */
    Vote getVote();

    class Vote {
        private boolean open, ended;

        public boolean isOpen() {
            return open;
        }

        public boolean isEnded() {
            return ended;
        }

        public void set(boolean open, boolean ended) {
            this.open = open;
            this.ended = ended;
        }
    }

    /** The room owner as the enter reply describes him. */
    PlayerBean getOwnerInfo();

    /** True from a successful entry until the next leave. */
    boolean isInRoom();

    default boolean isEnterRoom() {
        return isInRoom();
    }

    MateChoiceInfo getMateChoiceInfo();

    RoomSettingInfo getSettingInfo();

    /** True while an enter request is out and the room is not entered yet. */
    boolean isEntering();
}
