/*
 * Pages through received bubble records: loadMore asks the room plugin's bubble manager for a
 * page, and the RedEnvelopeLuckyAlt event handler passes the reply to the view.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedEnvelopeListPresenter : MvpPresenter<RedEnvelopeListView>() {
    /**
     * True from a page request until its result event arrives; while it is set, further loadMore
     * calls do nothing, so pages are never requested twice in parallel.
     */
    private var loading = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryResultCallBack(event: GameUiEvents.RedEnvelopeLuckyAlt) {
        view?.showRecords(event.luckyInfo)
        loading = false
    }

    /**
     * 加载更多气泡记录
     * @param pageNum   加载更多页，传下一页的页数
     */
    fun loadMore( pageNum: Int) {
        Logger.info("bubble","loadmore");
        if (!loading) {
            loading = true
            ServiceManager.get(RoomPluginsHost::class.java).bubbleMgr.queryBubbleReceiveResultPage( pageNum)
        }
    }

}
