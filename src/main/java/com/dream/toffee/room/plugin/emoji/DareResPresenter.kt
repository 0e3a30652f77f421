/*
 * Presenter that, on the main thread, passes each RoomEvents.SetDareResEvent from EventBus to its
 * view's refreshDareRes when the view is non-null.
 */
package com.dream.toffee.room.plugin.emoji

import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DareResPresenter : MvpPresenter<DareResView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetDareRes(event: RoomEvents.SetDareResEvent) {
        view?.refreshDareRes()
    }
}
