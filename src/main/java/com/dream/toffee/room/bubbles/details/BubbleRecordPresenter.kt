/*
 * Asks the host's bubble manager for the red-envelope log of one bubble type and passes the
 * results to the view. The first request is sent from onCreateView. Results come back as
 * IndexedItems events on the main thread.
 */
package com.dream.toffee.room.bubbles.details

import com.calnolix.oxygen.roomPlugins.RoomPluginsHost
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class BubbleRecordPresenter : MvpPresenter<BubbleRecordView>() {

    /**
     * Stays 0 until the fragment calls setBubbleType.
     */
    private var bubbleType: Int = 0

    fun setBubbleType(bubbleType: Int) {
        this.bubbleType = bubbleType
    }

    public override fun onCreateView() {
        super.onCreateView()
        requestRecords()
    }

    fun requestRecords() {
        (ServiceManager.getService(RoomPluginsHost::class.java)).bubbleMgr
                .queryRedEnvelopeLog(bubbleType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getBubbleRecordCallBack(event: GameUiEvents.IndexedItems) {
        // Several lists may share the event; for example, a presenter for type 2 ignores an event
        // with index 1.
        if (bubbleType == event.index) {
            val view = view
            view?.showRecords(event.items)
        }
    }
}
