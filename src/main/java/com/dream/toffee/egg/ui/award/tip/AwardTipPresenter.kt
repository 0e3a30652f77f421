/*
 * Keeps the tip view in step with the egg service and the award results. On create it asks the egg
 * service to query the wealth pool, and the reply, arriving as a WealthPoolHolder event, fills the
 * tip. A hide-result event restores the tip.
 */
package com.dream.toffee.egg.ui.award.tip

import com.dream.toffee.egg.serviceapi.EggService
import com.dream.toffee.egg.serviceapi.EggServiceModels.HideAwardResultEvent
import com.dream.toffee.egg.serviceapi.EggServiceModels.LuckAwardsBean
import com.dream.toffee.egg.serviceapi.EggServiceModels.WealthPoolHolder
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AwardTipPresenter : MvpPresenter<AwardTipView>() {
    override fun onCreate() {
        super.onCreate()
        this.loadAwardPool()
    }

    private fun loadAwardPool() {
        val service = ServiceManager.getService(EggService::class.java)
        // The call's return value is not used; the pool reaches the view only through onAwardPool.
        service.getEggMgr().queryWealthPool(2)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAwardPool(event: WealthPoolHolder) {
        view?.showTip(event.wealthPool)
    }

    /**
     * The same LuckAwardsBean event also opens the result panel, so the tip fades out as the
     * results appear.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowAwardResultEvent(event: LuckAwardsBean) {
        view?.showAwards(event.luckAwards)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideAwardResultEvent(event: HideAwardResultEvent) {
        // Hiding the results brings the faded tip back.
        view?.resetTip()
    }
}
