package com.galdador.xhx.hall.pageui

import com.dream.app.hall.ui.home.HallPagePresenter

/** Presenter of a HallYulePageFragment: the navigation of its page id. */
open class HallYulePagePresenter(pageId: Int) : HallPagePresenter(pageId) {
    open fun isLazyLoad(): Boolean = false
}
