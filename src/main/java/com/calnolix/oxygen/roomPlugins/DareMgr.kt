package com.calnolix.oxygen.roomPlugins

import android.view.ViewGroup
import com.calnolix.oxygen.roomPlugins.state.QuestionState

/**
 * 真心话大冒险
 */
interface DareMgr {
    /**
     * 获取视图
     */
    fun getView() : QuestionState

    /**
     * 内容展示
     */
    fun show()

    fun hide()
    fun setCount(count: Int)
    /**
     * showEmptyId is passed next to the id array rather than encoded inside it.
     */
    fun setPlayers(playerIds: IntArray, showEmptyId: Boolean)
    val isRunning: Boolean
    fun reset()
    /**
     * The type values are ints whose meaning is left to the implementation.
     */
    fun setState(type: Int)
    fun showResult(type: Int, uid: Int, content: String)
    fun showPunishment(status: Int, content: String)
    fun attachTo(rootView: ViewGroup)
}
