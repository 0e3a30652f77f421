/*
 * Holds one gift entry for a new-user gift: id, image, name, count, description and an int marker,
 * each with a plain getter and setter and no validation.
 */
package com.galdador.xhx.serviceapi.gift.data;

import com.dalvenix.core.util.DontProguardClass;

/**
 * 功能描述:用于标识新用户礼包
 */
@DontProguardClass
public class NewUserGiftBean {

    private int mGiftId;
    private String mGiftImage;
    private String mGiftName;
    /**
     * Kept as an int rather than a boolean; nothing here maps its values, so callers compare them
     * themselves.
     */
    private int mNewUserGift; //是否是新手礼物
    /**
     * Stored as given, so zero or negative counts are not rejected.
     */
    private int mGiftNum;
    private String mDescription;

    public int getGiftId() {
        return mGiftId;
    }

    public void setGiftId(int giftId) {
        mGiftId = giftId;
    }


    public String getGiftImage() {
        return mGiftImage;
    }

    public void setGiftImage(String giftImage) {
        mGiftImage = giftImage;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }


    public int getNewUserGift() {
        return mNewUserGift;
    }

    public void setNewUserGift(int newUserGift) {
        mNewUserGift = newUserGift;
    }

    public int getGiftNum() {
        return mGiftNum;
    }

    public void setGiftNum(int giftNum) {
        mGiftNum = giftNum;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }


}
