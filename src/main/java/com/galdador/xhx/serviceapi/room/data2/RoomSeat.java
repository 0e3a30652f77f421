/*
 * Plain data for one seat: occupant id, nickname, avatar, status, charm value, level and three
 * timestamps, all set through setters with no checks. isSameUser compares a given id with the
 * stored one.
 */
package com.galdador.xhx.serviceapi.room.data2;

public class RoomSeat {
    /**
     * 0 until setUserId is called.
     */
    private long userId;
    private String nickname;
    private String avatarUrl;
    private int status;
    private int charmValue;
    private long startTime;
    private long endTime;
    private long enterTime;
    private int seatLevel;

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUserId() {
        return this.userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCharmValue() {
        return charmValue;
    }

    public void setCharmValue(int charmValue) {
        this.charmValue = charmValue;
    }

    public boolean isSameUser(long userId) {
        // Exact long comparison. A seat with no user set holds 0, so isSameUser(0) is true for it.
        return userId == this.userId;
    }

    public int getSeatLevel() {
        return seatLevel;
    }

    public void setSeatLevel(int seatLevel) {
        this.seatLevel = seatLevel;
    }
}
