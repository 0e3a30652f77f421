package com.dream.toffee.egg.serviceapi;

/**
 * 砸蛋操作的api
 *
 **/
public interface EggMgr {
    void queryEggCrackTime();

    void queryEggCrackRank(int type);

    void setNoticeStatus(boolean checked);

    void setHitCount(int count);

    /**
     * Like queryEggCrackRank, this takes a bare int type with no range fixed at this level.
     */
    void queryWealthPool(int type);

    void queryEggHistLog();

    void resetEgg();

    void queryNoticeStatus();

    /**
     * 查询砸蛋状态
     */
    void queryEggStatus(int type);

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
