/*
 * Turns each sub-navigation entry of a hall tab into its own page fragment, passing the tab's and
 * the entry's ids and names as arguments. Null entries are dropped before the list reaches the
 * base adapter, so page positions count only the non-null entries.
 */
package com.dream.toffee.hall.ui.defaulttabfragment

import android.os.Bundle
import android.support.v4.app.FragmentManager
import com.dalvenix.core.ui.baseview.BaseFragment
import com.dream.toffee.hall.hall.HallHomeFragment
import com.velrino.app.hall.ui.home.pager.HomePagerAdapter
import plugin_pb.nano.PhomeExt

/** The sub-tabs of a hall tab: one page of mods (70001) per sub-navigation, under the tab's nav id. */
class DefaultTabPagerAdapter(fragmentManager: FragmentManager, tabId: Int, navName: String, tabType: Int, tabItems: List<Any?>?) :
        HomePagerAdapter(fragmentManager, tabId, navName, tabType, tabItems?.filterNotNull()) {

    override fun createFragment(position: Int): BaseFragment {
        // Positions index the filtered list: for items [a, null, b], position 1 is b. An entry of
        // another type fails this cast.
        val subNav = tabItems!![position] as PhomeExt.PHomeEntrySubNav
        val args = Bundle()
        args.putInt("tab_nav_id", tabId)
        args.putInt("tab_sub_nav_id", subNav.id.toInt())
        args.putString("arg_nav_name", navName)
        args.putString("arg_sub_nav_name", subNav.name)
        args.putInt("home_type", tabType)
        return HallHomeFragment.ModsTab().also { it.arguments = args }
    }
}
