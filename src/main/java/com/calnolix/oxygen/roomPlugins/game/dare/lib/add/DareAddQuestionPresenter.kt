/*
 * Forwards a new question to the dare manager of the RoomPluginsHost service, and tells the view
 * it succeeded when a QuestionEvents.Pause arrives on the main thread.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib.add

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DareAddQuestionPresenter : MvpPresenter<DareAddQuestionView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddQuestionRes(event: QuestionEvents.Pause) {
        // The view may be null once it is detached, and then the call is skipped.
        view?.onAddSuccess()
    }

    fun sendAddQuestion(type: Int, content: String) {
        ServiceManager
            .getService(RoomPluginsHost::class.java)
            .dareMgr
            .addQuestion(type, content)
    }

}
