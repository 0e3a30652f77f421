/*
 * Supplies a pager's fragments and titles from the navs list of a HallPage, where each position
 * maps to one list entry. The entry's isVisible flag decides which TabFactory method builds the
 * fragment.
 */
package com.dream.app.hall.ui.home.pager

import android.support.v4.app.FragmentManager
import android.view.ViewGroup
import com.dream.module.hallpage.model.HallPage
import com.dream.module.hallpage.model.HallTabBean
import com.dream.module.hallpage.pager.BaseFragmentPagerAdapter
import com.dream.module.hallpage.tab.TabFactory
import com.dalvenix.core.ui.baseview.BaseFragment

class HomePagerAdapter(
        fragmentManager: FragmentManager,
        private var hallData: HallPage?,
        private var fragmentFactory: TabFactory?
) : BaseFragmentPagerAdapter(fragmentManager) {
    override fun createFragment(position: Int): BaseFragment? {
        // A null page, null navs or null entry at the position gives a null fragment. The position
        // must lie within navs.
        return hallData?.navs?.let { list ->
            val spot = list[position]
            spot?.let {
                // Visible entries go to createFragment and the rest to createPageFragment; either
                // way fragmentFactory must be non-null.
                if (it.isVisible) {
                    fragmentFactory!!.createFragment(it)
                } else {
                    fragmentFactory!!.createPageFragment(it)
                }
            }
        }
    }

    override fun getCount(): Int {
        // A non-null page must carry non-null navs.
        return if (hallData == null) 0 else hallData!!.navs!!.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return hallData?.navs?.let {
            it.get(position)?.name
        }
    }

    fun findCachedFragment(position: Int): HallTabBean? {
        return hallData?.navs?.let { it[position] }
    }
}
