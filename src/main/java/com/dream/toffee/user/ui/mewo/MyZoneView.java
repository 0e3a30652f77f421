/*
 * Callbacks through which MyZonePresenter pushes profile, follow, relation, switch, wealth and
 * visit results into the screen; the presenter uses getPlayerId to drop profile replies meant for
 * another player.
 */
package com.dream.toffee.user.ui.mewo;

import app.proto2.ProtoMessages5;

import com.galdador.xhx.serviceapi.user.UserProfile;

public interface MyZoneView {
    void onSwitchChanged();

    void onRelationChanged();

    long getPlayerId();

    void refreshWealth();

    void onRoomStatus(ProtoMessages5.VisitCount visitCount, long roomId);

    void onFollowResult(boolean isFollow);

    void onBlackResult(boolean isBlack);

    void showUserInfo(UserProfile bean);

    void setWhaleFloatEnabled(boolean z);

    void setWhaleNoticeEnabled(boolean z);
}
