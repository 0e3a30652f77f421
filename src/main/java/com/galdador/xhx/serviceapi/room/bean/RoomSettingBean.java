/*
 * Collects a room's settings, among them voice mode, chair-limit display, name, password,
 * greeting, category, pattern and charm status. Every setter returns this, so one object can be
 * filled in a single chained expression, as in new RoomSettingBean().setRoomName(n).setRoomPsw(p).
 * No value is checked, and numeric codes are stored exactly as given.
 */
package com.galdador.xhx.serviceapi.room.bean;

public class RoomSettingBean {

    /**
     * 语音模式
     */
    private int mRoomVoiceMode;
    /**
     * Defaults to false, like the other fields, which default to 0 or null until a setter runs.
     */
    private boolean mShowChairLimit;
    /**
     * 房间名
     */
    private String mRoomName;
    /**
     * 房间密码
     */
    private String mRoomPsw;
    /**
     * 房间欢迎语
     */
    private String mRoomGreeting;
    /**
     * 房间类型
     */
    private int mRoomCategory;
    /**
     * 房间玩法
     */
    private int mRoomPattern;
    /**
     * 房间魅力值开启
     */
    private int mRoomCharmStatus;

    public boolean isShowChairLimit() {
        return mShowChairLimit;
    }

    /**
     * Returns this rather than void, which allows chaining but departs from the JavaBeans setter
     * form.
     */
    public RoomSettingBean setShowChairLimit(boolean showChairLimit) {
        mShowChairLimit = showChairLimit;
        return this;
    }

    public int getRoomVoiceMode() {
        return mRoomVoiceMode;
    }

    public RoomSettingBean setRoomVoiceMode(int roomVoiceMode) {
        mRoomVoiceMode = roomVoiceMode;
        return this;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public RoomSettingBean setRoomName(String roomName) {
        mRoomName = roomName;
        return this;
    }

    public String getRoomPsw() {
        return mRoomPsw;
    }

    public RoomSettingBean setRoomPsw(String roomPsw) {
        mRoomPsw = roomPsw;
        return this;
    }

    public String getRoomGreeting() {
        return mRoomGreeting;
    }

    public RoomSettingBean setRoomGreeting(String roomGreeting) {
        mRoomGreeting = roomGreeting;
        return this;
    }

    public int getRoomCategory() {
        return mRoomCategory;
    }

    /**
     * Category, pattern and charm status are plain ints, so any range rule lies with the caller.
     */
    public RoomSettingBean setRoomCategory(int roomCategory) {
        mRoomCategory = roomCategory;
        return this;
    }

    public int getRoomPattern() {
        return mRoomPattern;
    }

    public RoomSettingBean setRoomPattern(int roomPattern) {
        mRoomPattern = roomPattern;
        return this;
    }

    public int getRoomCharmStatus() {
        return mRoomCharmStatus;
    }

    public RoomSettingBean setRoomCharmStatus(int roomCharmStatus) {
        mRoomCharmStatus = roomCharmStatus;
        return this;
    }
}
