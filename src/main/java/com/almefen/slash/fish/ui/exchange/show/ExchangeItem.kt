/*
 * Holds one exchange entry: its gift, its price, an index and a mutable selected flag.
 */
package com.almefen.slash.fish.ui.exchange.show

import com.galdador.xhx.serviceapi.gift.data.GiftsBean

class ExchangeItem(val index:Int,var selected:Boolean,val price:Int,val gift:GiftsBean) {

}
