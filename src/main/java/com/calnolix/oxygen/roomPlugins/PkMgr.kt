package com.calnolix.oxygen.roomPlugins

import android.view.ViewGroup
import com.calnolix.oxygen.roomPlugins.state.PkState

/**
 * 对战内容
 */
interface PkMgr {
    /**
     * Exposed as a read-only property, while DareMgr exposes a getQuestionState() method.
     */
    val pkState: PkState
    fun requestPkInfo()
    val isOn:Boolean
    fun finishPk()
    fun addTime(index:Int)

    /**
     * 根据传入值展示并播放pk结果
     * @param introContent pk内容
     * @param score 比分
     * @param pkResult 对战结果
     * @param pkEndType 结果详情
     */
    fun startPk(pkResult: Boolean, introContent: String, score:IntArray, pkEndType:Int)
    /**
     * The managers take a ViewGroup, so they can be placed into any root layout.
     */
    fun setContainerView(rootView: ViewGroup)

}
