/*
 * Abstract presenter for the hall page view; subclasses handle page selection.
 */
package com.dream.module.hallpage.card

import com.dream.app.hall.ui.home.HallPageView
import com.dalvenix.core.ui.mvp.MvpPresenter

abstract class HallPagePresenter : MvpPresenter<HallPageView>() {
    abstract fun onPageSelected(position: Int)
}
