/*
 * Carries the request for entering a room: room id, password, entrance kind, source tag, extra
 * text and Bundle, rejoin flag, follow target and a selfOnChair value. All of these are set
 * through setters after construction. The constructor records SystemClock.elapsedRealtime in
 * context, which has no accessor and shows only in toString.
 */
package com.galdador.xhx.serviceapi.room.data2;

import android.os.Bundle;
import android.os.SystemClock;

public class RoomTicket {

    private int entrance;
    private String sourceTag;
    private String extraInfo;
    private long roomId;
    /**
     * Starts as an empty string, as followName does, while sourceTag and extraInfo start as null.
     */
    private String password = "";
    private Bundle extras;
    /**
     * Milliseconds since boot at construction, counting through deep sleep. It is not wall-clock
     * time, so values from different boots cannot be compared.
     */
    private long context;
    private boolean rejoin = false;
    private long followId;
    private String followName = "";
    /**
     * An int, not a boolean. toString prints it right after isSelfOnChair with no colon, so a
     * value of 1 appears as isSelfOnChair1.
     */
    private int selfOnChair;

    public RoomTicket() {
        context = SystemClock.elapsedRealtime();
    }

    public int getEntrance() {
        return entrance;
    }

    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    /**
     * 入口类型
     */
    public void setEntrance(int entrance) {
        this.entrance = entrance;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public boolean isRejoin() {
        return rejoin;
    }

    public void setRejoin(boolean rejoin) {
        this.rejoin = rejoin;
    }

    public long getFollowId() {
        return followId;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }

    public String getFollowName() {
        return followName;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public int getSelfOnChair() {
        return selfOnChair;
    }

    public void setSelfOnChair(int selfOnChair) {
        this.selfOnChair = selfOnChair;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        // Keeps the caller's Bundle reference, so later changes to that Bundle show through
        // getExtras.
        this.extras = extras;
    }

    @Override
    public String toString() {
        // Leaves out entrance, sourceTag, extraInfo and extras.
        StringBuilder builder = new StringBuilder();
        builder.append("RoomTicket{")
                .append("roomId:").append(roomId)
                .append(",")
                .append("pwd:").append(password)
                .append(",")
                .append("context:").append(context)
                .append(",")
                .append("isRejoin:").append(rejoin)
                .append(",")
                .append("followId:").append(followId)
                .append(",")
                .append("followName:").append(followName)
                .append(",")
                .append("isSelfOnChair").append(selfOnChair)
                .append("}");
        return builder.toString();
    }

}
