package com.galdador.xhx.serviceapi.room.data2;

import android.util.SparseBooleanArray;

import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.HashMap;
import java.util.Map;

import app.proto2.RoomProtos2;

/**
 * Client-side room description. Counts are clamped, and flags not yet set read as false.
 */
public class RoomInfo {

    private long roomId;
    private long roomId2;
    private long ownerId;
    private String roomName;
    private String hostName;
    private int roomType;
    private boolean privateRoom;
    private int micCount;
    private int chairCount;
    private int userCount;
    private String roomIcon;
    private String notice;
    private boolean voiceOn;
    private SparseBooleanArray flags;
    private int level;
    private int state;
    private String password = "";
    private long expireTime;
    private boolean gameOpen;
    private int chairType;
    private String bgUrl;
    private boolean ready;
    private Map<Integer, RoomProtos2.DecorateIdList> players;

    public RoomInfo() {
        flags = new SparseBooleanArray();
        players = new HashMap<>();
    }

    public Map<Integer, RoomProtos2.DecorateIdList> getPlayers() {
        return players;
    }

    /**
     * A non-null map replaces the current one by reference. Null clears the existing map instead,
     * so getPlayers never returns null.
     */
    public void setPlayers(Map<Integer, RoomProtos2.DecorateIdList> players) {
        if (players != null) {
            this.players = players;
        } else {
            this.players.clear();
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public int getChairCount() {
        return chairCount;
    }

    public void setChairCount(int chairCount) {
        // Zero becomes 1, so setChairCount(0) stores 1. Negative values are kept as given.
        this.chairCount = chairCount != 0 ? chairCount : 1;
    }

    public void setBgUrl(String bgUrl) {
        this.bgUrl = bgUrl;
    }

    public String getBackgroundUrl() {
        return bgUrl;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

    public boolean isPrivate() {
        return privateRoom;
    }

    public void setPrivate(boolean privateGroup) {
        this.privateRoom = privateGroup;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getHostName() {
        return hostName;
    }

    public void setHostName(String name) {
        this.hostName = name;
    }

    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long rId) {
        roomId = rId;
    }

    public int getMicCount() {
        return micCount;
    }

    public void setMicCount(int micCount) {
        // Same clamp as chairCount: setMicCount(0) stores 1.
        this.micCount = micCount != 0 ? micCount : 1;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setUserCount(int memberCount) {
        this.userCount = memberCount;
    }

    public long getRoomId2() {
        return roomId2;
    }

    public void setId2(long id2) {
        roomId2 = id2;
    }

    public long getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(long cId) {
        ownerId = cId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public int getRoomType() {
        return roomType;
    }

    public void setRoomType(int roomType) {
        this.roomType = roomType;
    }

    public boolean hasPassword() {
        return !com.alibaba.android.arouter.utils.TextUtils.isEmpty(password);
    }

    /**
     * Compares the current local user id with ownerId on each call.
     */
    public boolean isOwner() {
        UserComponent userComponent = ServiceManager.getService(UserComponent.class);
        return userComponent.getUserSession().getUserInfo().getId() == ownerId;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public boolean isGameOpen() {
        return gameOpen;
    }

    public void setGameOpen(boolean gameOpen) {
        this.gameOpen = gameOpen;
    }

    public int getChairType() {
        return chairType;
    }

    public void setChairType(int chairType) {
        this.chairType = chairType;
    }

    public void setState(int state) {
        this.state = state;
    }

    public boolean isOpen() {
        // Needs both state 1 and flag 1. A flag never set reads false, so a fresh RoomInfo is not
        // open.
        return state == 1 && flags.get(1);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFlag(int flag, int val) {
        // Flag 3 with val 0 also clears ready. Flag 3 with val 1 does not set ready back.
        if (flag == 3 && val == 0) {
            setReady(false);
        }
        // Only val 1 stores true. For example, setFlag(3, 2) stores false but leaves ready
        // unchanged.
        flags.put(flag, val == 1);
    }

    public boolean hasFlag(int flag) {
        // Returns false for any flag never passed to setFlag.
        return flags.get(flag);
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

}
