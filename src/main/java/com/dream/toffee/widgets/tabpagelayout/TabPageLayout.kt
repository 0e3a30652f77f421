/*
 * Builds a vertical layout that stacks a tab strip and a pager, where each page is a fragment
 * created by reflection from a queued TabPageItem. Callers queue items with addTab or
 * addTabPageItem, may set a FragmentManager and an offscreen limit, then call selectTab, which
 * installs the adapter, rebuilds the tab views and selects the starting tab. The selection lives
 * both in currentTab and in the tab views' selected flags. Tab clicks update it through
 * setCurrentTab and pager swipes through the page listener, and setCurrentTab's equality check
 * keeps it from moving the pager to the page it is already on.
 */
package com.dream.toffee.widgets.tabpagelayout

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.support.annotation.StringRes
import android.support.v4.app.FragmentManager
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.R
import com.dream.toffee.widgets.SViewPager
import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.baseview.BaseFragment
import com.dalvenix.core.ui.baseview.SupportActivityHelper
import com.dalvenix.core.ui.mvp.MVPBaseFragment

class TabPageLayout : LinearLayout {

    companion object {
        private const val TAG = "TabPageLayout"
    }

    /**
     * Both lateinit views are created in setupViews during construction, so they exist before any
     * public method can run.
     */
    private lateinit var tabLayout: LinearLayout
    private lateinit var viewPager: SViewPager
    /**
     * -1 means nothing is selected yet, so the first setCurrentTab call always passes its equality
     * check.
     */
    private var currentTab = -1
    private val tabPageItems = arrayListOf<TabPageItem>()
    /**
     * Stays null unless setFragmentManager is called; resolveFragmentManager then falls back to
     * the hosting activity's manager.
     */
    private var fragmentManager: FragmentManager? = null
    private var _tabLocation = 0
    private var _pageSmoothScroll: Boolean = false
    private var _tabTextColor: ColorStateList? = null
    private var _tabMargin: Int = 0
    private var _tabTextSize: Int = 0
    private var _tabTextBold: Boolean = false


    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Without attributes, the tabs sit on top, page switching is smooth and the text size is
        // 30 px.
        val a = context.obtainStyledAttributes(attrs, R.styleable.TabPageLayout, 0, 0)
        _tabLocation = a.getInt(R.styleable.TabPageLayout_tabLocation, 0)
        _pageSmoothScroll = a.getBoolean(R.styleable.TabPageLayout_pageSmoothScroll, true)
        _tabTextColor = a.getColorStateList(R.styleable.TabPageLayout_tabTxtColor)
        _tabMargin = a.getDimensionPixelSize(R.styleable.TabPageLayout_tabMargin, 0)
        _tabTextSize = a.getDimensionPixelSize(R.styleable.TabPageLayout_tabTxtSize, 30)
        _tabTextBold = a.getBoolean(R.styleable.TabPageLayout_tabTxtBold, false)
        Logger.info(TAG, "mTabMargin($_tabMargin)-mTabTextSize($_tabTextSize)")
        // The values are copied into fields above, so the typed array can be recycled before
        // setupViews reads them.
        a.recycle()
        setupViews()

    }

    private fun setupViews() {
        if (_tabLocation == 1) { // tabs below the pages
            addViewPager()
            addTabLayout()
        } else { // tabs above the pages
            addTabLayout()
            addViewPager()
        }
        orientation = VERTICAL
        // The same flag that animates page changes also decides whether the pager may be swiped.
        viewPager.setCanScroll(_pageSmoothScroll)
        setupPageListener()
    }


    private fun setupPageListener() {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // On a swipe, this syncs currentTab, so a later setCurrentTab with the same index does
            // nothing.
            override fun onPageSelected(position: Int) {
                currentTab = position
                for (i in 0 until tabLayout.childCount) {
                    tabLayout.getChildAt(i).isSelected = i == position
                }
            }

        })
    }

    /**
     * Queued items only become tabs and pages when selectTab builds the adapter.
     */
    fun addTabPageItem(tabPageItem: TabPageItem): TabPageLayout {
        tabPageItems.add(tabPageItem)
        return this
    }


    fun setOffscreenPageLimit(limit: Int): TabPageLayout {
        viewPager.offscreenPageLimit = limit
        return this
    }


    /**
     * please call this after TabItems added!!!!!!!!!!!!!!!!!!!!
     */
    fun selectTab(currentTabIndex: Int) {
        // Indices at or past the item count throw before anything is built: with 3 items, index 3
        // throws.
        if (currentTabIndex >= tabPageItems.size) {
            throw IndexOutOfBoundsException("currentTabIndex must < mTabPageItems.size")
        }
        // Each call builds a fresh adapter and fresh tab views, so items added later appear only
        // after another selectTab.
        setupAdapter()
        // Resetting forces setCurrentTab past its equality check, e.g. selectTab(0) while
        // currentTab is already 0.
        currentTab = -1
        setCurrentTab(currentTabIndex)
    }

    private fun setupAdapter() {
        // The fragment manager is resolved once, here, so setFragmentManager only counts if called
        // before selectTab.
        viewPager.adapter = object : SoftFragmentPagerAdapter(resolveFragmentManager()) {
            override fun createItem(position: Int): BaseFragment? {
                return getFragmentForPage(position)
            }

            fun getFragmentForPage(position: Int): MVPBaseFragment<*, *>? {
                var fragment: MVPBaseFragment<*, *>?
                try {
                    // The page class needs a public no-argument constructor; any failure is
                    // reported and the page gets a null fragment.
                    fragment = tabPageItems[position].fragmentClass.getConstructor().newInstance()
                } catch (e: Exception) {
                    EventBus.reportException(e, "getFragmentForPage %d", position)
                    fragment = null
                }
                return fragment
            }

            override fun getCount(): Int {
                return tabPageItems.size
            }

        }
        // Clearing first keeps repeated selectTab calls from duplicating tabs.
        tabLayout.removeAllViews()
        tabPageItems.forEachIndexed { index, it ->
            val tabView = createTabView(it)
            // Each listener keeps its own index, which matches the item's position in
            // tabPageItems.
            bindTabClick(index, tabView)
            tabLayout.addView(tabView)
        }
    }

    private fun resolveFragmentManager() =
        fragmentManager ?: SupportActivityHelper.findActivity(this).supportFragmentManager

    private fun createTabView(it: TabPageItem): View {
        val inflater = LayoutInflater.from(context)
        val tabView = inflater.inflate(R.layout.common_tab_page_tab_view, tabLayout, false)
        val textView = tabView.findViewById<TextView>(R.id.tab_page_layout_tab_text)
        textView.text = it.title
        // Applied only when the attribute is set; a ColorStateList lets the text color follow the
        // tab's selected state.
        _tabTextColor?.let { textView.setTextColor(it) }
        if (_tabTextBold) {
            textView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }
        // The size was read with getDimensionPixelSize, so it is applied in raw pixels instead of
        // sp.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, _tabTextSize.toFloat())
        val iconView = tabView.findViewById<ImageView>(R.id.tab_page_layout_tab_icon)
        if (it.hasIcon) {
            iconView.setImageResource(it.iconRes)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }

        return layoutTabView(tabView)
    }

    private fun layoutTabView(tabView: View): View {
        // Width 0 with weight 1 splits the strip evenly: 1080 px wide with a 30 px margin and 3
        // tabs gives (1080 - 60) / 3 = 340 px each.
        val layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT)
        layoutParams.weight = 1F
        // Centers the inflated tab inside its equal share of the strip.
        layoutParams.gravity = Gravity.CENTER
        tabView.layoutParams = layoutParams
        return tabView
    }

    private fun bindTabClick(index: Int, tabView: View) {
        tabView.setOnClickListener {
            // Clicks on the selected tab do nothing, and the interceptor is asked only for
            // unselected tabs; returning true leaves the selection unchanged.
            if (!tabView.isSelected) {
                val tabPageItem = tabPageItems[index]
                if (tabPageItem.clickInterceptor?.shouldIntercept() == true) {
                    return@setOnClickListener
                }
                setCurrentTab(index)
            }
        }
    }

    /**
     * Updates the selected flags right away instead of waiting for onPageSelected, which then sets
     * the same values again.
     */
    fun setCurrentTab(currentTab: Int) {
        if (this.currentTab != currentTab) {
            this.currentTab = currentTab
            viewPager.setCurrentItem(currentTab, _pageSmoothScroll)
            for (i in 0 until tabLayout.childCount) {
                tabLayout.getChildAt(i).isSelected = i == currentTab
            }
        }
    }

    fun getViewPager() = viewPager

    private fun addViewPager() {
        viewPager = SViewPager(context)
        // A view built in code has no id, so the pager gets a unique one that fragment
        // transactions can use to address it as a container.
        viewPager.id = View.generateViewId()
        // Height 0 with weight 1 lets the pager fill whatever height the tab strip leaves.
        viewPager.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f)
        addView(viewPager)
    }

    private fun addTabLayout() {
        tabLayout = LayoutInflater.from(context)
            .inflate(R.layout.common_layout_tab_page_tab, this, false) as LinearLayout
        // This horizontal padding is the margin subtracted in the tab width example.
        tabLayout.setPadding(_tabMargin, 0, _tabMargin, 0)
        addView(tabLayout)
    }

    /**
     * Resolves the fragment class from a router path and the title from a string resource, then
     * queues the tab like addTabPageItem.
     */
    fun addTab(routePath: String, @StringRes title: Int): TabPageLayout {
        val fragmentClass = getFragmentClass(routePath)
        val titleStr = resources.getString(title)
        val tabPageItem = TabPageItem(fragmentClass, titleStr)
        return addTabPageItem(tabPageItem)
    }

    private fun getFragmentClass(path: String): Class<out MVPBaseFragment<*, *>> =
        ARouter.getInstance().build(path).also { LogisticsCenter.completion(it) }.destination as Class<out MVPBaseFragment<*, *>>

    /**
     * Must be called before selectTab, because the adapter reads the manager only when it is
     * built.
     */
    fun setFragmentManager(fragmentManager: FragmentManager): TabPageLayout {
        this.fragmentManager = fragmentManager
        return this
    }
}
