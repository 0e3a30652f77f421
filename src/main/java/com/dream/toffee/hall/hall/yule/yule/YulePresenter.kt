/*
 * Yule page presenter for one page id that asks to load lazily.
 */
package com.dream.toffee.hall.hall.yule.yule

import com.galdador.xhx.hall.pageui.HallYulePagePresenter

class YulePresenter(pageId: Int) : HallYulePagePresenter(pageId) {

    override fun isLazyLoad(): Boolean {
        return true
    }
}
