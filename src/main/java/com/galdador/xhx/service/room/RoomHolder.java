/*
 * Holds the client's state for the current room behind the RoomSession interface. Nearly all room
 * data lives in one inner RoomState object, and resetState swaps it for a fresh one, so every
 * getter reads whatever state is current. The connected and ready flags live outside RoomState, so
 * a reset leaves them unchanged. Callers set the ticket, the request params and the flags. The
 * entering, locked, playing and speak-permission answers are worked out from those values on each
 * call.
 */
package com.galdador.xhx.service.room;

import com.dalvenix.core.request.HttpRequest;
import com.galdador.xhx.serviceapi.room.RoomStateHolder;
import com.galdador.xhx.serviceapi.room.bean.PlayerBean;
import com.galdador.xhx.serviceapi.room.data2.ChairList;
import com.galdador.xhx.serviceapi.room.data2.MateChoiceInfo;
import com.galdador.xhx.serviceapi.room.data2.RoomSettingInfo;
import com.galdador.xhx.serviceapi.room.session.RoomSession;
import com.galdador.xhx.serviceapi.room.data2.RoomInfo;
import com.galdador.xhx.serviceapi.room.data2.RoomMember;
import com.galdador.xhx.serviceapi.room.data2.RoomSeat;
import com.galdador.xhx.serviceapi.room.data2.RoomTicket;
import com.galdador.xhx.serviceapi.room.data2.TalkMessageQueue;
import com.galdador.xhx.serviceapi.room.callback.ChairManager;
import com.galdador.xhx.serviceapi.room.callback.RoomGuestList;
import com.galdador.xhx.serviceapi.room.callback.RoomMemberManager;

public class RoomHolder implements RoomSession {

    /**
     * Replaced whole on each reset. References handed out by the getters before a reset keep
     * pointing at the old objects.
     */
    private RoomState state;

    /**
     * Backs both isRoomLocked and isInRoom. It is not part of RoomState, so it must be cleared
     * with setConnected(false) rather than by a reset.
     */
    private boolean connected = false;

    private boolean ready = false;

    public RoomHolder() {
        // Builds the first state here, so every getter returns a constructed object from the
        // start. Only bizParams stays null until setBizParams.
        this.resetState();
    }

    public void resetState() {
        this.state = new RoomState();
    }

    public void setRoomInfo(RoomTicket ticket) {
        // Stored in the ticket field, not in the RoomInfo returned by getRoomInfo. isPlaying reads
        // its rejoin flag from this ticket.
        this.state.roomInfo = ticket;
    }

    public RoomTicket getRoomInfo2() {
        return this.state.roomInfo;
    }

    @Override
    public RoomInfo getRoomInfo() {
        return this.state.info;
    }

    @Override
    public RoomMember getSelfMember() {
        return this.state.selfMember;
    }

    @Override
    public ChairManager getRoomAction() {
        return this.state.chairManager;
    }

    @Override
    public RoomMemberManager getRoomSetting() {
        return this.state.memberManager;
    }

    @Override
    public RoomSeat getRoomSeat() {
        return this.state.seat;
    }

    @Override
    public RoomGuestList getGuestList() {
        return this.state.guestList;
    }

    @Override
    public TalkMessageQueue getMessageQueue() {
        return this.state.messageQueue;
    }

    @Override
    public ChairList getChairList() {
        return this.state.chairList;
    }

    @Override
    public boolean isSpeakAllowed() {
        // Speaking is allowed only when the self member's current user id equals the owner id of
        // the current RoomInfo.
        return this.getSelfMember().getCurrentUserId() == this.getRoomInfo().getOwnerId();
    }

    @Override
    public boolean isRoomLocked() {
        // Reports the connection flag, so it always agrees with isInRoom.
        return this.connected;
    }

    @Override
    public boolean isPlaying() {
        // Playing is read from the ticket's rejoin flag, not from any connection or ready flag.
        return this.state.roomInfo.isRejoin();
    }

    /**
     * True from a successful entry (setConnected) until the next leave.
     */
    public boolean isInRoom() {
        return this.connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public void setActive(boolean active) {
        // Kept inside RoomState, so a reset returns it to false.
        this.state.active = active;
    }

    @Override
    public boolean isKeepInRoom() {
        return this.state.active;
    }

    @Override
    public PlayerBean getOwnerInfo() {
        return this.state.owner;
    }

    @Override
    public Vote getVote() {
        return this.state.vote;
    }

    @Override
    public MateChoiceInfo getMateChoiceInfo() {
        return this.state.mateChoice;
    }

    @Override
    public RoomSettingInfo getSettingInfo() {
        return this.state.settingInfo;
    }

    @Override
    public boolean isEntering() {
        // True while request params are set but the connection flag is still false. Example: after
        // setBizParams(p) it is true; after setConnected(true) it is false. A reset clears the
        // params, so it also becomes false.
        return this.state.bizParams != null && !this.connected;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public void setBizParams(HttpRequest params) {
        this.state.bizParams = params;
    }

    public HttpRequest getBizParams() {
        return this.state.bizParams;
    }

    /**
     * The reset unit: each new instance comes with fresh objects for every member except
     * bizParams.
     */
    private class RoomState {
        HttpRequest bizParams;
        RoomTicket roomInfo;
        RoomInfo info;
        RoomMember selfMember;
        ChairManager chairManager;
        RoomMemberManager memberManager;
        RoomSeat seat;
        RoomGuestList guestList;
        TalkMessageQueue messageQueue;
        ChairList chairList;
        RoomStateHolder stateHolder;
        /**
         * Field initializers and the constructor both run for each new RoomState, so these four
         * are recreated on every reset too.
         */
        PlayerBean owner = new PlayerBean();
        MateChoiceInfo mateChoice = new MateChoiceInfo();
        RoomSettingInfo settingInfo = new RoomSettingInfo();
        Vote vote = new Vote();
        boolean active;

        private RoomState() {
            this.roomInfo = new RoomTicket();
            this.info = new RoomInfo();
            this.selfMember = new RoomMember();
            this.chairManager = new ChairManager();
            this.memberManager = new RoomMemberManager();
            this.seat = new RoomSeat();
            this.guestList = new RoomGuestList();
            this.messageQueue = new TalkMessageQueue();
            this.chairList = new ChairList();
            this.stateHolder = new RoomStateHolder();
            this.active = false;
        }
    }

    @Override
    public boolean isGameMode() {
        // Game mode follows the ready flag, which, like connected, survives resetState.
        return this.ready;
    }
}
