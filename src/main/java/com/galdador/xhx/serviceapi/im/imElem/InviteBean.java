/*
 * Mutable holder for an invitation's fields; each stays 0 or null until set. type and followName
 * have setters but no getters, so only the room, online-count and follow-id fields can be read
 * back.
 */
package com.galdador.xhx.serviceapi.im.imElem;

import com.dalvenix.core.util.DontProguardClass;

/**
 * A room invitation sent as a custom IM element (JSON, type 1).
 */
@DontProguardClass
public class InviteBean {
    private int type;
    private String roomName;
    private long roomId;
    /**
     * A second room id kept next to roomId; each has its own getter and setter, and neither is
     * derived from the other.
     */
    private long roomId2;
    private long onlineCount;
    private long followId;
    private String followName;

    public void setType(int type) { this.type = type; }

    public String getRoomName() { return roomName; }

    public void setRoomName(String roomName) { this.roomName = roomName; }

    public long getRoomId() { return roomId; }

    public void setRoomId(long roomId) { this.roomId = roomId; }

    public long getRoomId2() { return roomId2; }

    public void setRoomId2(long roomId2) { this.roomId2 = roomId2; }

    public long getOnlineCount() { return onlineCount; }

    public void setOnlineCount(long onlineCount) { this.onlineCount = onlineCount; }

    public long getFollowId() { return followId; }

    public void setFollowId(long followId) { this.followId = followId; }

    public void setFollowName(String followName) { this.followName = followName; }
}
