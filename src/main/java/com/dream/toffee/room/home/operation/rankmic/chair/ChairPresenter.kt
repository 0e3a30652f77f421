/*
 * Keeps the seat list current by asking the view to refresh on room events about players, moves,
 * speaking rights and seat status. Handlers run on the main thread, so refresh can touch views
 * directly, and getChairList reads the seats afresh each time.
 */
package com.dream.toffee.room.home.operation.rankmic.chair

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.AppHolders
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.bean.ChairBean
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChairPresenter : MvpPresenter<ChairView>() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chairPlayerChangeEvent(playerChange: RoomEvents.PlayerChange) {
        view?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chairMoveChangeEvent(moveChange: RoomEvents.MoveChange) {
        view?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBanSpeakEvent(canSpeakChange: RoomEvents.CanSpeakChange) {
        view?.refresh()
    }

    /**
     * Shares its name with the handler above; EventBus dispatches by parameter type, so each event
     * type reaches only its own method.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBanSpeakEvent(canSpeakChange: RoomEvents.BanSpeakChange) {
        view?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun chairStatusChange(statusChange: RoomEvents.StatusChange) {
        view?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun OnOffStatusAction(res: AppHolders.CountReadyHolder) {
        // Only a count of 106 triggers a refresh; every other count is ignored.
        if (res.count == 106) {
            view?.refresh()
        }
    }

    fun getChairList(): List<ChairBean> {

        // Nothing is cached, so each refresh sees the session's seats at that moment.
        return ServiceManager.get(RoomContext::class.java).roomSession.roomAction.seatsWithoutHost
    }
}
