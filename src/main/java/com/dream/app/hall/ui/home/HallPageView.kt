/*
 * Contract the presenter uses to push navigation data, errors and pager visibility to the
 * fragment.
 */
package com.dream.app.hall.ui.home

import com.dream.module.hallpage.model.HallPage

interface HallPageView {
    fun showHallBean(hallBean: HallPage)
    fun showError(errorMsg: String)
    fun showHallPage()
    fun hideHallPage()
    fun onNearbyPageSelected()
}
