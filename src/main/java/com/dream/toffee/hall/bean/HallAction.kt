package com.dream.toffee.hall.bean

/**
 * @description 消息
 */
class HallAction {

    /**
     * 显示 历史排行
     */
    class ShowHistoryRankAction

    /**
     * 显示 今日排行
     */
    class ShowTodayRankAction

}
