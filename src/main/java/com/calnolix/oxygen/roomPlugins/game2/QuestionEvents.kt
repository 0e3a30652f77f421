package com.calnolix.oxygen.roomPlugins.game2

import proto.game.nano.GameExt

class QuestionEvents {
    class Pause

    /**
     * chairId and correct are never reassigned after construction.
     */
    class ChairCorrect(private var chairId: Int, private var correct: Boolean) {
        fun getChairId(): Int = chairId

        fun getCorrect(): Boolean = correct
    }

    class QuestionCount(private var count: Int) {
        fun getCount(): Int = count
    }

    class Ready

    /**
     * There is no getter, so lastResult cannot be read outside this class.
     */
    class LastResultEvent(private var lastResult: GameExt.LastAskResultRes?)

    /**
     * round is stored but has no getter here, unlike RoundQuestions.
     */
    class RoundQuestionsList(private var round: Int, private var questions: Array<GameExt.Question>) {
        fun getQuestions(): Array<GameExt.Question> = questions
    }

    class RoundQuestions(private var round: Int, private var questions: Array<GameExt.Question>) {
        fun getRound(): Int = round

        fun getQuestions(): Array<GameExt.Question> = questions
    }

    class QuestionEvent(private var question: GameExt.Question) {
        fun getQuestion(): GameExt.Question = question
    }

    class Begin

    class Skip

    class Reset

    class Finish
}
