/*
 * Declares the calls a room toolbar view must accept so its presenter can push room state into it:
 * owner and admin checks, online count, room id, rank list, sharing, follow, friend, settings and
 * network status.
 */
package com.dream.toffee.room.home.toolbar;

import app.proto2.RoomProtos2;

public interface RoomToolBarMvpView {
    void onRoomOwnerChecked();

    void setOnlineNum(int num);

    void updateRoomIdNum(long goodNum, long roomId);

    void showRankList(RoomProtos2.RoomPlayers rankPlayers);

    void showShareDialog(boolean hideExit);

    void clearRoomState();

    void setFollowStatus(boolean followstatus);

    void onBeFriend();

    void refreshRoomSettings(boolean avatarChangeSuccess);

    void onAdminChanged();

    void setNetWorkStatus(int networkStatus);
}
