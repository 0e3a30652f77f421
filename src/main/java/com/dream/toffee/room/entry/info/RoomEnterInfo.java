/*
 * Mutable bean describing a room entry: ids, names, cover, title, type codes and an optional
 * extras Bundle. Values are set through setters and read back unchanged.
 */
package com.dream.toffee.room.entry.info;

import android.os.Bundle;

public class RoomEnterInfo {
    /**
     * Numeric fields default to 0 until their setters run.
     */
    private int position;
    private long roomId;
    private long ownerId;
    private String roomName;
    private String title;
    private int type;
    /**
     * The class has a getter for this flag but no setter.
     */
    private boolean locked;
    private String coverUrl;
    /**
     * Null until setExtras is called. The stored Bundle is the caller's own object, so later
     * changes to it show through getExtras.
     */
    private Bundle extras;
    private int source;

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long ownerId) {
        this.ownerId = ownerId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isLocked() {
        return locked;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public Bundle getExtras() {
        return extras;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }
}
