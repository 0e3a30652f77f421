/*
 * Wraps one GiftProto.GiftInfo and adds the state a gift list needs: page, index, a selection flag
 * and several resource URLs, each set separately by callers. Most getters read straight through to
 * the wrapped GiftInfo at call time instead of copying its values. When the config type is 11, the
 * constructor also parses the item's extraData into a GiftStyle, which getNoticeData exposes.
 */
package com.galdador.xhx.serviceapi.gift.data;

import android.support.annotation.Nullable;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.dalvenix.core.util.DontProguardClass;

import app.proto2.GiftProto;

/**
 * 当前语音聊天室礼物列表的实体
 */
@DontProguardClass
public class GiftsBean {
    /**
     * Assigned only by the one-argument constructor and never replaced, since no setter exists for
     * it.
     */
    private GiftProto.GiftInfo mGiftConfigItem;
    private int mPage;             //第几页
    private int mIndex;            //所在位置
    private boolean mIsSelect;
    private String mGiftIcon;
    private String mSmallAnimUrl;
    private String mMutAnimationUrl;
    private String mActivtMarkUrl;
    private String mActivtMarkTwoUrl;

    /**
     * Set only inside the constructor and never changed afterwards.
     */
    private GiftProto.GiftStyle mNoticeData;

    /**
     * Leaves mGiftConfigItem null, so on an instance built this way only the locally stored page,
     * index, selection and URL fields can be read.
     */
    public GiftsBean() {
    }

    public GiftProto.GiftInfo getGiftConfigItem() {
        return mGiftConfigItem;
    }

    /**
     * giftConfigItem must be non-null, because its type is read at once.
     */
    public GiftsBean(GiftProto.GiftInfo giftConfigItem) {
        mGiftConfigItem = giftConfigItem;
        if (mGiftConfigItem.type == 11) {
            try {
                // If the bytes are malformed, the stack trace is printed and construction still
                // succeeds, leaving mNoticeData null.
                mNoticeData = GiftProto.GiftStyle.fromBytes(mGiftConfigItem.extraData);
            } catch (InvalidProtocolBufferNanoException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Config type, the value the constructor checks against 11; it is distinct from getGifType,
     * which returns the separate giftType field.
     */
    public int getType() {
        return mGiftConfigItem.type;
    }

    public int getPage() {
        return mPage;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getIndex() {
        return mIndex;
    }

    public void setIndex(int Index) {
        mIndex = Index;
    }

    public int getGiftId() {
        return mGiftConfigItem.giftId;
    }

    public int getCategoryId() {
        return mGiftConfigItem.categoryId;
    }

    public String getVersion() {
        return mGiftConfigItem.version;
    }


    public String getName() {
        return mGiftConfigItem.name;
    }


    public String getGiftDescription() {
        return mGiftConfigItem.giftDescription;
    }

    public int getPrice() {
        return mGiftConfigItem.price;
    }

    public int getGifType() {
        return mGiftConfigItem.giftType;
    }

    public int getTransfer() {
        return mGiftConfigItem.transfer;
    }

    public int getDynamic() {
        return mGiftConfigItem.dynamic;
    }

    public int getGiftWealthLevel() {
        return mGiftConfigItem.giftWealthLevel;
    }

    public boolean showInRoom() {
        return mGiftConfigItem.showInRoom;
    }

    public long getDuration() {
        return mGiftConfigItem.duration;
    }

    public boolean isSelect() {
        return mIsSelect;
    }

    public void setSelect(boolean select) {
        mIsSelect = select;
    }

    public String getGiftIcon() {
        return mGiftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        mGiftIcon = giftIcon;
    }

    public String getSmallAnimUrl() {
        return mSmallAnimUrl;
    }

    public void setSmallAnimUrl(String smallAnimUrl) {
        mSmallAnimUrl = smallAnimUrl;
    }

    public String getMutAnimationUrl() {
        return mMutAnimationUrl;
    }

    public void setMutAnimationUrl(String mutAnimationUrl) {
        mMutAnimationUrl = mutAnimationUrl;
    }

    public boolean isWeekGift() {
        return mGiftConfigItem.isWeekGift;
    }

    public String getActivtMarkUrl() {
        return mActivtMarkUrl;
    }

    public void setActivtMarkUrl(String activtMarkUrl) {
        mActivtMarkUrl = activtMarkUrl;
    }

    public String getActivtMarkTwoUrl() {
        return mActivtMarkTwoUrl;
    }

    public void setActivtMarkTwoUrl(String activtMarkTwoUrl) {
        mActivtMarkTwoUrl = activtMarkTwoUrl;
    }

    public int getRoomPattern() {
        return mGiftConfigItem.roomPattron;
    }

    public int getGiftDetail() {
        return mGiftConfigItem.giftDetail;
    }

    public int getBoxCountDown() {
        return mGiftConfigItem.boxCountdown;
    }

    public boolean getIsMaskOn() {
        return mGiftConfigItem.isMaskOn;
    }

    public int getClassifyId() {
        return mGiftConfigItem.classify;
    }

    /**
     * Null for any type other than 11, or when parsing extraData failed.
     */
    @Nullable
    public GiftProto.GiftStyle getNoticeData() {
        return mNoticeData;
    }
}
