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

    fun stopGame()
    fun doDelQuestionReq(id: Int)
    /**
     * truth is passed next to the id array rather than encoded inside it.
     */
    fun startGame(micPositions: IntArray, truth: Boolean)
    val isOn: Boolean
    fun requestLastAskResult()
    /**
     * The type values are ints whose meaning is left to the implementation.
     */
    fun doQuestionsReq(qid: Int)
    fun modifyQuestion(id: Int, qtype: Int, content: String)
    fun addQuestion(qtype: Int, content: String)
    fun register(rootView: ViewGroup)
}
