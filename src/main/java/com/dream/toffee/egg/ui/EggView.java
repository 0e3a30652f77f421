/*
 * Operations EggDialog implements so that egg logic can update buttons, hammer count, progress,
 * marquee, results and dialogs through an interface rather than the view class.
 */
package com.dream.toffee.egg.ui;

import app.proto2.ActivityProtos2;

public interface EggView {
    void updateHitButtons();

    void showNoHammerDialog();

    void updateHammerText(int hammerNum);
    void updateCountDown(long max, int progress);
    void showAwardMarquee(ActivityProtos2.NickRecord[] nickRecords);
    void showRechargeDialog();
    void onEggSessionUpdated();
    void onPanelShown();
    void stopEggAnim();
    void updateContinuousResult();

    void refreshEggLayout();
}
