package com.galdador.xhx.serviceapi.user.account;

import app.proto2.ProtoMessages2;
import com.galdador.xhx.serviceapi.user.UserProfile;

/**
 * Asset view of a user; being a UserProfile, it also carries all the profile getters.
 */
public interface UserAsset extends UserProfile
{

    int getCharge();

    int getTicket();

    long getGold();

    ProtoMessages2.AssetItem[] getEffect();

    /**
     * Whether the room screen offers its change-room button (which asks the server, 40093, for the room to
     * go to). Nothing the server sends about a user grants it yet, so the button stays hidden.
     */
    default boolean canChangeRoom() {
        return false;
    }

    default boolean hasFlag(long bit) {
        return (getFlag() & (1L << bit)) != 0;
    }
}
