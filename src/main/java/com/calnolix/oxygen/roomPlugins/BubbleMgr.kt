package com.calnolix.oxygen.roomPlugins

import app.proto2.RedEnvelopeProto

/**
 * 红包组件的
 */
interface BubbleMgr {
    /**
     * 设置响应
     */
    fun addBubble(redEnvelopeResponse: RedEnvelopeProto.OpenEnvelopeResponse)

    /**
     * 设置text值
     */
    fun setText(text:String)

    /**
     * Queries the red envelope log of the given type; the list is posted as IndexedItems.
     */
    fun queryRedEnvelopeLog(type:Int)

    /**
     * 显示消息
     */
    fun onOpenBubble(speed:Int, content:String)

    /**
     * Sends a red envelope.
     */
    fun sendRedEnvelope(redEnvelopeNum:Int, goldEach: Int,greeting:String, validTime:Int, wealthLevel:Int, charmLevel:Int, levelOption:Int, type:Int, targetPlayerId:Long)

    /**
     * Opens the send dialog for a private-chat red envelope to the given player.
     */
    fun showPrivateSendRedEnvelopeDialog( targetId: Long)

    /**
     * Null is accepted here, unlike the non-null response taken by setListener.
     */
    fun setCallback(bubbleCloseCb: RedEnvelopeProto.OpenDetailResponse)

    /**
     * Opens the send dialog for a room red envelope.
     */
    fun showSendRedEnvelopeDialog()

    /**
     * 清除气泡
     */
    fun sendRedEnvelopeLuckyQuery(id:Int)

    /**
     * Queries the red envelope config; its valid times are posted as ValidTimes.
     */
    fun queryRedEnvelopeConfig()

    /**
     * Cancels the red envelope the session holds.
     */
    fun cancelRedEnvelope()

    /**
     * 继续气泡
     */
    fun onBubbleClick()

    /**
     * Destroys the bubble manager.
     */
    fun destroyBubbleManager()

    /**
     * 停止气泡
     */
    fun stop()

    /**
     * Opens the bubble details dialog.
     */
    fun showBubbleDetailsDialog()

}
