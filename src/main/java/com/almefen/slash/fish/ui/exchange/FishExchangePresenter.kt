/*
 * Keeps the selected exchange item and turns EventBus events into view updates, with FishViewApi
 * supplying the counts, the balance and the exchange request. ExchangeItemEvent sets the
 * selection, BallCountEvent passes the chosen count on, and ExchangeSuccessEvent reloads the
 * balance.
 */
package com.almefen.slash.fish.ui.exchange

import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.almefen.slash.fish.api.FishViewApi
import com.almefen.slash.fish.event.FishEvents
import com.almefen.slash.fish.message.FishMessages
import com.almefen.slash.fish.ui.exchange.show.ExchangeItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FishExchangePresenter : MvpPresenter<FishExchangeView>() {

    /**
     * Not cached; each read goes to the service.
     */
    val exchangeCounts: IntArray
        get() = ServiceManager.getService(FishViewApi::class.java).getFishBallExchangeCounts()

    var selectedItem: ExchangeItem? = null
        private set

    fun exchangeFish(count: Int) {
        // With no selection it only shows a toast and sends no request.
        if (selectedItem == null) {
            ToastUtils.showToast("请先选择要兑换的物品")
            return
        }
        // Only the selected item's index is sent, wrapped in a one-element array.
        ServiceManager.getService(FishViewApi::class.java).reqExchangeFishBall(intArrayOf(selectedItem!!.index), count)
    }

    /**
     * 更新鱼丸数
     */
    fun refreshFishBallCount() {
        view?.setFishBallCount(ServiceManager.getService(FishViewApi::class.java).getFishBallCount())
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetSelectGift(action: FishEvents.ExchangeItemEvent) {
        selectedItem = action.item
        // A null item clears the selection without calling the view; the cost label changes only
        // on the next count update, which then shows 0.
        if (selectedItem != null) {
            view?.showSelectedItem(selectedItem!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExchangeCountSelected(action: FishEvents.BallCountEvent) {
        view?.setExchangeCount(action.ballCount)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFishBallCountUpdateEvent(event: FishMessages.ExchangeSuccessEvent) {
        refreshFishBallCount()
    }
}
