/*
 * Pager adapter whose pages come from an optional list of sub-navigation entries. A null list
 * yields zero pages, and each title or id is read by casting the entry at that position to
 * PHomeEntrySubNav.
 */
package com.velrino.app.hall.ui.home.pager

import android.support.v4.app.FragmentManager
import com.dream.module.hallpage.pager.BaseFragmentPagerAdapter
import com.dalvenix.core.log.Logger
import plugin_pb.nano.PhomeExt

abstract class HomePagerAdapter(fragmentManager: FragmentManager, val tabId: Int, val navName: String, val tabType: Int, val tabItems: List<Any>?) : BaseFragmentPagerAdapter(fragmentManager) {
    override fun getCount(): Int {
        return if (tabItems == null) 0 else tabItems!!.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Elements are non-null, so recommendTab is null only when the list is. A position past
        // the end throws, and a non-PHomeEntrySubNav element throws ClassCastException.
        val recommendTab = if (tabItems == null) null else tabItems!![position]
        if (recommendTab != null) {
            Logger.log("HallFunc", "page title name: " + (recommendTab as PhomeExt.PHomeEntrySubNav).name)
            return recommendTab.name
        }
        return null
    }

    fun findCachedFragment(position: Int): Int? {
        val recommendTab = if (tabItems == null) null else tabItems!![position]
        if (recommendTab != null) {
            Logger.log("HallFunc", "page title id: " + (recommendTab as PhomeExt.PHomeEntrySubNav).id)
            return recommendTab.id.toInt()
        }
        return null
    }
}
