package com.calnolix.oxygen.roomPlugins.game.dare.panel

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.user.UserComponent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import proto.game.nano.GameExt

/**
 * Drives the dare panel from the dare game's events; requests go through dareMgr.
 */
class DareOperatePresenter : MvpPresenter<DarePanelView>() {

    private fun dareMgr() = ServiceManager.getService(RoomPluginsHost::class.java).dareMgr

    // Loads the last result; its event decides which state the panel shows.
    fun loadData() {
        dareMgr().requestLastAskResult()
    }

    // Asks the next round on the game's seats with the game's question type.
    fun startGame() {
        val state = dareMgr().getQuestionState()
        dareMgr().startGame(state.chairs, state.isQtypeZero())
    }

    fun stopGame() {
        dareMgr().stopGame()
    }

    fun getIntroUrl(): String? = dareMgr().getQuestionState().desUrl

    // The room owner and room admins operate the game.
    fun isOperator(): Boolean {
        val session = ServiceManager.get(RoomContext::class.java).getRoomSession()
        return session.getSelfMember()?.isAdminRole() == true ||
                session.getRoomInfo()?.getOwnerId() == ServiceManager.get(UserComponent::class.java).getUserSession().getAsset().getId()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLastResult(event: QuestionEvents.LastResultEvent) {
        val state = dareMgr().getQuestionState()
        when {
            !state.hasChairs() -> view?.hidePanel()
            state.hasPlayer() -> view?.showOperate()
            else -> view?.showIntro()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAskResult(event: GameExt.RoomAskQuestionResultRes) {
        view?.setGameRunning(true)
    }

    // The seat highlight has ended on the chosen player.
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSequenceEnd(event: QuestionEvents.Skip) {
        view?.setGameRunning(false)
        view?.showResult()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameClosed(event: QuestionEvents.Finish) {
        view?.hidePanel()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameNotOpen(event: QuestionEvents.Ready) {
        view?.hidePanel()
    }
}
