/*
 * Callbacks the exchange presenter uses to push the balance, the selected item and the chosen
 * count into the panel.
 */
package com.almefen.slash.fish.ui.exchange

import com.almefen.slash.fish.ui.exchange.show.ExchangeItem

interface FishExchangeView {
    fun setFishBallCount(count: Int)

    /**
     * 显示选中的item
     */
    fun showSelectedItem(exchangeItemData: ExchangeItem)

    fun setExchangeCount(count: Int)
}
