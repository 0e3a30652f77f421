/*
 * Serializable holder for one on-screen gift broadcast. The GiftAnimBean constructor copies
 * sender, receiver, room, gift and price values out of a gift animation record, and plain getters
 * and setters expose each field afterwards. The constructor does not fill type, receiveId or the
 * award array, so those stay at their defaults until their setters are called. toString prints
 * every field except the award array.
 */
package com.dream.toffee.common.data;

import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;

import java.io.Serializable;

import proto.gift.AwardProtos;

@DontProguardClass
public class FlyScreenBean implements Serializable {
    private long toId;//接受者id
    /**
     * Kept apart from toId: the constructor fills toId from the receiver id but leaves receiveId
     * at 0.
     */
    private long receiveId;
    private String giftIcon;//礼物icon
    /**
     * Takes the animation record's specific room id, while mRoomId and sceneId both take its plain
     * room id.
     */
    private long roomCornet;
    private int wealthLevel;//财富等级
    private long sceneId;//场景id
    private String giftName;//礼物名
    private String toName;//接受者姓名
    private int giftNumber;//礼物个数
    /**
     * The constructor fills both fromName and mSenderName from the same sender name.
     */
    private String fromName;//发送礼物者姓名
    /**
     * Filled with the small animation image URL, not a user avatar.
     */
    private String icon;
    private String receive_icon;//接收者icon
    private long mRoomId;
    private String mSenderIconUrl;
    private long mSenderId;
    /**
     * The constructor never sets this, so it stays 0 unless setType is called.
     */
    private int mType;
    private String mNoticeContent;
    private int mGiftId;
    private String mSenderName;
    private int mBgType;
    private int mPrice;
    private AwardProtos.AwardItem[] luckAwards;//幸运礼物附加的奖励

    /**
     * Leaves every field at 0 or null, for callers that fill the bean through setters.
     */
    public FlyScreenBean() {
    }

    public FlyScreenBean(GiftAnimBean animBean) {
        // A null record gives the same all-default bean as the no-arg constructor instead of
        // throwing.
        if (null == animBean) {
            return;
        }
        setRoomCornet(animBean.getSpecificRoomId());
        setRoomId(animBean.getRoomId());
        // Scene id also copies the room id, so getSceneId and getRoomId agree for beans built
        // here.
        setSceneId(animBean.getRoomId());
        setFromName(animBean.getSenderName());
        setSenderIconUrl(animBean.getSenderIconUrl());
        setSenderId(animBean.getSenderId());
        setToId(animBean.getReceiverId());
        setToName(animBean.getReceiverName());
        setReceive_icon(animBean.getReceiverIconUrl());
        setIcon(animBean.getImgSmallAnimUrl());
        setGiftName(animBean.getGiftName());
        setGiftIcon(animBean.getGiftIconUrl());
        setGiftNumber(animBean.getGiftNum());
        setWealthLevel(animBean.getGiftWealthLevel());
        setNoticeContent(animBean.getMessage());
        setGiftId(animBean.getGiftId());
        setSenderName(animBean.getSenderName());
        setBgType(animBean.getBgType());
        setPrice(animBean.getPrice());
    }

    public long getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(long receiveId) {
        this.receiveId = receiveId;
    }

    public long getRoomCornet() {
        return roomCornet;
    }

    public void setRoomCornet(long roomCornet) {
        this.roomCornet = roomCornet;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setSceneId(long sceneId) {
        this.sceneId = sceneId;
    }

    public long getSceneId() {
        return sceneId;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(int giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getReceive_icon() {
        return receive_icon;
    }

    public void setReceive_icon(String receive_icon) {
        this.receive_icon = receive_icon;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public long getToId() {
        return toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public String getGiftIcon() {
        return giftIcon;
    }

    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    public String getSenderIconUrl() {
        return mSenderIconUrl;
    }

    public void setSenderIconUrl(String senderIconUrl) {
        this.mSenderIconUrl = senderIconUrl;
    }

    public long getSenderId() {
        return mSenderId;
    }

    public void setSenderId(long senderId) {
        this.mSenderId = senderId;
    }

    public int getType() {
        return mType;
    }

    public void setType(int type) {
        this.mType = type;
    }

    public String getNoticeContent() {
        return mNoticeContent;
    }

    public void setNoticeContent(String noticeContent) {
        this.mNoticeContent = noticeContent;
    }

    public int getGiftId() {
        return mGiftId;
    }

    public void setGiftId(int giftId) {
        this.mGiftId = giftId;
    }

    public String getSenderName() {
        return mSenderName;
    }

    public void setSenderName(String senderName) {
        this.mSenderName = senderName;
    }

    public int getBgType() {
        return mBgType;
    }

    public void setBgType(int bgType) {
        this.mBgType = bgType;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        this.mPrice = price;
    }

    /**
     * Stores the array reference itself, and getLuckAwards hands back the same array, so later
     * edits to its elements are seen on both sides.
     */
    public void setAwards(AwardProtos.AwardItem[] awards) {
        this.luckAwards = awards;
    }

    public AwardProtos.AwardItem[] getLuckAwards() {
        return luckAwards;
    }

    @Override
    public String toString() {
        // String fields print inside single quotes, so a null shows as 'null'; luckAwards is left
        // out.
        return "FlyScreenBean{" +
                "toId=" + toId +
                ", receiveId=" + receiveId +
                ", giftIcon='" + giftIcon + '\'' +
                ", roomCornet=" + roomCornet +
                ", wealthLevel=" + wealthLevel +
                ", sceneId=" + sceneId +
                ", giftName='" + giftName + '\'' +
                ", toName='" + toName + '\'' +
                ", giftNumber=" + giftNumber +
                ", fromName='" + fromName + '\'' +
                ", icon='" + icon + '\'' +
                ", receive_icon='" + receive_icon + '\'' +
                ", mRoomId=" + mRoomId +
                ", mSenderIconUrl='" + mSenderIconUrl + '\'' +
                ", mSenderId=" + mSenderId +
                ", mType=" + mType +
                ", mNoticeContent='" + mNoticeContent + '\'' +
                ", mGiftId=" + mGiftId +
                ", mSenderName='" + mSenderName + '\'' +
                ", mBgType=" + mBgType +
                ", mPrice=" + mPrice +
                '}';
    }
}
