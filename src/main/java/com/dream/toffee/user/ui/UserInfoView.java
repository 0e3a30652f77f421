/*
 * Callbacks the profile presenter uses to push visibility, badge and refresh changes into the
 * profile screen; InfoFragment implements them.
 */
package com.dream.toffee.user.ui;

public interface UserInfoView {
    void checkBestFriendRead();

    void hideNoReadBadge();

    void refreshClan();

    void refreshMasterProfile();

    void refreshUserInfo();

    void resetBadges();

    /**
     * Active and on are separate states: a card can be off yet still active.
     */
    void setBillCardActive(boolean active);

    void setBillCardOn(boolean on);

    void setFirstRechargeTipsVisible(boolean visible);

    void setInviteVisible(boolean visible);

    void setLevelVisible(boolean visible);

    void setOnOffStatus(boolean on);

    void setOrderSwitchVisible(boolean visible);

    void setWalletVisible(boolean visible);

    void setYoungModeOn(boolean on);
}
