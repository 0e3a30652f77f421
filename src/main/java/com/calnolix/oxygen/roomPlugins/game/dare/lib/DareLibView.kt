package com.calnolix.oxygen.roomPlugins.game.dare.lib

import proto.game.nano.GameExt

/**
 * Callbacks the presenter uses to push question data to the screen: replace the first page, append
 * more, remove by id, or update one.
 */
interface DareLibView {


    /**
     * 第一页题库
     */
    fun showQuestions(round: Int, list: Array<GameExt.Question>)

    /**
     * 移除一道题
     */
    fun removeQuestion(id: Int)

    /**
     * 追加题库
     */
    fun appendQuestions(list: Array<GameExt.Question>)
    /**
     * 更新一道题
     */
    fun updateQuestion(question: GameExt.Question)

}
