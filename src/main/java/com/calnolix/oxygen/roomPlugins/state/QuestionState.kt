/*
 * Holds the current question round. applyAskResult and applyLastAskResult overwrite the player,
 * question, type, chair and operator fields from two response kinds; only the latter also sets
 * desUrl and chairs. stage is kept apart and changes only through setStage. The boolean helpers
 * read these fields, so they reflect whichever response was applied last.
 */
package com.calnolix.oxygen.roomPlugins.state

import proto.game.nano.GameExt

class QuestionState {
    var playerId: Long = 0
    var nickName: String? = null
    var header: String? = null
    var question: String? = null
    private var qtype: Int = 0
    var chairId: Int = 0
    var operatorId: Long = 0
    var desUrl: String? = null
    var chairs: IntArray = IntArray(0)
    private var stage: Int = 0

    fun getStage(): Int = stage

    /**
     * Leaves desUrl and chairs unchanged, so values from an earlier applyLastAskResult remain.
     */
    fun applyAskResult(res: GameExt.RoomAskQuestionResultRes) {
        playerId = res.playerId
        nickName = res.nickName
        header = res.header
        question = res.question
        qtype = res.qtype
        chairId = res.chairId
        operatorId = res.operatorId
    }

    /**
     * A qtype other than 0 or 1 makes both this and isQtypeOne false.
     */
    fun isQtypeZero(): Boolean = qtype == 0

    fun isQtypeOne(): Boolean = qtype == 1

    fun applyLastAskResult(res: GameExt.LastAskResultRes) {
        playerId = res.playerId
        nickName = res.nickName
        header = res.header
        question = res.question
        qtype = res.qtype
        chairId = res.chairId
        operatorId = res.operator
        desUrl = res.desUrl
        chairs = res.chairs
    }

    fun setStage(stage: Int) {
        this.stage = stage
    }

    /**
     * playerId 0, the initial value, counts as no player.
     */
    fun hasPlayer(): Boolean = playerId != 0L

    fun hasChairs(): Boolean = chairs.isNotEmpty()
}
