/*
 * Routes three event bus events, all handled on the main thread, to the receive view: a Start
 * event closes the dialog, RedEnvelopeLuckyAlt shows a query result and RedEnvelopeLuckyOpen shows
 * an opening result.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.dalvenix.core.ui.mvp.MvpPresenter

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedEnvelopeReceivePresenter : MvpPresenter<RedEnvelopeReceiveView>() {
    private var loading = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseDialogEvent(event: GameUiEvents.Start) {
        // Nothing happens if no view is attached when the event arrives.
        view?.closeDialog()
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryResultCallBack(event: GameUiEvents.RedEnvelopeLuckyAlt) {
        view?.showQueryResult(event.luckyInfo)
        loading = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDisplayReceiveResultEvent(event: GameUiEvents.RedEnvelopeLuckyOpen) {
        view?.showReceiveResult(event.luckyInfo)
    }
}
