/*
 * Feeds the exchange showcase: item definitions from FishViewApi are turned into ExchangeItems,
 * paginated into pages of eight and handed to the view. This happens when the view is created and
 * again on each EnterCancelFlag event, which is delivered on the main thread.
 */
package com.almefen.slash.fish.ui.exchange.show

import com.dream.toffee.room.entry.flow.EnterFlowFlags
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.galdador.xhx.serviceapi.gift.GiftService
import com.almefen.slash.fish.api.FishViewApi
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExchangePresenter : MvpPresenter<ShowcaseView>() {
    companion object{

    }
    override fun onCreateView() {
        super.onCreateView()
        getView()?.showItems(paginate(loadExchangeItems()))
    }
    /**
     * Splits the list into pages of up to eight. For example, 10 items give pages of 8 and 2. 16
     * items give exactly two full pages, because the last index closes its page in the first
     * branch and no empty page is added. An empty list gives no pages.
     */
    private fun paginate(list: List<ExchangeItem>): List<List<ExchangeItem>> {
        val pages: MutableList<List<ExchangeItem>> = ArrayList()
        var page: MutableList<ExchangeItem> = ArrayList()
        val size = list.size
        for (i in 0 until size) {
            page.add(list[i])
            if ((i + 1) % 8 == 0) {
                pages.add(page)
                page = ArrayList()
            } else if (i == list.size - 1) {
                pages.add(page)
            }
        }
        return pages
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshGiftView(event: EnterFlowFlags.EnterCancelFlag?) {
        getView()?.showItems(paginate(loadExchangeItems()))
    }
    /**
     * Entries whose item id has no gift config are logged and skipped, so the result can be
     * shorter than the source list; an entry's index is its item id and its price is its
     * changeNum.
     */
    private fun loadExchangeItems(): List<ExchangeItem> {
        val exchangeItems = ServiceManager.get(FishViewApi::class.java).getExchangeItems()
        val items = ArrayList<ExchangeItem>(exchangeItems.size)
        for(it in exchangeItems){
            val service = ServiceManager.get(GiftService::class.java)
            val giftInfo = service.getGiftDataManager().getGiftAt(it.itemId)
            if (giftInfo == null) {
                Logger.error("GiftNormalDisplayPresenter", "giftId:" + it.itemId + " is not config!")
                continue
            }
            val exchangeItem = ExchangeItem(index = it.itemId, selected = false, price = it.changeNum, gift = giftInfo)
            items.add(exchangeItem)
        }
        return items
    }
}
