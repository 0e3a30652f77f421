/*
 * Links EventBus events to the star rank fragment by tracking whether the current or the previous
 * period's ranks are wanted. Today and history actions flip isHistory and call setLoading on the
 * view, which in turn calls refresh to request rank type 1 or 5 from the rank manager. Incoming
 * rank lists reach the view only when their type matches the mode. Every handler runs on the main
 * thread, so view calls need no thread switch.
 */
package com.dream.toffee.hall.rank.star

import com.dream.serviceapi.hall.HallService as IHallService
import com.dream.serviceapi.hall.wrapper.RankHolder as HallEvent
import com.dream.toffee.hall.bean.HallAction
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.room.callback.RoomEvents

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StarPresenter : MvpPresenter<RankStarCallback>() {

    // true while the previous period's ranks (rank type 5) are shown
    private var isHistory: Boolean = false

    override fun onDestroyView() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(ev: HallEvent.RankListCopyHolder) {
        // Lists of the other type are dropped, so a late reply for the period just left can't
        // overwrite the one now shown.
        if (ev.starRank.rankType == 1 && !isHistory) {
            view?.showRankList(ev.starRank)
        }
        if (ev.starRank.rankType == 5 && isHistory) {
            view?.showRankList(ev.starRank)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshPlayerRoomStatus(event: RoomEvents.RoomStatusEvent?) {
        view?.refresh()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowTodayRank(action: HallAction.ShowTodayRankAction?) {
        // Acts only on a real change, so repeating the same action doesn't clear and refetch the
        // list.
        if (isHistory) {
            isHistory = false
            view?.setLoading(isHistory)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowHistoryRank(action: HallAction.ShowHistoryRankAction?) {
        if (!isHistory) {
            isHistory = true
            view?.setLoading(isHistory)
        }
    }

    fun refresh() {
        if (isHistory) {
            SC.get(IHallService::class.java).rankManager.onIntB(5)
        } else {
            SC.get(IHallService::class.java).rankManager.onIntB(1)
        }
    }

}
