/*
 * Declares the calls a presenter makes on the room's bottom bar: visibility of icons, tips and
 * badges, mic and queue state, the owner's rank text, unread counts and recharge prompts. Some
 * visibility setters take a boolean and the others an int visibility value, so callers must pass
 * the matching kind.
 */
package com.dream.toffee.room.home.operation;

/**
 * The room's bottom icon bar as RoomBottomPresenter drives it.
 */
public interface RoomBottomView {

    void initBottomIcons();

    void clearRankInfo();

    void setBottomIconsVisibility(boolean visible);

    void setEmojiVisibility(boolean visible);

    void setMicPlaceHolderVisibility(int visibility);

    void setMikeEnabled(boolean isOn);

    void setMikeFlagVisible(boolean visible);

    void setMikeIconVisibility(int visibility);

    void setOwnerRankText(String text);

    void setOwnerRankVisibility(int visibility);

    void setQueueEnabled(boolean enabled);

    void setRankIconVisibility(int visibility);

    void setRechargeTipVisible(boolean tipVisible);

    void setRoomThemeUnread(boolean unread);

    void setUnReadMsg(int unreadMsgCount);

    void setUpMicTipVisibility(int visibility);

    void showBanMicTip();

    void showFirstRechargeTip(long delay, String des);

    void showRechargeWindowStay(long delay, String des);
}
