/*
 * Forwards bus events to the result view on the main thread. A LuckAwardsBean shows its awards,
 * and a HideAwardResultEvent hides them.
 */
package com.dream.toffee.egg.ui.award.result

import com.dream.toffee.egg.serviceapi.EggServiceModels.HideAwardResultEvent
import com.dream.toffee.egg.serviceapi.EggServiceModels.LuckAwardsBean
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AwardResultPresenter : MvpPresenter<AwardResultView>() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAwardResultEvent(event: LuckAwardsBean) {
        // If getView() returns null, the safe call drops the event.
        val view = getView()
        view?.showAwards(event.luckAwards)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideAwardResultEvent(event: HideAwardResultEvent) {
        val view = getView()
        view?.hideAwards()
    }
}
