/*
 * Drives the fishing panel. It asks the FishViewApi service for panel data when the view is
 * created, then receives results through main-thread event bus handlers and passes them to the
 * attached FishPanelView. It keeps the feed flag, the rate table and the selectable items from the
 * latest panel response, and its getters serve these to the view. Every view call is null-checked,
 * because an event can arrive while no view is attached. A NoDataEvent, which FishResultView
 * posts, requests the panel data again and hides the result view.
 */
package com.almefen.slash.fish.ui.panel

import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.almefen.slash.fish.api.FishViewApi
import com.almefen.slash.fish.event.FishEvents
import com.almefen.slash.fish.message.FishMessages
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import proto.game.nano.GameExt

class FishPanelPresenter : MvpPresenter<FishPanelView>()  {
    private var hasFeed = false
    private var rates: Array<GameExt.PRate>? = null
    /**
     * Holds the single id 1 until the first panel response replaces it.
     */
    private var selectItems = intArrayOf(1)

    override fun onCreateView() {
        super.onCreateView()
        requestPanelData()
    }

    private fun requestPanelData() {
        ServiceManager.getService(FishViewApi::class.java).reqFishPanelData()
    }

    fun buyBait(count: Int) {
        ServiceManager.getService(FishViewApi::class.java).reqBuyBait(count)
    }

    fun getIsHasFeed(): Boolean {
        Logger.info("FishPanelPresenter", "getIsHasFeed: " + this.hasFeed)
        return this.hasFeed
    }

    fun refreshBallCount() {
        if (getView() != null) {
            getView()!!.showBallCount(ServiceManager.getService(FishViewApi::class.java).getFishBallCount())
        }
    }

    /**
     * Linear search in which the first entry with a matching selectNum wins. It returns 0 before
     * any rates arrive or when nothing matches; for example, with rates (1→5, 2→8), getRate(2) is
     * 8 and getRate(3) is 0.
     */
    fun getRate(selectNum: Int): Int {
        if (this.rates != null) {
            for (pRate in this.rates!!) {
                if (pRate.selectNum == selectNum) {
                    return pRate.rate
                }
            }
        }
        return 0
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishPanelDataRsp(fishPanelEvent: FishMessages.FishPanelEvent) {
        // true xor isEmpty is the same as !isEmpty, so an empty selects array gives true xor true
        // = false, and any selection gives true.
        this.hasFeed = true xor fishPanelEvent.data.selects.isEmpty()
        Logger.info("FishPanelPresenter", "isHasFeed: " + this.hasFeed)
        this.selectItems = fishPanelEvent.data.selectItems
        this.rates = fishPanelEvent.data.rates
        val selectedData = fishPanelEvent.data.selects
        if (getView() != null) {
            // No selection shows the entry screen; an existing selection shows the selected state
            // instead.
            if (selectedData.isEmpty()) {
                getView()!!.showEnterData(fishPanelEvent.data)
            } else {
                getView()!!.showSelectedData(fishPanelEvent.data)
            }
        }
        if (getView() != null) {
            getView()!!.showBaitCount(fishPanelEvent.data.bait)
        }
        if (getView() != null) {
            getView()!!.showBallCount(fishPanelEvent.data.ball)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishBaitCountUpdateEvent(fishBaitEvent: FishMessages.BaitEvent) {
        if (getView() != null) {
            getView()!!.showBaitCount(fishBaitEvent.count)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishFeedCountSelected(baitCountEvent: FishEvents.BaitCountEvent) {
        if (getView() != null) {
            getView()!!.showFeedCount(baitCountEvent.baitCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishResultPush(fishResultEvent: FishMessages.FishResultEvent) {
        if (getView() != null) {
            getView()!!.showFishResult(fishResultEvent.result)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishFeedRsp(feedEvent: FishMessages.FeedEvent) {
        // Marks the feed as done right away, without waiting for the next panel response.
        this.hasFeed = true
        if (getView() != null) {
            getView()!!.showSelectedItems(feedEvent.ids)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHideResultView(noDataEvent: FishEvents.NoDataEvent) {
        // The request is asynchronous, so the result view hides now, and onFishPanelDataRsp
        // redraws the entry or selected state when the response arrives.
        requestPanelData()
        if (getView() != null) {
            getView()!!.hideResultView()
        }
    }

    fun feedFish(ids: IntArray, count: Int) {
        ServiceManager.getService(FishViewApi::class.java).reqFeedFish(ids, count)
    }

    fun getSelectItems(): IntArray {
        return this.selectItems
    }
}
