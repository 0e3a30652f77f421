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
     * 设置文字大小
     */
    fun queryBubbleRecord(fontSize:Int)

    /**
     * 显示消息
     */
    fun onOpenBubble(speed:Int, content:String)

    /**
     * 显示
     */
    fun apply(type:Int, index: Int,message:String, x:Int, y:Int, width:Int, heigh:Int, stay:Int, animTime:Long)

    /**
     * The delay is a Long, like the animTime argument of showBubble.
     */
    fun sendRedEnvelope( delayTime: Long)

    /**
     * Null is accepted here, unlike the non-null response taken by setListener.
     */
    fun setCallback(bubbleCloseCb: RedEnvelopeProto.OpenDetailResponse)

    fun hide()

    /**
     * 清除气泡
     */
    fun sendRedEnvelopeLuckyQuery(id:Int)

    /**
     * 清空气泡
     */
    fun sendRedEnvelopeConfig()

    /**
     * 暂停气泡
     */
    fun cancelBubble()

    /**
     * 继续气泡
     */
    fun onBubbleClick()

    /**
     * 显示气泡
     */
    fun start()

    /**
     * 停止气泡
     */
    fun stop()

    /**
     * 重置
     */
    fun RedEnvelopeListDialog()

}
