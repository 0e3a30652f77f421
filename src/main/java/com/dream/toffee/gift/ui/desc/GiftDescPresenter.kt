package com.dream.toffee.gift.ui.desc

import com.dream.toffee.gift.service.GiftPlayerEventBeans
import com.google.gson.Gson
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.gift.data.GiftDescBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Turns each selected-gift event into a GiftDescBean for the display.
 */
class GiftDescPresenter : MvpPresenter<GiftDescDisplay>() {

    /**
     * Runs on the main thread because the handler updates views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetSelectGift(action: GiftPlayerEventBeans.GiftInfoEvent) {
        var gift = action.gift
        try {
            // Malformed JSON throws and is logged, and the view is hidden. A null
            // or empty description parses to null, which hides the view.
            var desc = Gson().fromJson(gift.giftDescription, GiftDescBean::class.java)
            getView()?.showGiftDesc(desc)
        } catch (e: Exception) {
            e.printStackTrace()
            getView()?.showGiftDesc(null)
        }
    }

}
