/*
 * Mutable profile of one user, filled in field by field through setters and read back through
 * getters. Besides the basic identity, rank and level values, it holds message objects and arrays
 * for certifications, gift ranks, clan info, a bill status, asset effects and an audit profile.
 * Two getters, getUserAuditDetail and getBillPlayerCard, create an empty message on first read
 * when none was set, so they never return null. The other getters return whatever was stored,
 * including null or the same array instance. clearEggSetting resets three related prompt flags
 * together. toString prints only part of the fields.
 */
package com.dream.login.bean;

import com.dalvenix.core.util.DontProguardClass;

import app.proto2.ProtoMessages;
import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

@DontProguardClass
public class UserBean {

    private long wealth;
    private String birthday;
    private int expRank;
    /**
     * flag and flag2 are whole long values; this class has no bit helpers, so callers read and
     * write all 64 bits at once.
     */
    private long flag;
    private long flag2;
    private int fansNum;
    private String signature;
    private String city;
    private int sex;
    private String icon;
    /**
     * createAt is an int, so it cannot hold values above 2147483647.
     */
    private int createAt;

    /**
     * roomId is independent of roomName and roomIcon; setting one does not change the others.
     */
    private long roomId;
    private int wealthRank;
    private long charm;
    private long id2;
    private String name;
    private long id;
    private int exp;
    private int charmRank;
    /**
     * This array uses the C-style declarator; it is the same type as ProtoMessages2.CertifItem[].
     */
    private ProtoMessages2.CertifItem certifs[];
    /**
     * clanId is not synced with mClanInfo; setClanInfo leaves clanId unchanged.
     */
    private long clanId;
    private long mPlayerId;
    private long mGoodAccount;
    private int mSlot;
    private String friend_alias;
    private String mMind;
    private int mShortIdSlot;
    private int wealthLevel;
    private int charmLevel;

    /**
     * These booleans default to false until their setters run.
     */
    private boolean isPhoneRegister;
    private boolean hasPasswd;
    private boolean isDraw;
    private String bindphone;
    private int registerType;
    private int mCharmWeekRank;
    private int mWealthWeekRank;
    private ProtoMessages2.GiftRankItem[] mGiftRanks;
    private ProtoMessages2.ClanInfo mClanInfo;
    private ProtoMessages.BillStatus billPlayerCard;
    private boolean mHasNewGift;

    private boolean mEggPromptSet;
    private boolean mEggPromptOtherUserSet;
    private boolean mEggPromptOtherRoomSet;
    /**
     * mEffects is protected, unlike the other fields, so subclasses and classes in this package
     * can access it directly.
     */
    protected ProtoMessages2.AssetItem[] mEffects;
    private boolean isShowRoomInfo;
    private ProtoMessages5.PlayerProfile userAuditDetail;//审核信息
    private String roomName;
    private String roomIcon;

    public boolean isShowRoomInfo() {
        return isShowRoomInfo;
    }

    /**
     * The first call with no profile set creates an empty PlayerProfile and stores it. Changes the
     * caller makes to the returned object therefore persist, and later calls return that same
     * instance.
     */
    public ProtoMessages5.PlayerProfile getUserAuditDetail() {
        if (userAuditDetail == null)
            userAuditDetail = new ProtoMessages5.PlayerProfile();
        return userAuditDetail;
    }

    public void setUserAuditDetail(ProtoMessages5.PlayerProfile userAuditDetail) {
        this.userAuditDetail = userAuditDetail;
    }

    /**
     * Only toggles the flag; roomName and roomIcon keep their values.
     */
    public void setShowRoomInfo(boolean showRoomInfo) {
        isShowRoomInfo = showRoomInfo;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomIcon(String roomIcon) {
        this.roomIcon = roomIcon;
    }

    public String getRoomIcon() {
        return roomIcon;
    }

    /**
     * Works like getUserAuditDetail: a missing BillStatus is replaced with an empty one that is
     * kept, so this never returns null.
     */
    public ProtoMessages.BillStatus getBillPlayerCard() {
        if (billPlayerCard == null)
            billPlayerCard = new ProtoMessages.BillStatus();
        return billPlayerCard;
    }

    public void setBillPlayerCard(ProtoMessages.BillStatus billPlayerCard) {
        this.billPlayerCard = billPlayerCard;
    }

    /**
     * Unlike the two lazily creating getters, this returns null when no ClanInfo was set.
     */
    public ProtoMessages2.ClanInfo getClanInfo() {
        return mClanInfo;
    }

    public void setClanInfo(ProtoMessages2.ClanInfo clanInfo) {
        mClanInfo = clanInfo;
    }

    public int getCharmWeekRank() {
        return mCharmWeekRank;
    }

    /**
     * Reads mWealthWeekRank; the matching setter is setWealthWeekRank.
     */
    public int getWeathWeekRank() {
        return mWealthWeekRank;
    }

    public void setCharmWeekRank(int charmWeekRank) {
        mCharmWeekRank = charmWeekRank;
    }

    public void setWealthWeekRank(int wealthWeekRank) {
        mWealthWeekRank = wealthWeekRank;
    }

    public boolean isEggPromptSet() {
        return mEggPromptSet;
    }

    public void setEggPromptSet(boolean eggPromptSet) {
        mEggPromptSet = eggPromptSet;
    }

    public boolean isEggPromptOtherUserSet() {
        return mEggPromptOtherUserSet;
    }

    public void setEggPromptOtherUserSet(boolean eggPromptOtherUserSet) {
        mEggPromptOtherUserSet = eggPromptOtherUserSet;
    }

    public boolean isEggPromptOtherRoomSet() {
        return mEggPromptOtherRoomSet;
    }

    public void setEggPromptOtherRoomSet(boolean eggPromptOtherRoomSet) {
        mEggPromptOtherRoomSet = eggPromptOtherRoomSet;
    }

    /**
     * Resets the three egg prompt flags in one call, through their setters, so none of them is
     * left set.
     */
    public void clearEggSetting(){
        setEggPromptSet(false);
        setEggPromptOtherRoomSet(false);
        setEggPromptOtherUserSet(false);
    }

    public void setId2(long id2) {
        this.id2 = id2;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setExp(int exp) {
        this.exp = exp;
    }

    public void setCharmRank(int charmRank) {
        this.charmRank = charmRank;
    }

    /**
     * Stores the given array reference without copying it, so later changes to the array show
     * through getCertifs.
     */
    public void setCertifs(ProtoMessages2.CertifItem[] certifs) {
        this.certifs = certifs;
    }

    public void setWealth(long wealth) {
        this.wealth = wealth;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setExpRank(int expRank) {
        this.expRank = expRank;
    }

    public boolean isHasNewGift() {
        return mHasNewGift;
    }

    public void setHasNewGift(boolean newGift) {
        mHasNewGift = newGift;
    }

    public void setFlag(long flag) {
        this.flag = flag;
    }

    public void setFlag2(long flag2) {
        this.flag2 = flag2;
    }

    public void setFansNum(int fansNum) {
        this.fansNum = fansNum;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setCreateAt(int createAt) {
        this.createAt = createAt;
    }

    public void setSlot(int slot) {
        mSlot = slot;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setWealthRank(int wealthRank) {
        this.wealthRank = wealthRank;
    }

    public void setCharm(long charm) {
        this.charm = charm;
    }

    /**
     * Stores into friend_alias, which getFriendAlias returns.
     */
    public void setFriendAlias(String alias) {
        friend_alias = alias;
    }

    public void setMind(String mind) {
        mMind = mind;
    }

    public void setShortIdSlot(int shortIdSlot) {
        mShortIdSlot = shortIdSlot;
    }

    public void setWealthLevel(int wealthLevel) {
        this.wealthLevel = wealthLevel;
    }

    public void setCharmLevel(int charmLevel) {
        this.charmLevel = charmLevel;
    }

    public void setGoodAccount(long goodAccount) {
        mGoodAccount = goodAccount;
    }

    /**
     * mPlayerId is separate from id and id2; this setter updates only mPlayerId.
     */
    public void setPlayerId(long playerid){
        mPlayerId = playerid;
    }

    public String getFriendAlias() {
        return friend_alias;
    }

    public long getWealth() {
        return wealth;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getMind() {
        return mMind;
    }

    public int getShortIdSlot() {
        return mShortIdSlot;
    }

    public int getCharmLevel() {
        return charmLevel;
    }

    public int getWealthLevel() {
        return wealthLevel;
    }

    public int getExpRank() {
        return expRank;
    }

    public long getFlag() {
        return flag;
    }

    public long getFlag2() {
        return flag2;
    }

    public int getFansNum() {
        return fansNum;
    }

    public String getSignature() {
        return signature;
    }

    public String getCity() {
        return city;
    }

    public int getSex() {
        return sex;
    }

    public String getIcon() {
        return icon;
    }

    public int getCreateAt() {
        return createAt;
    }

    public long getRoomId() {
        return roomId;
    }

    public int getSlot() {
        return mSlot;
    }

    public int getWealthRank() {
        return wealthRank;
    }

    public long getCharm() {
        return charm;
    }

    public long getId2() {
        return id2;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public int getExp() {
        return exp;
    }

    public int getCharmRank() {
        return charmRank;
    }

    /**
     * Returns the stored array itself, or null if none was set.
     */
    public ProtoMessages2.CertifItem[] getCertifs() {
        return certifs;
    }

    /**
     * Returns the stored array or null; setEffects keeps the caller's reference.
     */
    public ProtoMessages2.AssetItem[] getEffects() {
        return mEffects;
    }

    public void setEffects(ProtoMessages2.AssetItem[] effects) {
        mEffects = effects;
    }

    public long getGoodAccount() {
        return mGoodAccount;
    }

    public long getPlayerId() {
        return mPlayerId;
    }

    public long getClanId() {
        return clanId;
    }

    public void setClanId(long clanId) {
        this.clanId = clanId;
    }

    public boolean isPhoneRegister() {
        return isPhoneRegister;
    }

    public void setPhoneRegister(boolean phoneRegister) {
        isPhoneRegister = phoneRegister;
    }

    public void setHasPasswd(boolean hasPasswd){
        this.hasPasswd = hasPasswd;
    }

    /**
     * Returns false until setHasPasswd(true) is called.
     */
    public boolean isHasPasswd(){
        return hasPasswd;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    /**
     * Returns the stored string, or null if setBindphone was never called.
     */
    public String getBindphone() {
        return bindphone;
    }

    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }

    /**
     * Returns the stored array or null; there is no lazy creation here.
     */
    public ProtoMessages2.GiftRankItem[] getGiftRanks() {
        return mGiftRanks;
    }

    public void setGiftRanks(ProtoMessages2.GiftRankItem[] giftRanks) {
        mGiftRanks = giftRanks;
    }

    /**
     * Covers only part of the state: flag2, the rank and level extras, the message objects and the
     * boolean flags are not printed.
     */
    @Override
    public String toString() {
        // certifs is concatenated as an array, so it prints its type and hash, not the items.
        // roomName and roomIcon are printed without the quotes used for the other strings.
        return "UserBean{" +
                "wealth=" + wealth +
                ", birthday='" + birthday + '\'' +
                ", expRank=" + expRank +
                ", flag=" + flag +
                ", fansNum=" + fansNum +
                ", signature='" + signature + '\'' +
                ", city='" + city + '\'' +
                ", sex=" + sex +
                ", icon='" + icon + '\'' +
                ", createAt=" + createAt +
                ", roomId=" + roomId +
                ", wealthRank=" + wealthRank +
                ", charm=" + charm +
                ", id2=" + id2 +
                ", name='" + name + '\'' +
                ", id=" + id +
                ", exp=" + exp +
                ", charmRank=" + charmRank +
                ", certifs=" + certifs +
                ", goodAccount=" + mGoodAccount +
                ", playerId=" + mPlayerId+
                ", roomName=" + roomName +
                ", roomIcon=" + roomIcon +
                '}';
    }
}
