package com.dream.toffee.user.ui.visitingcard;

/**
 * Whose card to show, and whether it is opened from a room or a chat.
 */
public class VisitBean {
    private long playerId;
    private boolean inRoom;
    private boolean inChat;

    public long getPlayerId() {
        return playerId;
    }

    public void setPlayerId(long playerId) {
        this.playerId = playerId;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public boolean isInChat() {
        return inChat;
    }

    public void setInChat(boolean inChat) {
        this.inChat = inChat;
    }
}
