/*
 * Callbacks the presenter uses to redraw the entrance banner and rank.
 */
package com.dream.toffee.room.activitys.activityentrance;

public interface EntranceView {

    /**
     * 刷新当前展示
     */
    void refreshCurrent();

    /**
     * 更新排名
     */
    void updateRank(long sort, long num);
}
