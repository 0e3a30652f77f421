package com.dream.toffee.user.ui.level;

import app.proto2.ProtoMessages5;

/**
 * Callback the presenter uses to hand the fetched master level to the screen.
 */
public interface LevelIntroView {
    void showMasterLevel(ProtoMessages5.UserLevelInfo userLevelInfo);
}
