/*
 * Mutable record of one room's settings and live state, filled through setters and read through
 * getters. A few setters normalize their input. setChairCount and setMicCount turn 0 into 1, and
 * setPlayers with null empties the current map. setFlag stores each flag as a boolean and clears
 * ready when flag 3 is set to 0. isOpen combines the state with flag 1, and isOwner compares
 * ownerId with the logged-in user fetched from the UserComponent service.
 */
package com.galdador.xhx.serviceapi.room.data2;

import android.util.SparseBooleanArray;

import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.HashMap;
import java.util.Map;

import app.proto2.RoomProtos2;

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
    /**
     * Maps flag numbers to on or off. A flag that was never set reads as false, since
     * SparseBooleanArray.get defaults to false.
     */
    private SparseBooleanArray flags;
    private int level;
    private int state;
    /**
     * Starts empty, so hasPassword is false until a non-empty password is set.
     */
    private String password = "";
    private long expireTime;
    private boolean gameOpen;
    private int chairType;
    private String bgUrl;
    private boolean ready;
    private long heat;
    private boolean vip;
    private String reception = "";
    private boolean ownerOnline;
    /**
     * Created empty in the constructor. setPlayers may later replace it with the caller's own map,
     * which is then shared.
     */
    private Map<Integer, RoomProtos2.DecorateIdList> players;

    public RoomInfo() {
        flags = new SparseBooleanArray();
        players = new HashMap<>();
    }

    public Map<Integer, RoomProtos2.DecorateIdList> getPlayers() {
        return players;
    }

    /**
     * A null argument keeps the current map object and empties it, so a reference taken earlier
     * from getPlayers stays valid and becomes empty. A non-null argument swaps in the caller's
     * map, and older references keep the old contents.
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
        // Only 0 is changed, to 1; any other value is stored as given, negatives included.
        // setChairCount(0) gives 1, and setChairCount(-2) gives -2.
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
        // Same rule as setChairCount: 0 becomes 1, every other value is stored as given.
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

    /**
     * Sets roomId2, which is read back through getRoomId2.
     */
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
        // Uses the ARouter TextUtils, so both null and an empty string count as no password.
        return !com.alibaba.android.arouter.utils.TextUtils.isEmpty(password);
    }

    public boolean isOwner() {
        // Looks up the service on every call and compares the current user's id with ownerId, so
        // the answer follows whoever is logged in. While ownerId is still 0, it is true only for a
        // user id of 0.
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
        // Both parts must hold. State 1 with flag 1 never set, or stored as off, gives false, and
        // so does flag 1 on with any other state.
        return state == 1 && flags.get(1);
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setFlag(int flag, int val) {
        // Only flag 3 with value 0 touches ready. Setting flag 3 to 1 does not set ready back to
        // true, and other flags leave it alone.
        if (flag == 3 && val == 0) {
            setReady(false);
        }
        // Only val 1 maps to true; 0, 2 or -1 are all stored as false. For example, setFlag(1, 2)
        // makes hasFlag(1) false.
        flags.put(flag, val == 1);
    }

    public boolean hasFlag(int flag) {
        return flags.get(flag);
    }

    public boolean isVoiceOn() {
        return voiceOn;
    }

    public void setVoiceOn(boolean voiceOn) {
        this.voiceOn = voiceOn;
    }

    /** The room state as set by setState (1 open). */
    public int getRoomState() {
        return state;
    }

    /** The room's heat (RoomInfo.heat of the enter reply). */
    public long getHeat() {
        return heat;
    }

    public void setHeat(long heat) {
        this.heat = heat;
    }

    public boolean isVip() {
        return vip;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }

    /** The room's welcome text for entering users (40006). */
    public String getReception() {
        return reception;
    }

    public void setReception(String reception) {
        this.reception = reception;
    }

    /** The owner is in the room (set from the member list). */
    public boolean isOwnerOnline() {
        return ownerOnline;
    }

    public void setOwnerOnline(boolean ownerOnline) {
        this.ownerOnline = ownerOnline;
    }


    // Values of the enter reply (RoomService2.initRoomInfo) and of the pushes that change them.
    private String greeting;
    private int category;
    /**
     * Written by setVoice and read only through getAudioProfile; the class has no getVoice.
     */
    private int voice;
    private String labelUrl;
    private long imageId;
    private boolean showChairButton;
    private int sdkType;
    private int chairCharmStatus;
    private int ownerChairCharm;
    private boolean showRedEnvelope;
    /**
     * Stored as the array reference the caller passes, and getDecorateList hands back that same
     * array.
     */
    private RoomProtos2.DecorateItem[] decorateList;
    private int clanChairLimit;

    public String getGreeting() {
        return greeting;
    }

    public void setGreeting(String greeting) {
        this.greeting = greeting;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    /** The voice quality of the enter reply, which the voice channel takes as its audio profile. */
    public int getAudioProfile() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public void setLabelUrl(String labelUrl) {
        this.labelUrl = labelUrl;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long imageId) {
        this.imageId = imageId;
    }

    public boolean isShowChairButton() {
        return showChairButton;
    }

    public void setShowChairButton(boolean showChairButton) {
        this.showChairButton = showChairButton;
    }

    public int getSdkType() {
        return sdkType;
    }

    public void setSdkType(int sdkType) {
        this.sdkType = sdkType;
    }

    public int getChairCharmStatus() {
        return chairCharmStatus;
    }

    public void setChairCharmStatus(int chairCharmStatus) {
        this.chairCharmStatus = chairCharmStatus;
    }

    public int getOwnerChairCharm() {
        return ownerChairCharm;
    }

    public void setOwnerChairCharm(int ownerChairCharm) {
        this.ownerChairCharm = ownerChairCharm;
    }

    public boolean isShowRedEnvelope() {
        return showRedEnvelope;
    }

    public void setShowRedEnvelope(boolean showRedEnvelope) {
        this.showRedEnvelope = showRedEnvelope;
    }

    public RoomProtos2.DecorateItem[] getDecorateList() {
        return decorateList;
    }

    public void setDecorateList(RoomProtos2.DecorateItem[] decorateList) {
        this.decorateList = decorateList;
    }

    public int getClanChairLimit() {
        return clanChairLimit;
    }

    public void setClanChairLimit(int clanChairLimit) {
        this.clanChairLimit = clanChairLimit;
    }
}
