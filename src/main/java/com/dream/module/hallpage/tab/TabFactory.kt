/*
 * Defines the hooks the hall page uses to build its tab UI. These are a title view and indicator
 * for the ViewPager, a fragment for each HallTabBean, and the tab strip background as a resource
 * id. It also covers optional toolbar, young mode and bottom views. DefaultTabFactory implements
 * everything except the two fragment methods.
 */
package com.dream.module.hallpage.tab

import android.content.Context
import android.support.v4.view.ViewPager
import android.view.View

import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView as PagerTitleView
import com.dream.module.hallpage.model.HallPage
import com.dream.module.hallpage.model.HallTabBean
import com.dalvenix.core.ui.baseview.BaseFragment

/**
 * 大厅TAB相关的UI兼容类
 */
interface TabFactory {
    fun createTitleView(position: Int, hallViewPager: ViewPager, context: Context): PagerTitleView
    fun createIndicator(context: Context, hallViewPager: ViewPager): PagerIndicator
    fun createFragment(tab: HallTabBean): BaseFragment
    fun createPageFragment(tab: HallTabBean): BaseFragment
    fun getTabBackground(): Int
    fun createToolbarView(context: Context?, hallPage: HallPage?): View
    fun createYoungModeView(context: Context?): View
    /**
     * Only this method may return null, for when no bottom view is wanted.
     */
    fun createBottomView(context: Context?):View?
}
