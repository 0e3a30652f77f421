package com.dream.toffee.egg.serviceapi;

/**
 * 砸蛋操作的api
 *
 **/
public interface EggMgr {
    void startEgg();

    void hitEgg(int type);

    void setAutoHit(boolean autoHit);

    void setHitCount(int count);

    /**
     * Like hitEgg, this takes a bare int type with no range fixed at this level.
     */
    void onRewardReady(int type);

    void stopEgg();

    void resetEgg();

    void refreshState();

    /**
     * 设置进度
     */
    void setProgress(int progress);

    /**
     * 隐藏砸蛋面板
     */
    void dismissEgg();

    /**
     * 购买锤子
     */
    void buyHammer();

    void init();

    void onEggPanelShow();

    /**
     * 选择每次砸蛋使用的锤子数
     */
    void useHammer(int count);
}
