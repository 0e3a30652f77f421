/*
 * Holds one room entry for the hall list as plain get/set properties. There is no validation or
 * derived value, so any setter accepts any value, including null strings and negative counts. It
 * extends CommonRecyclerBaseBean so it can sit in the same recycler data as other beans of that
 * base. It is also Serializable, so every field, including the Common.RoomType value, must stay
 * serializable for instances to be written out.
 */
package com.dream.serviceapi.hall.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

import proto.client.Common;

@DontProguardClass
public class HallItemBean extends CommonRecyclerBaseBean implements Serializable {
    private int category;
    /**
     * Kept as an int rather than a boolean; the getter and setter pass the raw number through
     * unchanged.
     */
    private int isShow;
    private long id;

    public long getInRoomId() {
        return inRoomId;
    }

    public void setInRoomId(long inRoomId) {
        this.inRoomId = inRoomId;
    }

    private long inRoomId;
    private Common.RoomType type;
    private long id2;
    private String name;
    private String iconUrl;
    private long online;
    private boolean hasPsw;
    /**
     * Stored and returned as given; nothing in this class reads or tests its bits.
     */
    private int flag;

    public String getRecomWord() {
        return recomWord;
    }

    public void setRecomWord(String recomWord) {
        this.recomWord = recomWord;
    }

    private String recomWord;

    private long hot;

    public long getFansNum() {
        return fansNum;
    }

    public void setFansNum(long fansNum) {
        this.fansNum = fansNum;
    }

    private long fansNum;

    public int getHighQualityOnline() {
        return highQualityOnline;
    }

    public void setHighQualityOnline(int highQualityOnline) {
        this.highQualityOnline = highQualityOnline;
    }

    private int highQualityOnline;

    /**
     * Sets the inherited uniqueId to the decimal string of System.currentTimeMillis(), so two
     * beans built within the same millisecond get the same uniqueId.
     */
    public HallItemBean() {
        uniqueId = Long.toString(System.currentTimeMillis());
    }


    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Common.RoomType getType() {
        return type;
    }

    public void setType(Common.RoomType type) {
        this.type = type;
    }

    public long getId2() {
        return id2;
    }

    public void setId2(long id2) {
        this.id2 = id2;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public long getOnline() {
        return online;
    }

    public void setOnline(long online) {
        this.online = online;
    }

    public boolean isHasPsw() {
        return hasPsw;
    }

    public void setHasPsw(boolean hasPsw) {
        this.hasPsw = hasPsw;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public long getHot() {
        return hot;
    }

    public void setHot(long hot) {
        this.hot = hot;
    }
}
