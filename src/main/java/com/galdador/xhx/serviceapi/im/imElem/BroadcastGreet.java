/*
 * Mutable holder for a greeting's fields: every field stays 0 or null until its setter runs, and
 * type can be set but has no getter here.
 */
package com.galdador.xhx.serviceapi.im.imElem;

import com.dalvenix.core.util.DontProguardClass;

/**
 * A greeting sent as a custom IM element (JSON); type 5 carries a player card.
 */
@DontProguardClass
public class BroadcastGreet {
    /**
     * Only 5 is named as a kind; for it, playId and playName describe the player card.
     */
    private int type;
    private long roomId;
    private long playId;
    private String playName;
    private String content;

    public void setType(int type) { this.type = type; }

    public long getRoomId() { return roomId; }

    public void setRoomId(long roomId) { this.roomId = roomId; }

    public long getPlayId() { return playId; }

    public void setPlayId(long playId) { this.playId = playId; }

    public void setPlayName(String playName) { this.playName = playName; }

    public String getPlayName() { return playName; }

    public String getContent() { return content; }

    public void setContent(String content) { this.content = content; }
}
