/*
 * Sends an edited question to the dare manager of the RoomPluginsHost service, and reports success
 * to the view when a QuestionEvents.QuestionEvent arrives on the main thread.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.modify

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DareModifyQuestionPresenter : MvpPresenter<DareModifyQuestionView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onModifyQuestionRes(event: QuestionEvents.QuestionEvent) {
        // Every such event counts as success, and a detached view makes this a no-op.
        view?.onModifySuccess()
    }

    fun sendModifyQuestion(questionId: Int, questionType: Int, content: String) {
        ServiceManager
            .getService(RoomPluginsHost::class.java)
            .dareMgr
            .modifyQuestion(questionId, questionType, content)
    }

}
