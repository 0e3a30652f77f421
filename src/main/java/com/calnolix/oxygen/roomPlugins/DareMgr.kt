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
    fun getQuestionState() : QuestionState

    /**
     * 内容展示
     */
    fun show()

    fun hide()
    fun doDelQuestionReq(count: Int)
    /**
     * showEmptyId is passed next to the id array rather than encoded inside it.
     */
    fun setPlayers(playerIds: IntArray, showEmptyId: Boolean)
    val isOn: Boolean
    fun reset()
    /**
     * The type values are ints whose meaning is left to the implementation.
     */
    fun doQuestionsReq(type: Int)
    fun modifyQuestion(type: Int, uid: Int, content: String)
    fun addQuestion(status: Int, content: String)
    fun register(rootView: ViewGroup)
}
