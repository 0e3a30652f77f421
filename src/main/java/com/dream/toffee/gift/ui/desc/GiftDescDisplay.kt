/*
 * Lets a view receive a parsed gift description, or null, to render.
 */
package com.dream.toffee.gift.ui.desc

import com.galdador.xhx.serviceapi.gift.data.GiftDescBean

interface GiftDescDisplay {

    fun showGiftDesc(bean: GiftDescBean?)
}
