/*
 * Tells the gate view when to check its visibility again. The open flag comes live from
 * FishViewApi on every read, and the recheck is triggered by a CountReadyHolder event.
 */
package com.almefen.slash.fish.ui.widget

import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.app.AppHolders
import com.almefen.slash.fish.api.FishViewApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FishGatePresenter : MvpPresenter<FishGateView>() {
    val isFishOpen2: Boolean
        get() = ServiceManager.getService(FishViewApi::class.java).isFishOpen()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOffStatusAction(onOffEvent: AppHolders.CountReadyHolder) {
        // Only events whose count equals 102 cause a refresh; all others are ignored.
        if (102 == onOffEvent.count) {
            view?.updateVisibility()
        }
    }
}
