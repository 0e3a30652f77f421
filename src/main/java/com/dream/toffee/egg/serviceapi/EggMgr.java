package com.dream.toffee.egg.serviceapi;

/**
 * 砸蛋操作的api
 *
 **/
public interface EggMgr {
    void queryEggCrackTime();

    void queryEggCrackRank(int type);

    void setNoticeStatus(boolean checked);

    void buyHammer(int count);

    /**
     * Like queryEggCrackRank, this takes a bare int type with no range fixed at this level.
     */
    void queryWealthPool(int type);

    void queryEggHistLog();

    void hitEggTen();

    void queryNoticeStatus();

    /**
     * 查询砸蛋状态
     */
    void queryEggStatus(int type);

    /**
     * 砸一次
     */
    void hitEggOnce();

    /**
     * 砸一百次
     */
    void hitEggHundred();

    void init();

    void onEggPanelShow();

    /**
     * 选择每次砸蛋使用的锤子数
     */
    void useHammer(int count);
}
