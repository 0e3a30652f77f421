package com.dream.toffee.gift.notice.card

interface NoticeCardView {
    /**
     * 获取礼物id
     */
    fun getGiftId(): Int

    /**
     * 保存 Notice 卡片回调
     *
     * @param saveResult 保存的结果
     */
    fun onSaveResult(saveResult: Boolean, savePath: String)
}
