/*
 * Plain holder for one broadcast entry, filled through setters with no checks of its own, so any
 * field not set stays at its Java default of 0 or null. Several fields, among them id, id2, the
 * two levels, gift, createTime and viewType, can be set but not read back through this class.
 */
package com.dream.serviceapi.hall.bean;

/**
 * One hall broadcast: who sent it, from which room, its text and its view type (0 to 2).
 */
public class BroadcastmakeFriendBean {
    private long id;
    private long id2;
    private long player_id;
    private long room_id;
    private String name;
    private String icon;
    private int sex;
    private int charm_level;
    private int wealth_level;
    private String broadcast_content;
    private String gift;
    private long createTime;
    private int viewType;
    private int age;
    private int online;
    private String city;

    public void setId(long id) { this.id = id; }

    public void setId2(long id2) { this.id2 = id2; }

    /**
     * player_id and room_id are longs, so a value never set reads as 0, not null.
     */
    public long getPlayer_id() { return player_id; }

    public void setPlayer_id(long player_id) { this.player_id = player_id; }

    public long getRoom_id() { return room_id; }
    public void setRoom_id(long room_id) { this.room_id = room_id; }

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public String getIcon() { return icon; }

    public void setIcon(String icon) { this.icon = icon; }

    public int getSex() { return sex; }

    public void setSex(int sex) { this.sex = sex; }

    public void setCharm_level(int charm_level) { this.charm_level = charm_level; }

    public void setWealth_level(int wealth_level) { this.wealth_level = wealth_level; }

    /**
     * Read in Kotlin as broadcast_content by BroadcastPresenter, which drops null and blank texts
     * and removes duplicates before listing them as phrases.
     */
    public String getBroadcast_content() { return broadcast_content; }

    public void setBroadcast_content(String broadcast_content) { this.broadcast_content = broadcast_content; }

    public void setGift(String gift) { this.gift = gift; }

    public void setCreateTime(long createTime) { this.createTime = createTime; }

    public void setViewType(int viewType) { this.viewType = viewType; }

    public int getAge() { return age; }

    public void setAge(int age) { this.age = age; }

    public int getOnline() { return online; }

    public void setOnline(int online) { this.online = online; }

    public String getCity() { return city; }

    public void setCity(String city) { this.city = city; }
}
