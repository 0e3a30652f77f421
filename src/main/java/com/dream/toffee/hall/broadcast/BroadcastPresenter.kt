/*
 * Turns EventBus events into BroadcastView calls on the main thread: a full list response, a
 * single pushed entry, and headline messages. getView()?. skips each call when no view is
 * attached. loadBroadcastList and releaseBroadcast only forward to the hall manager obtained
 * through SC.
 */
package com.dream.toffee.hall.broadcast

import com.dream.module.hallpage.result.HallResult
import com.dream.serviceapi.hall.HallService as IHallService
import com.dream.serviceapi.hall.wrapper.BroadcastHolder
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.proto2.RoomProtos2

class BroadcastPresenter : MvpPresenter<BroadcastView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastRsp(event: BroadcastHolder.MainBroadcastListHolder) {
        getView()?.setBroadcastList(event.list)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBroadcastPush(event: BroadcastHolder.BroadcastListPush) {
        getView()?.prependBroadcast(event.list)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HallResult.Wrapper) {
        if (event.wrap is RoomProtos2.HeadlineMessage) {
            // Only headlines with contentType 1 reach the view; other HeadlineMessages and
            // non-headline wraps are ignored.
            if ((event.wrap as RoomProtos2.HeadlineMessage).headline?.contentType == 1) {
                getView()?.showHeadline(event.wrap as RoomProtos2.HeadlineMessage)
            }
        }
    }

    fun loadBroadcastList() {
        SC.get(IHallService::class.java).hallManager.onSelect(0)
    }

    fun releaseBroadcast() {
        SC.get(IHallService::class.java).hallManager.onDismiss()

    }
}
