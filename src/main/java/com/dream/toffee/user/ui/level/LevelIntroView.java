package com.dream.toffee.user.ui.level;

import proto.msg.UserProtos;

/**
 * The contract LevelIntroPresenter uses to push the master level result to the screen.
 */
public interface LevelIntroView {
    void showMasterLevel(UserProtos.UserLevelInfo userLevelInfo);
}
