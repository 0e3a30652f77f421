/*
 * Asks the egg service for the crack rank list when the view is created and passes the reply to
 * AwardRankView. The request and the reply are separate: the reply arrives later as a
 * ResponseHolder event, and only responses whose opType is 2, the value passed to
 * queryEggCrackRank, are shown.
 */
package com.dream.toffee.egg.ui.award.rank

import com.dream.toffee.egg.serviceapi.EggServiceModels
import com.dream.toffee.egg.serviceapi.EggService as IEggService
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MvpPresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AwardRankPresenter : MvpPresenter<AwardRankView>() {
    override fun onCreateView() {
        super.onCreateView()
        requestRankData()
    }

    fun requestRankData() {
        val service = SC.get<IEggService>(IEggService::class.java!!)
        service.eggMgr.queryEggCrackRank(2)
    }

    /**
     * Runs on the main thread because showAwardRanks updates views; if view is null, the list is
     * dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getEggRankData(event: EggServiceModels.ResponseHolder) {
        if (event.response.opType == 2) {
            view?.run {
                showAwardRanks(event.response.list)
            }
        }
    }
}
