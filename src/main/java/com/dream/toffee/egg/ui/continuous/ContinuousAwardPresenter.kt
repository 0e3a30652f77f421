/*
 * Relays event-bus events to the attached view on the main thread: a LuckAwardsBean passes its
 * award array to showAwards, and a HideAwardResultEvent calls hideAwards. Both calls are skipped
 * while no view is attached.
 */
package com.dream.toffee.egg.ui.continuous

import com.dream.toffee.egg.serviceapi.EggServiceModels
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ContinuousAwardPresenter : MvpPresenter<ContinuousAwardView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAwardResultEvent(event: EggServiceModels.LuckAwardsBean) {
        view?.showAwards(event.luckAwards)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideAwardResultEvent(event: EggServiceModels.HideAwardResultEvent) {
        view?.hideAwards()
    }
}
