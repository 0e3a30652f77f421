/*
 * Asks the IM service for fan pages and status changes, and relays bus events to FansView on the
 * main thread. Requests return nothing; results arrive later as FansResultEvent, FansFailedEvent
 * or FriendRspEvent. nextIndex keeps the cursor from the latest result, and loadMore sends it.
 */
package com.dream.toffee.im.ui.fans

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.im.ImProvider
import com.galdador.xhx.serviceapi.im.event.ImEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FansPresenter : MvpPresenter<FansView>() {

    /**
     * Overwritten by every result, including first-page ones.
     */
    private var nextIndex = 0

    override fun onCreateView() {
        super.onCreateView()
        requestFans(0)
    }

    fun requestFans(index: Int) {
        var manager = ServiceManager.get(ImProvider::class.java).iImBasicMgr
        manager.basicOps.requestFansList(index)
    }

    fun loadMore() {
        var manager = ServiceManager.get(ImProvider::class.java).iImBasicMgr
        manager.basicOps.requestFansList(nextIndex)
    }

    fun removeFan(uid: Long) {
        var manager = ServiceManager.get(ImProvider::class.java).iImBasicMgr
        // Sends status 1 for this uid.
        manager.basicOps.setStatus(uid, 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFansResultEvent(event: ImEvents.FansResultEvent) {
        view?.showFans(event.res.list.toList())
        // a negative next index means there is no further page
        if (event.res.nextIndex < 0) view?.finishLoadMore(nextIndex > 0)
        nextIndex = event.res.nextIndex
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRequestFansFailed(event: ImEvents.FansFailedEvent) {
        view?.showRequestError()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFriendsChangeEvent(event: ImEvents.FriendRspEvent) {
        view?.removeFanById(event.friendId)
    }
}
