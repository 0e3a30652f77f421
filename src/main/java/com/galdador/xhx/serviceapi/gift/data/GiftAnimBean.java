/*
 * Carries everything needed to show one gift animation: the gift's display data, the sender and
 * receiver, room identifiers, and optional chest or gem details. All of it is set through plain
 * setters and read back through getters, with no validation, so strings may stay null. Besides
 * storage, the class keeps one timing rule: a start timestamp, set with setTsDownloadWhenShow,
 * plus a fixed 3000 ms grace window. getTimeoutDuration and getLeftDuration combine that window
 * with the animation duration, so callers should record the start timestamp before asking how much
 * time remains.
 */
package com.galdador.xhx.serviceapi.gift.data;

import com.dalvenix.core.util.DontProguardClass;

/**
 * 动画model
 */
@DontProguardClass
public class GiftAnimBean {

    private int mGiftId;
    private String mGiftIconUrl;
    private String mImgSmallAnimUrl;
    private String mMutAnimationPath;
    /**
     * Animation length in milliseconds, since getLeftDuration compares it with differences of
     * System.currentTimeMillis and getTimeoutDuration adds the 3000 ms window to it.
     */
    private long mDuration;
    private String mGiftName;
    private String mGiftDescription;
    private int mPrice;
    private int mGiftType;
    private int mTransfer;
    private int mPage;
    private int mIndex;
    private int mRewardNum;
    private int mDynamic;
    private int mGiftWealthLevel;
    private long mSenderId;
    private String mSenderName;
    private String mSenderIconUrl;
    private String mReceiverName;
    private long mReceiverId;
    private String mReceiverIconUrl;
    /**
     * Kept apart from mRoomId and mRoomId2, and nothing in this class ties the three room ids
     * together.
     */
    private long mSpecificRoomId;
    private int mGiftNum;

    private long mRoomId;
    private long mRoomId2;
    private boolean mIsRoomGift; //是否是房间礼物

    /**
     * Separate from mBgType: each has its own accessor pair, and neither is derived from the other
     * here.
     */
    private int mAnimBgType;

    private boolean mIsGemAnim; //是否宝石动画

    private int mBoxId; //宝箱id
    private int mBoxCountDown; //宝箱倒计时

    private boolean mShowMask;


    private String mMessage;
    private String mRoomName;
    private long mSendTime;
    private int mGiftCategory;

    private int mBgType;

    /**
     * Epoch milliseconds at which showing began, written only through setTsDownloadWhenShow; 0
     * means it was never set.
     */
    private long mStartShowTime;

    /**
     * Grace window in milliseconds during which elapsed time does not count against mDuration;
     * getTimeoutDuration adds it once, and getLeftDuration skips it before counting down.
     */
    private static final int DOWNLOAD_DURATION = 3000;

    public GiftAnimBean() {
        // With 0 here, getLeftDuration treats the whole current epoch time as elapsed, so a bean
        // whose start was never set reports 0 left for any realistic duration.
        mStartShowTime = 0;
    }

    /**
     * getLeftDuration subtracts this value from System.currentTimeMillis, so it must come from
     * that same clock.
     */
    public void setTsDownloadWhenShow(long ts) {
        mStartShowTime = ts;
    }

    public long getTsDownloadWhenShow() {
        return mStartShowTime;
    }

    public boolean isGemAnim() {
        return mIsGemAnim;
    }

    public void setIsGemAnim(boolean isGemAnim) {
        mIsGemAnim = isGemAnim;
    }

    public int getBoxId() {
        return mBoxId;
    }

    public void setBoxId(int boxId) {
        mBoxId = boxId;
    }

    public int getBoxCountDown() {
        return mBoxCountDown;
    }

    public void setBoxCountDown(int boxCountDown) {
        mBoxCountDown = boxCountDown;
    }

    public int getGiftId() {
        return mGiftId;
    }

    public void setGiftId(int giftId) {
        mGiftId = giftId;
    }

    public String getGiftIconUrl() {
        return mGiftIconUrl;
    }

    public void setGiftIconUrl(String giftIconUrl) {
        mGiftIconUrl = giftIconUrl;
    }

    public String getImgSmallAnimUrl() {
        return mImgSmallAnimUrl;
    }

    public void setImgSmallAnimUrl(String imgSmallAnimUrl) {
        mImgSmallAnimUrl = imgSmallAnimUrl;
    }

    public String getMutAnimationPath() {
        return mMutAnimationPath;
    }

    public void setMutAnimationPath(String mutAnimationPath) {
        mMutAnimationPath = mutAnimationPath;
    }

    public long getDuration() {
        return mDuration;
    }

    public void setDuration(long duration) {
        mDuration = duration;
    }

    public String getGiftName() {
        return mGiftName;
    }

    public void setGiftName(String giftName) {
        mGiftName = giftName;
    }

    public String getGiftDescription() {
        return mGiftDescription;
    }

    public void setGiftDescription(String giftDescription) {
        mGiftDescription = giftDescription;
    }

    public int getPrice() {
        return mPrice;
    }

    public void setPrice(int price) {
        mPrice = price;
    }

    public int getGiftType() {
        return mGiftType;
    }

    public void setGiftType(int giftType) {
        mGiftType = giftType;
    }

    public int getTransfer() {
        return mTransfer;
    }

    public void setTransfer(int transfer) {
        mTransfer = transfer;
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

    public int getRewardNum() {
        return mRewardNum;
    }

    public void setRewardNum(int rewardNum) {
        mRewardNum = rewardNum;
    }

    public int getDynamic() {
        return mDynamic;
    }

    public void setDynamic(int dynamic) {
        mDynamic = dynamic;
    }

    public int getGiftWealthLevel() {
        return mGiftWealthLevel;
    }

    public void setGiftWealthLevel(int giftWealthLevel) {
        mGiftWealthLevel = giftWealthLevel;
    }

    public long getSenderId() {
        return mSenderId;
    }

    public void setSenderId(long senderId) {
        mSenderId = senderId;
    }

    public String getSenderName() {
        return mSenderName;
    }

    public void setSenderName(String senderName) {
        mSenderName = senderName;
    }

    public String getSenderIconUrl() {
        return mSenderIconUrl;
    }

    public void setSenderIconUrl(String senderIconUrl) {
        mSenderIconUrl = senderIconUrl;
    }

    public String getReceiverName() {
        return mReceiverName;
    }

    public void setReceiverName(String receiverName) {
        mReceiverName = receiverName;
    }

    public long getReceiverId() {
        return mReceiverId;
    }

    public void setReceiverId(long receiverId) {
        mReceiverId = receiverId;
    }

    public String getReceiverIconUrl() {
        return mReceiverIconUrl;
    }

    public void setReceiverIconUrl(String receiverIconUrl) {
        mReceiverIconUrl = receiverIconUrl;
    }

    public long getSpecificRoomId() {
        return mSpecificRoomId;
    }

    public void setSpecificRoomId(long specificRoomId) {
        mSpecificRoomId = specificRoomId;
    }

    public int getGiftNum() {
        return mGiftNum;
    }

    public void setGiftNum(int giftNum) {
        mGiftNum = giftNum;
    }

    public long getRoomId() {
        return mRoomId;
    }

    public void setRoomId(long roomId) {
        mRoomId = roomId;
    }

    public boolean isRoomGift() {
        return mIsRoomGift;
    }

    public void setRoomGift(boolean roomGift) {
        mIsRoomGift = roomGift;
    }

    public int getAnimBgType() {
        return mAnimBgType;
    }

    public void setAnimBgType(int animBgType) {
        mAnimBgType = animBgType;
    }

    public boolean getShowMask() {
        return mShowMask;
    }

    public void setShowMask(boolean isShow) {
        mShowMask = isShow;
    }

    public String getMessage() {
        return mMessage;
    }

    public void setMessage(String message) {
        mMessage = message;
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

    public int getGiftCategory() {
        return mGiftCategory;
    }

    public void setGiftCategory(int giftCategory) {
        mGiftCategory = giftCategory;
    }

    public int getBgType() {
        return mBgType;
    }

    public void setBgType(int bgType) {
        mBgType = bgType;
    }

    public long getRoomId2() {
        return mRoomId2;
    }

    public void setRoomId2(long roomId2) {
        mRoomId2 = roomId2;
    }

    /**
     * Upper bound for the whole show: duration plus the 3000 ms window, so 5000 gives 8000,
     * whatever the start timestamp is.
     */
    public long getTimeoutDuration() {
        return mDuration + DOWNLOAD_DURATION;
    }

    public long getLeftDuration() {
        // Elapsed time is measured from the recorded start on each call, so the result shrinks as
        // time passes without any state changing.
        long curr = System.currentTimeMillis();
        long diff = curr - mStartShowTime;
        // Past the window, only the overrun beyond 3000 ms is subtracted. With a duration of 5000
        // and 4500 elapsed, the result is 5000 - 1500 = 3500. With 9000 elapsed, it is 5000 -
        // 6000, clamped to 0.
        if (diff >= DOWNLOAD_DURATION) {
            return Math.max(0, mDuration - (diff - DOWNLOAD_DURATION));
        } else {
            // Taken in the first 3000 ms and also when the start timestamp lies in the future,
            // since diff is then negative.
            return mDuration;
        }
    }

    @Override
    public String toString() {
        // Names every instance field, in an order that differs from the declarations; null strings
        // print as null inside the quotes.
        return "GiftAnimBean{" +
                "mGiftId=" + mGiftId +
                ", mGiftIconUrl='" + mGiftIconUrl + '\'' +
                ", mImgSmallAnimUrl='" + mImgSmallAnimUrl + '\'' +
                ", mMutAnimationPath='" + mMutAnimationPath + '\'' +
                ", mDuration=" + mDuration +
                ", mGiftName='" + mGiftName + '\'' +
                ", mGiftDescription='" + mGiftDescription + '\'' +
                ", mPrice=" + mPrice +
                ", mGiftType=" + mGiftType +
                ", mTransfer=" + mTransfer +
                ", mPage=" + mPage +
                ", mIndex=" + mIndex +
                ", mRewardNum=" + mRewardNum +
                ", mDynamic=" + mDynamic +
                ", mGiftWealthLevel=" + mGiftWealthLevel +
                ", mSenderId=" + mSenderId +
                ", mSenderName='" + mSenderName + '\'' +
                ", mSenderIconUrl='" + mSenderIconUrl + '\'' +
                ", mReceiverName='" + mReceiverName + '\'' +
                ", mReceiverId=" + mReceiverId +
                ", mReceiverIconUrl='" + mReceiverIconUrl + '\'' +
                ", mGiftNum=" + mGiftNum +
                ", mRoomId=" + mRoomId +
                ", mRoomId2=" + mRoomId2 +
                ", mIsRoomGift=" + mIsRoomGift +
                ", mAnimBgType=" + mAnimBgType +
                ", mSpecificRoomId=" + mSpecificRoomId +
                ", mIsGemAnim=" + mIsGemAnim +
                ", mBoxId=" + mBoxId +
                ", mBoxCountDown=" + mBoxCountDown +
                ", mShowMask=" + mShowMask +
                ", mStartShowTime=" + mStartShowTime +
                ", mMessage='" + mMessage + '\'' +
                ", mRoomName='" + mRoomName + '\'' +
                ", mSendTime=" + mSendTime +
                ", mGiftCategory=" + mGiftCategory +
                ", mBgType=" + mBgType +
                '}';
    }
}
