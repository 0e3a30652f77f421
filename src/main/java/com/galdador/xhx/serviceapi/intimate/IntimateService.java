/*
 * Declares the intimate operations. Its void methods take a player, friend, page or type and
 * return nothing. getIntiFriendList, getIntimateFriend, getIntimateFriendEmptySlot and
 * getIntimateByType return values at once, from whatever state the implementation holds.
 */
package com.galdador.xhx.serviceapi.intimate;

import java.util.List;

import app.proto2.ProtoMessages3.FriendInfo;
import app.proto2.ProtoMessages3.TitleStyle;

/**
 * Intimate friends: slots, applications, titles and records.
 */
public interface IntimateService {

    void queryIntimates(long playerId);

    List<FriendInfo> getIntiFriendList();

    void applyIntimate(long playerId, int type);

    void replyApplyIntimate(long playerId, boolean isAgree, int type);

    void dismissIntimate(long playerId);

    FriendInfo getIntimateFriend(long friendId);

    int getIntimateFriendEmptySlot();

    void getIntimateRecord(int page);

    void changeIntimateTitle();

    void loadChangeIntimateTitle();

    void getIntimateConfig();

    TitleStyle getIntimateByType(int type);

    void intimateTitleChange(long playerId, long friendId, String title);
}
