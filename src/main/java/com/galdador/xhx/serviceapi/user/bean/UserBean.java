/*
 * Concrete UserProfile that holds a player's profile as plain fields: ids, ranks and levels,
 * wealth and charm, room data, clan, certificates, effects, gift ranks, phone-binding state and
 * game-invite prompt settings. The setters store values as given. A few getters add logic: two
 * proto objects are created on first read, getShowRoomId prefers id2 over id, and getSelfRoomId
 * returns id. clearEggSetting restores the three prompt flags to their initial values, and
 * toString prints only part of the state.
 */
package com.galdador.xhx.serviceapi.user.bean;

import com.dalvenix.core.util.DontProguardClass;
import com.galdador.xhx.serviceapi.user.UserProfile;

import app.proto2.ProtoMessages;
import app.proto2.ProtoMessages2;
import app.proto2.ProtoMessages5;

@DontProguardClass
public class UserBean implements UserProfile
{
    /**
     * Wealth and charm are longs, while their rank and level companions are ints; the ranks, week
     * ranks and levels are separate stored values, and none is computed from another.
     */
    private long wealth;
    private String birthday;
    private int expRank;
    /**
     * Bit field read through getFlag. UserAsset.hasFlag tests bit n as (getFlag() & (1L << n)) !=
     * 0, so flag = 5 (binary 101) sets bits 0 and 2. Java masks a long shift to six bits, so n =
     * 64 tests bit 0 again. flag2 is a second word with no such helper.
     */
    private long flag;
    private long flag2;
    private int fansNum;
    private String signature;
    private String city;
    private int sex;
    private String icon;
    private int createAt;
    /**
     * The room the user is in, as set by the caller; it is separate from getSelfRoomId, which
     * returns id, and getShowRoomId, which picks between id2 and id.
     */
    private long roomId;
    private int wealthRank;
    private long charm;
    /**
     * Secondary id; any positive value here makes getShowRoomId return it instead of id.
     */
    private long id2;
    private String name;
    private long id;
    private int exp;
    private int charmRank;
    /**
     * certifs, mEffects and mGiftRanks are stored by reference and returned as they are; unlike
     * the two lazily built proto objects, no getter creates them, so they can be null.
     */
    private ProtoMessages2.CertifItem[] certifs;
    /**
     * Protected rather than private, so subclasses and classes in this package can reach the
     * effects array directly.
     */
    protected ProtoMessages2.AssetItem[] mEffects;
    /**
     * mGoodAccount and mPlayerId are separate from id and id2, and nothing here keeps them in
     * step.
     */
    private long mGoodAccount;
    private long mPlayerId;
    private boolean mHasNewGift;
    private ProtoMessages.BillStatus billPlayerCard;

    private String mMind;
    private int mShortIdSlot;
    private int mSlot;
    private boolean isDraw;
    /**
     * Set directly by callers, not derived from birthday.
     */
    private int age;//年龄
    private int wealthLevel;
    private int charmLevel;
    private int mWealthWeekRank;
    /**
     * The charm week rank is read by getCharmWeekRank; the wealth week rank is read by
     * getWeathWeekRank and written by setWealthWeekRank.
     */
    private int mCharmWeekRank;


    //查询用户是否绑定手机
    private boolean isPhoneRegister;
    /**
     * Held apart from isPhoneRegister, so setting one does not update the other.
     */
    private String bindphone;//手机号
    private int registerType;//注册类型
    private boolean hasPasswd;

    /**
     * Reads a field declared further down, which stays false until setShowRoomInfo is called.
     */
    public boolean isShowRoomInfo() {
        return isShowRoomInfo;
    }
    //个人从档案里更新的信息
    private ProtoMessages5.PlayerProfile userAuditDetail;

    /**
     * Creates an empty PlayerProfile on first read, so this getter does not return null. The
     * object is then kept, so later reads return the same instance and edits to it persist.
     * Passing null to the setter makes the next read build a fresh one.
     */
    public ProtoMessages5.PlayerProfile getUserAuditDetail() {
        if (userAuditDetail == null) {
            userAuditDetail = new ProtoMessages5.PlayerProfile();
        }
        return userAuditDetail;
    }

    public void setUserAuditDetail(ProtoMessages5.PlayerProfile userAuditDetail) {
        this.userAuditDetail = userAuditDetail;
    }

    private boolean isShowRoomInfo;

    public void setShowRoomInfo(boolean showRoomInfo) {
        isShowRoomInfo = showRoomInfo;
    }

    /**
     * roomName and roomIcon are separate from selfRoomName; toString prints these two but not
     * selfRoomName.
     */
    private String roomName;
    private String roomIcon;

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
     * Uses the same pattern as getUserAuditDetail: a null field becomes a new BillStatus, which is
     * then kept and returned on later reads.
     */
    public ProtoMessages.BillStatus getBillPlayerCard() {
        if(billPlayerCard == null)
        {
            billPlayerCard = new ProtoMessages.BillStatus();
        }
        return billPlayerCard;
    }

    public void setBillPlayerCard(ProtoMessages.BillStatus billPlayerCard) {
        this.billPlayerCard = billPlayerCard;
    }

    /**
     * Returns mClanInfo, declared just below, which nothing creates, so it stays null until set;
     * clanId is a separate long field.
     */
    public ProtoMessages2.ClanInfo getClanInfo() {
        return mClanInfo;
    }

    public void setClanInfo(ProtoMessages2.ClanInfo clanInfo) {
        mClanInfo = clanInfo;
    }

    private ProtoMessages2.ClanInfo mClanInfo;

    @Override
    public int getCharmWeekRank()
    {
        return mCharmWeekRank;
    }

    @Override
    public int getWeathWeekRank()
    {
        return mWealthWeekRank;
    }

    public void setCharmWeekRank(int charmWeekRank)
    {
        this.mCharmWeekRank = charmWeekRank;
    }

    public void setWealthWeekRank(int wealthWeekRank)
    {
        this.mWealthWeekRank = wealthWeekRank;
    }


    /**
     * These three initial values are exactly the ones clearEggSetting restores.
     */
    private boolean mEggPromptSet = true;             //设置是否收到好友游戏邀请提示
    private boolean mEggPromptOtherUserSet = false;   //设置是否接收不是好友或不在黑名单的人的邀请提示
    private boolean mEggPromptOtherRoomSet = false;   //设置是否接收其他房间的游戏邀请的提示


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
     * Puts the three prompt settings back to their field defaults: the friend prompt on, and the
     * other-room and other-user prompts off. Each call touches one field, so the order of the
     * calls does not change the result.
     */
    public void clearEggSetting() {
        setEggPromptSet(true);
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

    /**
     * A plain flag that is false until a caller sets it.
     */
    public boolean isHasNewGift() {
        return mHasNewGift;
    }

    public void setHasNewGift(boolean hasNewGift) {
        mHasNewGift = hasNewGift;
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

    /**
     * mSlot and mShortIdSlot are independent ints, each with its own setter.
     */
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
     * Alias for this user as a friend, stored apart from name and left out of toString.
     */
    private String friend_alias;

    public void setFriendAlias(String friend_alias) {
        this.friend_alias = friend_alias;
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

    /**
     * Leaves every field at its Java default except the three prompt flags, which take their
     * initializers (true, false, false).
     */
    public UserBean() {

    }

    public void setGoodAccount(long goodAccount) {
        mGoodAccount = goodAccount;
    }

    public void setPlayerId(long playerId) {
        mPlayerId = playerId;
    }


    public String getFriendAlias() {
        return friend_alias;
    }

    public long getWealth() {
        return wealth;
    }

    @Override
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

    public int getAge()
    {
        return age;
    }

    public void setAge(int age)
    {
        this.age = age;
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

    /**
     * Returns the user id itself as the own-room id, not roomId; with id = 1001 and roomId = 2002
     * it gives 1001.
     */
    public long getSelfRoomId() {
        return id;
    }

    /**
     * Picks id2 when it is positive and id otherwise: id2 = 88 with id = 1001 gives 88, while id2
     * = 0 or below gives 1001.
     */
    public long getShowRoomId() {
        return id2 > 0 ? id2 : id;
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

    public ProtoMessages2.CertifItem[] getCertifs() {
        return certifs;
    }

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

    /**
     * The clan id lives here as a long, apart from the ClanInfo object.
     */
    private long clanId;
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

    public void setHasPasswd(boolean hasPasswd) {
        this.hasPasswd = hasPasswd;
    }

    public boolean isHasPasswd() {
        return hasPasswd;
    }

    public boolean isDraw() {
        return isDraw;
    }

    public void setDraw(boolean draw) {
        isDraw = draw;
    }

    public String getBindphone() {
        return bindphone;
    }

    /**
     * The registration type as an int, stored apart from LoginInfo's login type.
     */
    public int getRegisterType() {
        return registerType;
    }

    public void setRegisterType(int registerType) {
        this.registerType = registerType;
    }

    public void setBindphone(String bindphone) {
        this.bindphone = bindphone;
    }

    public ProtoMessages2.GiftRankItem[] getGiftRanks()
    {
        return mGiftRanks;
    }

    private ProtoMessages2.GiftRankItem[] mGiftRanks;

    public void setGiftRanks(ProtoMessages2.GiftRankItem[] giftRanks)
    {
        mGiftRanks = giftRanks;
    }

    /**
     * Backs the UserProfile getSelfRoomOnline override with a plain stored value.
     */
    private long selfRoomOnline;

    @Override
    public long getSelfRoomOnline() {
        return selfRoomOnline;
    }

    public void setSelfRoomOnline(long selfRoomOnline) {
        this.selfRoomOnline = selfRoomOnline;
    }

    private String selfRoomName;

    @Override
    public String getSelfRoomName() {
        return selfRoomName;
    }

    public void setSelfRoomName(String selfRoomName) {
        this.selfRoomName = selfRoomName;
    }

    /**
     * Arrays such as certifs print through the default Object text (type and hash), not their
     * contents, and a null prints as null. flag2, the levels, age, clan data, phone data, prompt
     * settings and selfRoomName are not printed.
     */
    @Override
    public String toString() {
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
                ", goodAccount=" + mPlayerId +
                ", roomName=" + roomName +
                ", roomIcon=" + roomIcon +
                '}';
    }
}
