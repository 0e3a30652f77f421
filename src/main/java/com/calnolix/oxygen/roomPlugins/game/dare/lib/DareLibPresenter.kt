/*
 * Fetches dare questions page by page from the host's dareMgr and forwards event-bus results to
 * the view. lastQuestionId is the paging cursor: it starts at 0, moves to the id of the last
 * question in each non-empty page, and is sent with every loadQuestions call. onCreate issues the
 * first request. The Pause event resets the cursor to 0 and reloads. All handlers run on the main
 * thread.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.ArrayUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import proto.game.nano.GameExt

class DareLibPresenter : MvpPresenter<DareLibView>() {

    // 分页加载时作为起点的最后一道题的 id
    private var lastQuestionId: Int = 0

    override fun onCreate() {
        super.onCreate()
        loadQuestions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDareLibRes(action: QuestionEvents.RoundQuestions) {
        view?.showQuestions(action.round, action.questions)
        // The cursor is advanced after the view is updated, for both the first page and later
        // pages.
        updateLastQuestionId(action.questions)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDareLibMoreRes(action: QuestionEvents.RoundQuestionsList) {
        view?.appendQuestions(action.questions)
        updateLastQuestionId(action.questions)
    }

    private fun updateLastQuestionId(questions: Array<GameExt.Question>) {
        // An empty page leaves the cursor unchanged, so the next load-more sends the same id
        // again.
        if (!ArrayUtil.isEmpty(questions)) {
            lastQuestionId = questions[questions.size - 1].id
        }
    }

    /**
     * 删除问题回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDareDelQuestionRes(event: QuestionEvents.QuestionCount) {
        // The event's count is passed to the view as the id of the question to remove.
        view?.removeQuestion(event.count)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddQuestionRes(action: QuestionEvents.Pause) {
        // The cursor is reset so that the reload starts from the beginning instead of after the
        // old last id.
        lastQuestionId = 0
        loadQuestions()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyQuestionRes(action: QuestionEvents.QuestionEvent) {
        view?.updateQuestion(action.question)
    }

    fun loadQuestions() {
        ServiceManager.get(RoomPluginsHost::class.java).dareMgr.doQuestionsReq(lastQuestionId)
    }
}
