/*
 * Mutable holder for one player's profile and seat data in a room, with a selection flag kept
 * alongside it. It has no logic: each getter returns what its setter last stored. Unset numeric
 * fields read as 0, strings as null and booleans as false.
 */
package com.galdador.xhx.serviceapi.room.bean;

public class PlayerBean {
    /**
     * The selection flag sits apart from the player data and starts as false.
     */
    private boolean mIsSelected;
    private String mIcon;
    private int resTime;
    private long id;//玩家数据(用户id)
    private int sex;//用户性别
    private String name;//用户昵称
    private int wealthLevel;//用户财富等级
    private int charmLevel;//用户魅力等级
    /**
     * Stored as given; nothing in this class checks it against any chair.
     */
    private int chairId;
    /**
     * Stored as an int, so any value passed must fit in 32 bits; a millisecond count from
     * System.currentTimeMillis would not fit.
     */
    private int createAt;

    private boolean isRoomOwner;
    public int getChairId() {
        return chairId;
    }

    public void setChairId(int chairId) {
        this.chairId = chairId;
    }

    public boolean isSelected() {
        return mIsSelected;
    }

    public void setSelected(boolean selected) {
        mIsSelected = selected;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getResTime() {
        return resTime;
    }

    public void setResTime(int resTime) {
        this.resTime = resTime;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public String getIcon() {
        return mIcon;
    }

    public void setIcon(String icon) {
        mIcon = icon;
    }

    public boolean isRoomOwner() {
        return isRoomOwner;
    }

    public void setRoomOwner(boolean roomOwner) {
        isRoomOwner = roomOwner;
    }

    /**
     * These three 64-bit values are stored unchanged, and no bit of flags or flags2 is read inside
     * this class.
     */
    private long id2;
    private long flags;
    private long flags2;

    public long getId2() {
        return id2;
    }

    public void setId2(long id2) {
        this.id2 = id2;
    }

    public long getFlags() {
        return flags;
    }

    public void setFlags(long flags) {
        this.flags = flags;
    }

    public long getFlags2() {
        return flags2;
    }

    public void setFlags2(long flags2) {
        this.flags2 = flags2;
    }
}
