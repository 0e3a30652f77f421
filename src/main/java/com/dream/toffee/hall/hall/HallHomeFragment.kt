/*
 * Plugs the app into the shared hall page: initHallData fills HallConfig.defaultText from the
 * server resource base URL when it is empty, then hands Tabs over both as style register and as
 * page helper. Tabs wraps each HallTabBean in a ModsTab whose arguments carry the tab with its ids
 * and name, supplies the toolbar and young-mode views, and maps style numbers to view holder
 * classes. ModsTab only adds refresh header and footer views and reports no mods.
 */
package com.dream.toffee.hall.hall

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import com.dalvenix.core.ui.baseview.BaseFragment
import com.dream.app.hall.ui.home.HallPageFragment
import com.dream.module.hallpage.config.HallConfig
import com.dream.module.hallpage.hallapi.api.HallViewHolder
import com.dream.module.hallpage.hallapi.api.bean.HallModParam
import com.dream.module.hallpage.model.HallPage
import com.dream.module.hallpage.model.HallTabBean
import com.dream.module.hallpage.style.HallStyleManager
import com.dream.module.hallpage.style.HallStyleRegister
import com.dream.module.hallpage.tab.DefaultTabFactory
import com.dream.toffee.hall.hall.viewholder.viewpool.BannerCardViewHolder02
import com.dream.toffee.hall.hall.viewholder.viewpool.BannerViewHolder
import com.dream.toffee.hall.hall.viewholder.viewpool.BroadcastPoolDelegate
import com.dream.toffee.hall.hall.viewholder.viewpool.LinearListDelegate
import com.dream.toffee.hall.hall.viewholder.viewpool.ThreeColumnCardDelegate
import com.dream.toffee.hall.hall.viewholder.viewpool.ThreeColumnGridDelegate
import com.dream.toffee.hall.hall.viewholder.viewpool.TwoColumnGridDelegate
import com.dream.toffee.hall.ui.toolbar.ToolbarLayout
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.dream.toffee.widgets.refresh.RefreshHeaderView
import com.galdador.xhx.serviceapi.app.ServerConfig
import com.velrino.app.hall.ui.home.tab.simple.TabSimpleFragment

/**
 * The hall tab of HallActivity: the navigation of home type 0 (70000), one page per nav. A nav with
 * sub-navigations (a data type 4 mod) or without shows its mods (70001).
 */
class HallHomeFragment : HallPageFragment() {

    override fun initHallData() {
        // Only an empty default is filled, so a value set earlier is kept.
        if (TextUtils.isEmpty(HallConfig.defaultText)) {
            HallConfig.defaultText = ServerConfig.resourceBaseUrl
        }
        // One object serves as both style source and page factory, so pages and their mod styles
        // come from the same place.
        HallStyleManager.getInstance().register2(Tabs)
        setPageHelper(Tabs)
    }

    /**
     * Pages and mod styles of the hall: 1 and 2 banners, 5 two-column room cards, 7 three-column
     * room cards, 8 three-column players, 9 a player list, 10 the broadcast pool.
     */
    object Tabs : DefaultTabFactory(), HallStyleRegister {
        /**
         * Both factory methods build the same page type, so a nav page and a sub-navigation page
         * look alike.
         */
        override fun createFragment(tab: HallTabBean): BaseFragment = page(ModsTab(), tab)

        override fun createPageFragment(tab: HallTabBean): BaseFragment = page(ModsTab(), tab)

        override fun createToolbarView(context: Context?, hallPage: HallPage?): View = ToolbarLayout(context)

        /**
         * Young mode shows a bare View with no content.
         */
        override fun createYoungModeView(context: Context?): View = View(context)

        /**
         * A new array on each call; style numbers absent from it, such as 3, 4 and 6, get no
         * delegate from here.
         */
        override fun getStyles(): SparseArray<Class<out HallViewHolder.LayoutDelegate<*>>> {
            val styles = SparseArray<Class<out HallViewHolder.LayoutDelegate<*>>>()
            styles.put(1, BannerViewHolder::class.java)
            styles.put(2, BannerCardViewHolder02::class.java)
            styles.put(5, TwoColumnGridDelegate::class.java)
            styles.put(7, ThreeColumnCardDelegate::class.java)
            styles.put(8, ThreeColumnGridDelegate::class.java)
            styles.put(9, LinearListDelegate::class.java)
            styles.put(10, BroadcastPoolDelegate::class.java)
            return styles
        }

        /**
         * The tab goes in both whole, as a parcel, and as separate id, sub-nav id and name values;
         * e.g. nav 12 with sub-nav 0 stores tab_nav_id 12 and tab_sub_nav_id 0.
         */
        private fun page(fragment: BaseFragment, tab: HallTabBean): BaseFragment {
            val args = Bundle()
            args.putParcelable("arg_hall_tab_bean", tab)
            args.putInt("tab_nav_id", tab.id)
            args.putInt("tab_sub_nav_id", tab.subNavId)
            args.putString("arg_nav_name", tab.name)
            fragment.arguments = args
            return fragment
        }
    }

    /** The mods of one nav, with pull to refresh and load more. */
    class ModsTab : TabSimpleFragment() {
        override fun createHeader(context: Context?) = RefreshFooterView(context)

        override fun createFooter(context: Context?) = RefreshHeaderView(context)

        /**
         * Left empty, so no report goes out for shown mods.
         */
        override fun reportHallMod(hallModParam: HallModParam) {}
    }
}
