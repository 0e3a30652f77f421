/*
 * Shows a banner strip above a pager of sub-navigation pages, with a scrolling title bar linked to
 * that pager. onCreate reads tabBean and homeType from the arguments and findView binds the views.
 * setView then fills the banners, installs the subclass adapter, picks the starting page and wires
 * up the title bar and page listener. Title views are cached by index in titleViews so the select
 * and deselect callbacks can animate and recolor them. currentPosition, shared by the page
 * listener, syncIndicator and those callbacks, marks the selected page.
 */
package com.dream.app.hall.ui.home.tab.multiple

import android.content.Context
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.view.ViewPager
import android.util.SparseArray
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.group.proto.AppMessages
import butterknife.BindView
import butterknife.ButterKnife
import com.talmero.ui.indicateView.IndicatorHelper
import com.talmero.ui.indicateView.MagicIndicator
import com.talmero.ui.indicateView.PagerNavigator
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator as IndicatorNavigator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IndicatorAdapter
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView as IndicatorTitleView
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator as PagerIndicator
import com.talmero.ui.indicateView.text.IndicatorTextView
import com.dream.module.hallpage.card.CardActions
import com.dream.module.hallpage.hallapi.api.HallApi
import com.dream.module.hallpage.hallapi.api.HallConfig
import com.dream.module.hallpage.hallimpl.R
import com.dream.module.hallpage.model.HallMod
import com.dream.module.hallpage.model.HallTabBean
import com.velrino.app.hall.ui.home.pager.HomePagerAdapter
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil

/**
 * Subclasses must supply showBanners and createAdapter; createTabPresenter, createTitleView,
 * onSubNavSelected and updateTitleColor may be overridden.
 */
open abstract class TabMultipleFragment : MVPBaseFragment<Any, TabMultiplePresenter>() {

    @BindView(R.id.magic_indicator)
    lateinit var magicIndicator: MagicIndicator

    @BindView(R.id.slide_appbar)
    lateinit var appBarLayout: AppBarLayout

    @BindView(R.id.banner_container)
    lateinit var bannerContainer: LinearLayout

    @BindView(R.id.sub_navigation_view_pager)
    lateinit var subNavViewPager: ViewPager

    @BindView(R.id.sub_nav_right)
    lateinit var subNavRightView: TextView

    /**
     * When this is null, setView only logs an error and builds nothing.
     */
    var tabBean: HallTabBean? = null

    val itemList = ArrayList<CardActions>()

    /**
     * Rebuilt by each setView and filled as the navigator asks for title views, keyed by page
     * index.
     */
    var titleViews: SparseArray<IndicatorTitleView>? = null

    /**
     * Set while scanning for a default tab, on page selection and in syncIndicator; onSelected
     * reads it to pick which title gets the selected color.
     */
    var currentPosition = 0

    /**
     * Picks between the animator and no-animator color sets in the title callbacks.
     */
    var animatorColorEnabled = false

    protected var homeType: Int = 0

    @BindView(R.id.indicator_container)
    lateinit var indicatorLayout: RelativeLayout

    private var pagerAdapter: HomePagerAdapter? = null

    override fun initBefore() {
    }


    override fun setListener() {

    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_hall_multi_tab
    }

    override fun createPresenter(): TabMultiplePresenter {
        return createTabPresenter()
    }

    protected open fun createTabPresenter(): TabMultiplePresenter {
        return TabMultiplePresenter()
    }

    override fun getContainerViewId(): Int {
        return 0
    }


    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun findView() {
        // setView reads these lateinit fields, so binding has to happen before it runs.
        ButterKnife.bind(this, view!!)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave tabBean null and homeType at 0.
        val bundle = arguments
        if (bundle != null) {
            tabBean = bundle.getParcelable("arg_hall_tab_bean")
            homeType = bundle.getInt("home_type")
        }
    }

    override fun setView() {
        if (tabBean == null) {
            Logger.e(TAG, "setView error: tabBean is null!")
            return
        }

        updateBanner()

        titleViews = SparseArray()

        pagerAdapter = createAdapter()

        subNavViewPager.setAdapter(pagerAdapter)

        val subNavIndex = tabBean!!.subNavIndex

        // subNavIndex is used only when it is a valid page other than 0; with 3 pages, 2 selects
        // page 2, while 3 or -1 falls back to page 0.
        if (subNavIndex > 0 && subNavIndex < pagerAdapter!!.getCount()) {
            subNavViewPager.setCurrentItem(subNavIndex)
        } else {
            subNavViewPager.setCurrentItem(0)
        }

        // the last mod with data type 4 lists the sub navigation tabs
        var subNavMod: HallMod? = null
        for (mod in tabBean?.mods!!) {
            if (mod.dataType == 4) {
                subNavMod = mod
            }
        }

        // setView requires such a mod to exist and to have a non-null dataList.
        val dataList = subNavMod?.dataList!!
        // Each RecommendTab marked isDefault sets currentPosition to its index, so the last
        // default wins. Indexes count every entry of dataList, not only RecommendTab entries.
        for (i in 0..dataList.size - 1) {
            val data = dataList.get(i)
            if (data is AppMessages.RecommendTab) {
                val second = data
                if (second.isDefault) {
                    currentPosition = i
                }
            }
        }

        // Only a positive currentPosition overrides the page chosen from subNavIndex and is
        // written back as subNavPos; at 0 the earlier choice stands.
        if (currentPosition > 0) {
            subNavViewPager.setCurrentItem(currentPosition)
            tabBean?.subNavPos = currentPosition
        }

        magicIndicator.setNavigator(createNavigator())

        // Marks the starting title as selected before any page change has fired.
        syncIndicator(subNavViewPager.getCurrentItem())

        subNavViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // Stores the title in HallConfig.subNavTag, where a null title becomes the text
                // "null" through the string template. Passes a non-null findCachedFragment result
                // to HallApi, then calls onSubNavSelected.
                currentPosition = position
                pagerAdapter?.let {
                    val defaultPos = it.findCachedFragment(position)
                    val nav = "${it.getPageTitle(position)}"
                    HallConfig.subNavTag = nav
                    defaultPos?.let {
                        ServiceManager.getService(HallApi::class.java)
                                .setHallSubNavigationDefaultPos(it)
                    }
                    onSubNavSelected(position, defaultPos)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
        IndicatorHelper.bind(magicIndicator, subNavViewPager)
    }

    /**
     * Empty by default; it runs after currentPosition and HallConfig.subNavTag are updated for the
     * new page.
     */
    open fun onSubNavSelected(pos: Int, defaultPos: Int?) {

    }

    private fun updateBanner() {
        // Old banner views are removed on every call. With visible mods the container is shown and
        // filled by showBanners; otherwise it is hidden and its height set to 12dp, and the cast
        // needs the container's layout params to be FrameLayout.LayoutParams.
        val bannerList = tabBean?.collectVisibleMods()

        if (bannerContainer.getChildCount() > 0) {
            bannerContainer.removeAllViews()
        }

        if (bannerList != null && bannerList.size != 0) {
            bannerContainer.setVisibility(View.VISIBLE)
            showBanners(bannerList)
        } else {
            val layoutParams = bannerContainer.getLayoutParams() as FrameLayout.LayoutParams
            layoutParams.height = DensityUtil.dip2px(BaseApp.gContext, 12.0f)
            bannerContainer.setLayoutParams(layoutParams)
            bannerContainer.setVisibility(View.GONE)
        }
    }

    abstract fun showBanners(list: List<HallMod>)

    abstract fun createAdapter(): HomePagerAdapter

    private fun syncIndicator(pos: Int) {
        currentPosition = pos
        magicIndicator.navigator.onPageSelected(pos)
    }

    private fun createNavigator(): PagerNavigator {
        val navigator = IndicatorNavigator(mActivity)
        navigator.titleSpace = DensityUtil.dip2px(mActivity, 16f)
        navigator.setAdjustMode(false)
        navigator.scrollPivotX = 0.22f
        // getIndicator returns null, so no indicator shape is drawn under the titles.
        navigator.adapter = object : IndicatorAdapter {
            override fun getCount(): Int {
                // Returns 0 until the pager has an adapter.
                return if (subNavViewPager.adapter != null) subNavViewPager.getAdapter()!!.getCount() else 0
            }

            override fun getTitleView(context: Context?, index: Int): IndicatorTitleView {
                val titleView = createTitleView(index)
                // If titleViews is null the view is still returned but never cached, so the
                // selection callbacks cannot reach it.
                titleViews?.put(index, titleView)
                return titleView
            }

            override fun getIndicator(context: Context): PagerIndicator? {
                return null
            }
        }

        return navigator
    }

    /**
     * Builds a 15sp title with the page's title text and the no-animator normal and selected
     * colors. Clicking it moves the pager to its index.
     */
    open fun createTitleView(index: Int): IndicatorTitleView {
        val titleView = IndicatorTextView(context)
        titleView.setPadding(0, 0, 0, 0)
        titleView.setTextSize(15f)
        titleView.text = subNavViewPager.adapter?.getPageTitle(index)
        titleView.normalColor = resources.getColor(R.color.hall_sub_nav_title_no_animator_normal)
        titleView.selectedColor = resources.getColor(R.color.hall_sub_nav_text_color_selected)
        titleView.setOnPagerTitleChangeListener(object : IndicatorTextView.OnPagerTitleChangeListener {
            override fun onSelected(index: Int, totalCount: Int) {
                if (titleViews == null)
                    return

                (titleViews!![index] as? IndicatorTextView)?.clearAnimation()

                // With 5 cached titles, index 4 gets scale_last, index 0 gets scale_first and
                // indexes 1 to 3 get scale. A single title counts as last, since index 0 equals
                // maxPosition.
                val maxPosition = titleViews!!.size() - 1

                val titleView = titleViews!![index]
                var animation: Animation? = null

                animation = if (index == maxPosition) {
                    AnimationUtils.loadAnimation(mContentView.context, R.anim.scale_last)
                } else if (index == 0) {
                    AnimationUtils.loadAnimation(mContentView.context, R.anim.scale_first)
                } else {
                    AnimationUtils.loadAnimation(mContentView.context, R.anim.scale)
                }

                // Without fill after, the title returns to its unscaled state once the animation
                // ends.
                animation?.setFillAfter(false)
                animation?.setFillBefore(true)

                if (titleView is IndicatorTextView) {
                    titleView.clearAnimation()
                    titleView.startAnimation(animation)
                }

                // Colors the title at currentPosition, not necessarily the one at index. It uses
                // the animator-selected color when animatorColorEnabled is true.
                val titleTextView = titleViews!![currentPosition]

                if (titleTextView is IndicatorTextView) {
                    if (animatorColorEnabled) {
                        titleTextView.setTextColor(resources.getColor(R.color.hall_sub_nav_text_color_animator_selected))
                    } else {
                        titleTextView.setTextColor(resources.getColor(R.color.hall_sub_nav_text_color_selected))
                    }
                }
            }

            override fun onDeselected(index: Int, totalCount: Int) {
                // A title that was never cached is skipped; otherwise it gets the normal color
                // matching animatorColorEnabled.
                val titleView = titleViews?.get(index)

                if (titleView is IndicatorTextView) {
                    if (animatorColorEnabled) {
                        titleView.setTextColor(resources.getColor(R.color.hall_sub_nav_title_normal))
                    } else {
                        titleView.setTextColor(resources.getColor(R.color.hall_sub_nav_title_no_animator_normal))
                    }
                }
            }
        })
        titleView.setOnClickListener { view -> subNavViewPager.setCurrentItem(index) }

        return titleView
    }

    /**
     * Makes the same four-way color choice as the title callbacks, with open in place of
     * animatorColorEnabled.
     */
    open fun updateTitleColor(titleView: IndicatorTextView, isSelect: Boolean, open: Boolean) {
        if (isSelect) {
            if (open) {
                titleView.setTextColor(resources.getColor(R.color.hall_sub_nav_text_color_animator_selected))
            } else {
                titleView.setTextColor(resources.getColor(R.color.hall_sub_nav_text_color_selected))
            }
        } else {
            if (open) {
                titleView.setTextColor(resources.getColor(R.color.hall_sub_nav_title_normal))
            } else {
                titleView.setTextColor(resources.getColor(R.color.hall_sub_nav_title_no_animator_normal))
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // titleViews and pagerAdapter are not cleared here; the next setView replaces them.
        itemList.clear()
    }

    companion object {
        private val TAG = "TabMultipleFragment"
    }
}
