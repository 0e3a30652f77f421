/*
 * Tracks whether the ranking shows the previous period or the current one, and requests the
 * matching list, type 6 or 2, from the hall service's rank manager. Responses arrive as EventBus
 * events on the main thread and reach the view only when their type matches the mode. Today and
 * history actions flip the mode and call the view's setLoading, which clears the list and calls
 * refresh again.
 */
package com.dream.toffee.hall.rank.rich

import com.dream.serviceapi.hall.HallService
import com.dream.serviceapi.hall.wrapper.RankHolder as HallEvent
import com.dream.toffee.hall.bean.HallAction
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.dalvenix.core.ui.mvp.MvpPresenter

class RichPresenter : MvpPresenter<RankRichCallback>() {
    override fun onDestroyView() {

    }

    /**
     * False at start, so the first refresh requests type 2.
     */
    private var isYesterdayRank = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HallEvent.RankListReqHolder) {
        // Drops responses from the other mode, e.g. a type 2 reply that arrives after switching to
        // history mode is ignored.
        if (event.request.rankType == 2 && !isYesterdayRank) {
            view?.showRankList(event.request)
        }
        if (event.request.rankType == 6 && isYesterdayRank) {
            view?.showRankList(event.request)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPlayerRoomStatus(event: RoomEvents.RoomStatusEvent) {
        view?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTodayRank(action: HallAction.ShowTodayRankAction) {
        // Acts only on a real change, so repeated actions do not clear and reload the list.
        if (isYesterdayRank) {
            isYesterdayRank = !isYesterdayRank
            view?.setLoading(isYesterdayRank)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHistoryRank(action: HallAction.ShowHistoryRankAction) {
        if (!isYesterdayRank) {
            isYesterdayRank = !isYesterdayRank
            view?.setLoading(isYesterdayRank)
        }
    }

    fun refresh () {
        if (isYesterdayRank) {
            ServiceManager.get(HallService::class.java).rankManager.onIntB(6)
        } else {
            ServiceManager.get(HallService::class.java).rankManager.onIntB(2)
        }
    }
}
