/*
 * Holds the fields of one room talk entry: message text, gift and emoji details, sender and
 * receiver ids and icons, room ids, follow details, a treasure box and effect assets. Values come
 * in only through setters, with no checks between fields. Getters return what was stored, except
 * getPublicText and getToName, which turn null into an empty string. TalkMessage fills a bean from
 * JSON in toBuild and turns it back into bytes through toJson in getOptions. toJson writes at most
 * nine keys, so no other field is carried in those bytes.
 */
package com.galdador.xhx.serviceapi.room.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;
import java.util.List;

import app.proto2.ProtoMessages2;

import org.json.JSONException;
import org.json.JSONObject;

@DontProguardClass
public class TalkBean implements Serializable {
    /**
     * Plain int with no range check. It reads 0 until setType is called, and it is both the first
     * key toJson writes and the first value toString prints.
     */
    private int type;
    private int wealthLevel;
    /**
     * Starts as an empty string, but setGiftName stores whatever it is given, so getGiftName
     * returns null after setGiftName(null).
     */
    private String mGiftName = "";
    private boolean isFirstCharge;
    private String gameGlory;
    /**
     * One of three receiver ids kept side by side with mReceiverId and receiveId. Setting one
     * never changes the others, and only toId is written by toJson.
     */
    private long toId;
    /**
     * May hold null. getToName maps null to an empty string, but toJson and toString read the
     * field itself.
     */
    private String toName;
    private int value;
    private String giftImg;
    private int giftNum;
    private int charmLevel;
    private int emojiId;
    private int freeFlag;
    private int giftId;
    private int giftPrice;
    private int createAt;
    private int voice;
    private String name;
    /**
     * mRoomId and mRoomId2 are independent; toString prints both and toJson writes neither.
     */
    private long mRoomId;
    private long mReceiverId;
    private boolean bigReward;
    /**
     * goldVoice goes into toJson while voice does not, though toString prints both plain ints.
     */
    private int goldVoice;
    private long sendId;
    private long receiveId;
    /**
     * setEffects stores the caller's list reference and getEffects hands back that same list, so
     * changes made through either side are shared. Neither toJson nor toString includes it.
     */
    private List<ProtoMessages2.AssetItem> mEffects;
    /**
     * followId and followName show in toString. followMsg, followModeName and followType, declared
     * further down, show nowhere but through their getters.
     */
    private long followId;
    private String followName;
    private long mRoomId2;
    private String mRoomName;
    /**
     * A long, unlike createAt, which is an int; nothing links the two.
     */
    private long mSendTime;
    private String followMsg;
    private String followModeName;
    private String mMsg;
    private int mTreasureBoxId;
    /**
     * setCostFreeFlag never updates costFreeFlagName, which starts as an empty string and changes
     * only through its own setter.
     */
    private int costFreeFlag;
    private String costFreeFlagName = "";
    /**
     * headIcon, mSenderIcon and mReceiveIcon are separate plain strings returned as stored, null
     * included. None of them appear in toString or toJson.
     */
    private String headIcon;
    private String publicText;

    private String mReceiveIcon;
    private String mSenderIcon;

    public void setPublicText(String publicText) {
        this.publicText = publicText;
    }

    public String getPublicText() {
        // Null, the value before any set, comes back as an empty string so callers can use the
        // result without a check; the setter itself accepts null.
        return publicText == null ? "" : publicText;
    }

    public int getTreasureBoxId() {
        return mTreasureBoxId;
    }

    public void setTreasureBoxId(int treasureBoxId) {
        mTreasureBoxId = treasureBoxId;
    }

    public String getTreasureBoxName() {
        return mTreasureBoxName;
    }

    public void setTreasureBoxName(String treasureBoxName) {
        mTreasureBoxName = treasureBoxName;
    }

    /**
     * Declared among the accessors but an ordinary field. Like followType below, it has no default
     * and is left out of toJson and toString.
     */
    private String mTreasureBoxName;

    public int getFollowType() {
        return followType;
    }

    public void setFollowType(int followType) {
        this.followType = followType;
    }

    public int getCostFreeFlag() {
        return costFreeFlag;
    }

    public void setCostFreeFlag(int costFreeFlag) {
        this.costFreeFlag = costFreeFlag;
    }

    public String getCostFreeFlagName() {
        return costFreeFlagName;
    }

    public void setCostFreeFlagName(String costFreeFlagName) {
        this.costFreeFlagName = costFreeFlagName;
    }

    private int followType;

    public String getGameGlory() {
        return gameGlory;
    }

    public void setGameGlory(String gameGlory) {
        this.gameGlory = gameGlory;
    }

    public long getToId() {
        return toId;
    }

    public void setToId(long toId) {
        this.toId = toId;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public String getGiftImg() {
        return giftImg;
    }

    public void setGiftImg(String giftImg) {
        this.giftImg = giftImg;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public int getEmojiId() {
        return emojiId;
    }

    public void setEmojiId(int emojiId) {
        this.emojiId = emojiId;
    }

    public int getFreeFlag() {
        return freeFlag;
    }

    /**
     * Sets freeFlag despite the parameter name; costFreeFlag is a separate field with its own
     * setter.
     */
    public void setFreeFlag(int free) {
        this.freeFlag = free;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public int getGiftId() {
        return giftId;
    }

    public void setGiftId(int giftId) {
        this.giftId = giftId;
    }

    public boolean isFirstCharge() {
        return isFirstCharge;
    }

    public void setFirstCharge(boolean firstCharge) {
        isFirstCharge = firstCharge;
    }

    public int getCreateAt() {
        return createAt;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public int getVoice() {
        return voice;
    }

    public void setVoice(int voice) {
        this.voice = voice;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public String getFollowMsg() {
        return followMsg;
    }

    public void setFollowMsg(String followMsg) {
        this.followMsg = followMsg;
    }

    public String getFollowModeName() {
        return followModeName;
    }

    public void setFollowModeName(String followModeName) {
        this.followModeName = followModeName;
    }

    /**
     * Writes only type, emojiId, toId, toName, giftNum, gameGlory, giftId, createAt and goldVoice.
     * Every other field is left out of the payload.
     */
    public String toJson() {
        // Stays empty if building the object throws, so on failure the method returns an empty
        // string rather than null.
        String fromData = "";
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("type", type);
            jsonObject.put("emojiId", emojiId);
            jsonObject.put("toId", toId);
            // Reads the field, not getToName, so a null name is passed to put as null, which
            // org.json treats as removing the key. gameGlory on the next lines behaves the same
            // way, and those two keys are then absent.
            jsonObject.put("toName", toName);
            jsonObject.put("giftNum", giftNum);
            jsonObject.put("gameGlory", gameGlory);

            jsonObject.put("giftId", giftId);
            jsonObject.put("createAt", createAt);
            jsonObject.put("goldVoice", goldVoice);
            fromData = jsonObject.toString();
        } catch (JSONException e) {
            // The error is only printed. A built object always prints at least {}, so an empty
            // return value marks this failure.
            e.printStackTrace();
        }
        return fromData;
    }

    public String getToName() {
        // Null maps to an empty string here, while toJson and toString still see the raw null.
        return null == toName ? "" : toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getMsg() {
        return mMsg;
    }

    public void setMsg(String msg) {
        mMsg = msg;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public void setRoomId(long roomId) {
        this.mRoomId = roomId;
    }

    public long getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(long receiverId) {
        mReceiverId = receiverId;
    }

    public boolean isBigReward() {
        return bigReward;
    }

    public void setBigReward(boolean bigReward) {
        this.bigReward = bigReward;
    }

    public int getGoldVoice() {
        return goldVoice;
    }

    public void setGoldVoice(int goldVoice) {
        this.goldVoice = goldVoice;
    }

    public long getFollowId() {
        return followId;
    }

    public void setFollowId(long followId) {
        this.followId = followId;
    }

    public String getFollowName() {
        return followName;
    }

    public void setFollowName(String followName) {
        this.followName = followName;
    }

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public long getReceiveId() {
        return receiveId;
    }

    public void setReceiveId(long receiveId) {
        this.receiveId = receiveId;
    }

    public long getRoomId2() {
        return mRoomId2;
    }

    public void setRoomId2(long roomId2) {
        mRoomId2 = roomId2;
    }

    public List<ProtoMessages2.AssetItem> getEffects() {
        return mEffects;
    }

    public void setEffects(List<ProtoMessages2.AssetItem> effects) {
        mEffects = effects;
    }

    public String getSenderIcon() {
        return mSenderIcon;
    }

    public void setSenderIcon(String senderIcon) {
        mSenderIcon = senderIcon;
    }

    public String getReceiveIcon() {
        return mReceiveIcon;
    }

    public void setReceiveIcon(String receiveIcon) {
        mReceiveIcon = receiveIcon;
    }

    public String getRoomName() {
        return mRoomName;
    }

    public void setRoomName(String roomName) {
        mRoomName = roomName;
    }

    public long getSendTime() {
        return mSendTime;
    }

    public void setSendTime(long sendTime) {
        mSendTime = sendTime;
    }

    public int getGiftPrice() {
        return giftPrice;
    }

    public void setGiftPrice(int giftPrice) {
        this.giftPrice = giftPrice;
    }

    @Override
    public String toString() {
        // Prints 30 of the 42 fields. Left out are effects, both sender and receiver icons, room
        // name, send time, follow message, mode and type, treasure box id and name, head icon and
        // public text. A null string prints as null inside the quotes.
        return "TalkBean{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", wealthLevel=" + wealthLevel +
                ", mGiftName='" + mGiftName + '\'' +
                ", isFirstCharge=" + isFirstCharge +
                ", gameGlory='" + gameGlory + '\'' +
                ", toId=" + toId +
                ", toName='" + toName + '\'' +
                ", value=" + value +
                ", giftImg='" + giftImg + '\'' +
                ", giftNum=" + giftNum +
                ", charmLevel=" + charmLevel +
                ", emojiId=" + emojiId +
                ", freeFlag=" + freeFlag +
                ", giftId=" + giftId +
                ", giftPrice=" + giftPrice +
                ", createAt=" + createAt +
                ", voice=" + voice +
                ", mRoomId=" + mRoomId +
                ", mReceiverId=" + mReceiverId +
                ", bigReward=" + bigReward +
                ", goldVoice=" + goldVoice +
                ", sendId=" + sendId +
                ", receiveId=" + receiveId +
                ", followId=" + followId +
                ", followName='" + followName + '\'' +
                ", mRoomId2=" + mRoomId2 +
                ", mMsg='" + mMsg + '\'' +
                ", costFreeFlag=" + costFreeFlag +
                ", costFreeFlagName='" + costFreeFlagName + '\'' +
                '}';
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getHeadIcon() {
        return headIcon;
    }
}
