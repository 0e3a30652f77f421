/*
 * Nests question-round events. Pause, Ready, Begin, Skip, Reset and Finish carry no data; the
 * others carry a chair's correctness, a count, a last-ask result, or a round's questions.
 */
package com.calnolix.oxygen.roomPlugins.game2

import proto.game.nano.GameExt

class QuestionEvents {
    class Pause

    class ChairCorrect(var chairId: Int, var correct: Boolean) {
    }

    class QuestionCount(var count: Int) {
    }

    class Ready

    class LastResultEvent(private var lastResult: GameExt.LastAskResultRes?)

    class RoundQuestionsList(private var round: Int, var questions: Array<GameExt.Question>) {
    }

    class RoundQuestions(var round: Int, var questions: Array<GameExt.Question>) {
    }

    class QuestionEvent(var question: GameExt.Question) {
    }

    class Begin

    class Skip

    class Reset

    class Finish
}
