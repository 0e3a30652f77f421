/*
 * Declares the callbacks a presenter uses to drive the room's right-side tools: the egg-hitting
 * button and its animation, the egg panel's visibility, and the vote button with its results. The
 * presenter calls each of them from main-thread event handlers.
 */
package com.dream.toffee.room.activitys.dyactivityentrance;

import app.proto2.RoomProtos2;

public interface RoomRightEntranceMvpView {
    void refreshEntrance();

    void onRoomSettingChanged(boolean show);
    //设置砸蛋按钮显示
    void setEggEntranceVisible(boolean show);

    void onPanelVisibleChanged(boolean visible);

    void playEggAnim();
    //查询砸蛋状态
    void onQueryEggStatus();

    void onEggShiftNotice();

    //投票消息
    void onVoteMessage(RoomProtos2.VoteReply result);//收到投票的推送
    void onVoteResultList(RoomProtos2.VoteOption[] result);
    void onVoteInfo(RoomProtos2.VoteReply info);//查询到的投票

    //停止砸蛋动画
    void onStopEggAnim();

    //显示砸蛋按钮
    void setEggVisibility(boolean isEggOpen);
}
