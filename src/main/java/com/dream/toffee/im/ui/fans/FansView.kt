/*
 * Callbacks through which FansPresenter updates the fans list screen.
 */
package com.dream.toffee.im.ui.fans

import app.proto2.ProtoMessages3

interface FansView {

    /**
     * 刷新粉丝列表
     */
    fun showFans(fansList: List<ProtoMessages3.UserProfile>)

    /**
     * 加载更多数据完成
     */
    fun finishLoadMore(hasMore: Boolean)

    /**
     * 显示请求错误提示
     */
    fun showRequestError()

    /**
     * 从列表中移除粉丝
     */
    fun removeFanById(uid: Long)
}
