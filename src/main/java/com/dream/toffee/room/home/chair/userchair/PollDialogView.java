/*
 * Callbacks for the dating poll's confirmed step, countdowns, match result and reset;
 * RoomChairsView receives them through ChairsViewCallback.
 */
package com.dream.toffee.room.home.chair.userchair;

import app.proto2.RoomProtos2;

/**
 * 约会投票界面接口
 */
public interface PollDialogView {
    void setPollStep(int step);
    void showCountdown(long count);
    void onPollResult(RoomProtos2.MatchDetail matchDetail);
    void resetDating();
    void showDatingCountdown(long dateCountdown);
    void hideCountdown();
}
