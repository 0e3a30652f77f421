/*
 * Adds room-level state for one player on top of PlayerInfo: role, chair, speaking and mic flags,
 * and whether the player is the current user. Sex and online status read the inherited
 * mScenePlayer. The self checks fetch the logged-in user id from the UserComponent service on each
 * call. Most members are plain flag accessors with no checks between them.
 */
package com.galdador.xhx.serviceapi.room.data2;

import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.bean.PlayerInfo;
import com.galdador.xhx.serviceapi.user.UserComponent;

public class RoomMember extends PlayerInfo {
    private boolean manager;
    private int adminType;
    private boolean onChair;
    private boolean self;
    /**
     * -1 until setSelfRankIndex is called.
     */
    private int selfRankIndex = -1;
    private boolean banSpeak;
    private boolean banChairSpeak;
    private boolean speakOnOff;
    private boolean locked;
    private boolean micOff;
    private boolean silenced;
    private boolean chairMuted;
    private boolean guest;
    private boolean hidden;
    private boolean pcAssistMode;
    private boolean giftPanelShowing;

    /**
     * Falls back to 0 when mScenePlayer is null.
     */
    public int getSex() { return mScenePlayer != null ? mScenePlayer.sex : 0; }

    /** Online from state 80 up, the threshold the chairs use. */
    public boolean isOnline() { return mScenePlayer != null && mScenePlayer.onlineState >= 80; }

    /**
     * Returns the same value as the inherited getUid.
     */
    public long getId() { return getUid(); }

    public boolean isManager() {
        return manager;
    }

    public void setManager(boolean manager) {
        this.manager = manager;
    }

    public boolean isChairMuted() {
        return chairMuted;
    }

    public void setChairMuted(boolean chairMuted) {
        this.chairMuted = chairMuted;
    }

    public boolean isLocked() {
        return locked;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setSilenced(boolean silenced) {
        this.silenced = silenced;
    }

    /**
     * Fetches the service on each call, so the result follows whoever is logged in at that moment.
     */
    public long getCurrentUserId() {
        UserComponent userComponent = ServiceManager.getService(UserComponent.class);
        return userComponent.getUserSession().getUserInfo().getId();
    }

    public boolean isSelf() {
        return self;
    }

    /**
     * self is a snapshot that keeps its value until updateSelf runs again, while isSelfId checks
     * live on every call.
     */
    public void updateSelf(long userId) {
        self = getCurrentUserId() == userId;
    }

    public int getAdminType() {
        return adminType;
    }

    public void setAdminType(int adminType) {
        this.adminType = adminType;
    }

    public boolean isAdminRole() {
        // Exactly three admin types count: 20, 21 and 40. Any other value, 0 included, gives
        // false.
        return adminType == 20 || adminType == 40 || adminType == 21;
    }

    public boolean isOnChair() {
        return onChair;
    }

    public void setOnChair(boolean onChair) {
        this.onChair = onChair;
    }

    public int getSelfRankIndex() {
        return selfRankIndex;
    }

    public void setSelfRankIndex(int selfRankIndex) {
        this.selfRankIndex = selfRankIndex;
    }

    public boolean isSelfId(long userId) {
        return getCurrentUserId() == userId;
    }

    public boolean isPcAssistMode() {
        return pcAssistMode;
    }

    public void setPcAssistMode(boolean pcAssistMode) {
        this.pcAssistMode = pcAssistMode;
    }

    public boolean isMicOn() {
        // Inverts micOff, so a new member reads as mic on.
        return !micOff;
    }

    public void setMicOff(boolean micOff) {
        this.micOff = micOff;
    }

    public boolean isBanSpeak() {
        return banSpeak;
    }

    public void setGuest(boolean guest) {
        this.guest = guest;
    }

    public void setBanSpeak(boolean banSpeak) {
        this.banSpeak = banSpeak;
    }

    public void setBanChairSpeak(boolean banChairSpeak) {
        this.banChairSpeak = banChairSpeak;
    }

    public boolean isBanChairSpeak() {
        return banChairSpeak;
    }

    public boolean isSpeakOnOff() {
        return speakOnOff;
    }

    public void setSpeakOnOff(boolean speakOnOff) {
        this.speakOnOff = speakOnOff;
    }

    public boolean isGuest() {
        return guest;
    }

    /**
     * Clears locked, micOff and silenced. The ban flags, speakOnOff and chairMuted keep their
     * values.
     */
    public void resetSpeakState() {
        setLocked(false);
        setMicOff(false);
        setSilenced(false);
    }

    @Override
    public String toString() {
        // Prints only six fields; the id, the mute, guest and hidden flags, and the other state
        // are left out.
        return "[mAdminType:" + adminType + ", mIsOnChair:" + onChair + ", mSelfRankIndex:"
                + selfRankIndex + ", mIsBanSpeak:" + banSpeak + ", mIsBanChairSpeak:" + banChairSpeak
                + ", mIsSpeakOnOff:" + speakOnOff + "]";
    }

    public void setGiftPanelShowing(boolean giftPanelShowing) {
        this.giftPanelShowing = giftPanelShowing;
    }
}
