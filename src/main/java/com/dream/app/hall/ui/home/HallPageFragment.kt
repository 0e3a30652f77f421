/*
 * Hosts a tabbed hall screen: a ViewPager of tab fragments under a MagicIndicator title bar, with
 * the toolbar, young-mode, bottom and indicator views built by a TabFactory. The arguments give
 * pageId and homeType. setView asks the presenter to load the navigation for homeType, and the
 * presenter answers through showHallBean, which rebuilds the right toolbar, indicator, pager
 * adapter and navigator. setPageHelper has to be called before setView, because setView
 * dereferences the helper. Each page change is written to static navigation tags, saved as the
 * default position through the hall service, and posted on the EventBus.
 */
package com.dream.app.hall.ui.home

import android.content.Context
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.talmero.ui.indicateView.MagicIndicator
import com.talmero.ui.indicateView.ViewPagerHelper
import com.talmero.ui.indicateView.buildins.commonnavigator.CommonNavigator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.CommonNavigatorAdapter
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerIndicator
import com.talmero.ui.indicateView.buildins.commonnavigator.abs.IPagerTitleView
import com.dream.app.hall.ui.home.pager.HomePagerAdapter
import com.dream.module.hallpage.card.HallPagePresenter as BaseHallPagePresenter
import com.dream.module.hallpage.config.HallConfig
import com.dream.module.hallpage.model.HallPage
import com.dream.module.hallpage.result.HallResult
import com.dream.module.hallpage.hallapi.api.HallConfig as HallNavRecord
import com.dream.module.hallpage.hallapi.api.HallApi as IHallSvr
import com.dream.module.hallpage.hallimpl.R
import com.dream.module.hallpage.tab.TabFactory
import com.dream.module.hallpage.util.HallUtil
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.ToastUtils
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil

abstract class HallPageFragment : MVPBaseFragment<HallPageView, MvpPresenter<HallPageView>>(), HallPageView {
    @BindView(R.id.mVoiceContainer)
    lateinit var mVoiceContainer: FrameLayout
    @BindView(R.id.mBackIcon)
    lateinit var mBackIcon: FrameLayout
    @BindView(R.id.mHeadRightContainer)
    lateinit var mHeadRightContainer: FrameLayout
    @BindView(R.id.mFlNavigation)
    lateinit var mFlNavigation: FrameLayout
    @BindView(R.id.mYoungLayout)
    lateinit var mYoungLayout: FrameLayout
    /**
     * Not bound by ButterKnife: initIndicator creates a fresh instance every time data is bound.
     * Reading it before the first showHallBean throws UninitializedPropertyAccessException.
     */
    lateinit var magicIndicator: MagicIndicator
    @BindView(R.id.mLtBelowView)
    lateinit var mLtBelowView: FrameLayout
    @BindView(R.id.hallViewPager)
    lateinit var hallViewPager: ViewPager
    @BindView(R.id.magicIndicatorContainer)
    lateinit var magicIndicatorContainer: FrameLayout
    private var unbinder: Unbinder? = null
    /**
     * Set by bindHallData. The page-change listener reads its navs by position.
     */
    private var hallBean: HallPage? = null
    private var adapter: HomePagerAdapter? = null
    /**
     * Read from the "page_id" argument and passed to HallPagePresenter. A missing key yields 0,
     * which makes the presenter request with a false first flag.
     */
    var pageId = 0
        private set
    /**
     * Despite its name, this is the navigation id: it goes to presenter.onPageSelected and to
     * setHallNavigationDefaultPos.
     */
    var homeType = 0
        private set
    private var pageHelper: TabFactory? = null
    override fun createPresenter(): MvpPresenter<HallPageView> {
        return createHallPresenter()
    }

    override fun onCreate(bundle: Bundle?) {
        // Both ids are assigned before initHallData and super.onCreate run, so the subclass hook
        // and createHallPresenter already see them. A fragment without an arguments bundle fails
        // here.
        pageId = this.arguments!!.getInt("page_id")
        homeType = this.arguments!!.getInt("home_type", 0)
        Logger.info(HallPagePresenter.TAG, "HallPageFragment-onCreate pageId: %d", pageId)
        initHallData()
        super.onCreate(bundle)
    }

    /**
     * 设置tab helper
     */
    open fun setPageHelper(pageHelper: TabFactory) {
        this.pageHelper = pageHelper
        // The helper is stored even when this check throws. TextUtils.isEmpty treats null and ""
        // alike.
        if (TextUtils.isEmpty(HallConfig.defaultText)) {
            throw RuntimeException("you must config the HallPageHostConfig !!")
        }
    }

    override fun showHallBean(hallBean: HallPage) {
        bindHallData(hallBean)
    }

    private fun bindHallData(hallBean: HallPage) {
        this.hallBean = hallBean
        // Order matters. initHeadRight must add the toolbar view before initIndicator measures
        // mHeadRightContainer for its margins, and the adapter must be set before the navigator is
        // created, because getCount reads hallViewPager.adapter.
        initHeadRight()
        initIndicator()
        adapter = HomePagerAdapter(childFragmentManager, hallBean, pageHelper)
        hallViewPager.setAdapter(adapter)
        hallViewPager!!.currentItem = hallBean.navIndex
        magicIndicator.setNavigator(createNavigator())
        // The new navigator is told the current item by hand, so it starts on navIndex.
        // ViewPagerHelper.bind then keeps it in step with later scrolls.
        magicIndicator!!.navigator.onPageSelected(hallViewPager.currentItem)
        ViewPagerHelper.bind(magicIndicator!!, hallViewPager)
    }


    private fun initIndicator() {
        magicIndicator = MagicIndicator(context)
        magicIndicatorContainer.removeAllViews()
        val params = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.MATCH_PARENT
        )
        params.gravity = Gravity.LEFT or Gravity.CENTER_VERTICAL
        // Exactly one of the four branches runs, one per combination of back icon and right
        // toolbar. Example: with a toolbar width of 120 and 25dp converting to 75, a centered bar
        // with a back icon gets 120 on both sides. A non-centered bar gets left 75 and right 120.
        val toolbarWidth: Int = getToolbarWidth()
        if (isBackIconVisible && hasRightToolbar()) {
            if (isNavCenter()) {
                params.leftMargin = Math.max(DensityUtil.dp2px(context, 25f), toolbarWidth)
                params.rightMargin = Math.max(DensityUtil.dp2px(context, 25f), toolbarWidth)
                params.gravity = Gravity.CENTER
            } else {
                params.leftMargin = DensityUtil.dp2px(context, 25f)
                params.rightMargin = toolbarWidth
            }
            Logger.debug(
                "HallPageFragment",
                "backicon:true,righttoolbar:true isNavCenter:%b toolbarwidth:%d",
                isNavCenter(),
                toolbarWidth
            )
        } else if (isBackIconVisible && !hasRightToolbar()) {
            if (isNavCenter()) {
                params.leftMargin = DensityUtil.dp2px(context, 25f)
                params.rightMargin = DensityUtil.dp2px(context, 25f)
                params.gravity = Gravity.CENTER
            } else {
                params.leftMargin = DensityUtil.dp2px(context, 25f)
            }
            Logger.debug(
                "HallPageFragment",
                "backicon:true,righttoolbar:false isNavCenter:%b,toolbarwidth:%d",
                isNavCenter(),
                toolbarWidth
            )
        } else if (!isBackIconVisible && hasRightToolbar()) {
            if (isNavCenter()) {
                params.leftMargin = toolbarWidth
                params.rightMargin = toolbarWidth
                params.gravity = Gravity.CENTER
            } else {
                params.rightMargin = toolbarWidth
                params.leftMargin = DensityUtil.dp2px(context, 10f)
            }
            Logger.debug(
                "HallPageFragment",
                "backicon:false,righttoolbar:true isNavCenter:%b toolbarwidth:%d",
                isNavCenter(),
                toolbarWidth
            )
        } else if (!isBackIconVisible && !hasRightToolbar()) {
            // With neither side view there is nothing to clear, so a fixed 10dp inset is used on
            // both sides and only the gravity depends on isNavCenter.
            params.rightMargin = DensityUtil.dp2px(context, 10f)
            params.leftMargin = DensityUtil.dp2px(context, 10f)
            if (isNavCenter()) {
                params.gravity = Gravity.CENTER
            }
            Logger.debug(
                "HallPageFragment",
                "backicon:false,righttoolbar:false isNavCenter:%b toolbarwidth:%d",
                isNavCenter(),
                toolbarWidth
            )
        }
        magicIndicatorContainer.addView(magicIndicator, params)
    }


    /**
     * 如果标题导航固定在容器中间，需要覆盖此方法返回 true，同时容器左右两边的 view，需要一样的宽度，才能保证导航居中
     */
    open fun isNavCenter(): Boolean {
        return false
    }

    /**
     * 返回右侧view的宽度
     */
    private fun getToolbarWidth(): Int {
        // Passing 0 for both specs means UNSPECIFIED mode, so this returns the toolbar's wanted
        // width even before layout. An empty container gives 0.
        mHeadRightContainer.measure(0, 0)
        return mHeadRightContainer.measuredWidth
    }

    private fun createNavigator(): CommonNavigator {
        val commonNavigator = CommonNavigator(mActivity)
        // Titles keep their own widths and are spaced 20dp apart.
        commonNavigator.isAdjustMode = false
        commonNavigator.setTitleSpace(DensityUtil.dp2px(mActivity, 20f))
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Before an adapter is set, the navigator shows no titles.
                return if (hallViewPager!!.adapter != null) hallViewPager.adapter!!.count else 0
            }

            override fun getIndicator(context: Context): IPagerIndicator? {
                return createTitleNavigator()
            }

            override fun getTitleView(p0: Context?, p1: Int): IPagerTitleView {
                // A null title view, caused by a missing context, a missing pageHelper or the
                // helper returning null, throws NullPointerException here.
                return createTitleView(p1)!!
            }
        }
        return commonNavigator
    }

    private fun createTitleNavigator(): IPagerIndicator? {
        if (context != null && pageHelper != null) {
            // Returns null while the fragment is detached or has no helper.
            return pageHelper!!.createIndicator(context!!, hallViewPager)
        }
        return null
    }


    private fun createTitleView(index: Int): IPagerTitleView? {
        return if (context != null && pageHelper != null) {
            // The inner return hands back a non-null view. A null from the helper makes the let
            // yield null instead.
            pageHelper!!.createTitleView(index, hallViewPager, context!!)?.let {
                return it
            }
        } else {
            null
        }
    }

    override fun showError(errorMsg: String) {
        // Doubles each percent sign, so "50% off" becomes "50%% off", the format-string escape for
        // a literal percent.
        ToastUtils.showFormatted(errorMsg.replace("%", "%%"))
    }

    protected open fun createHallPresenter(): BaseHallPagePresenter {
        // Subclasses may override this. The default is built from pageId, which onCreate has
        // already set by this point.
        return HallPagePresenter(pageId)
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_hall
    }

    override fun initBefore() {}

    override fun findView() {
        // Needs the root view to exist. The Unbinder is kept so onDestroyView can release the
        // bindings.
        unbinder = ButterKnife.bind(this, view!!)
    }

    override fun setView() {
        // This throws if setPageHelper was not called first.
        mFlNavigation!!.setBackgroundResource(pageHelper!!.getTabBackground())
        HallUtil.adjustBelowView(mActivity, 0, mLtBelowView)
        HallUtil.setupWindow(activity)
        // The presenter either shows a cached page at once, through showHallBean, or starts a
        // request whose result arrives later as an event. Any selection made during this call
        // happens before the listener below is registered.
        requestNavigation(homeType)
        hallViewPager!!.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                // Throws if no data has been bound or the position is outside navs.
                val bean = hallBean?.navs?.get(position)!!
                HallNavRecord.navTag = bean.name
                // For a nav that is not visible, the sub-tag is cleared and Flag(true) is posted.
                // Visible navs post Flag(false) and keep their sub-tag.
                if (!bean.isVisible) {
                    HallNavRecord.subNavTag = ""
                }
                if (!bean.isVisible) {
                    EventBus.post(HallResult.Flag(true))
                } else {
                    EventBus.post(HallResult.Flag(false))
                }
                // Only a tab whose fragment is already cached has its id saved as the default
                // position for this homeType.
                if (adapter != null) {
                    val cachedFragment = adapter!!.findCachedFragment(position)
                    if (cachedFragment != null) {
                        val tabId = cachedFragment.id
                        SC.get(IHallSvr::class.java).setHallNavigationDefaultPos(homeType, tabId)
                    }
                }
                // HallPagePresenter reacts only when this code is 1, by calling
                // onNearbyPageSelected.
                EventBus.post(HallResult.Code(bean.selectedIndex))
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        initYoungLayout()
        if (isBackIconVisible) {
            mBackIcon!!.visibility = View.VISIBLE
        } else {
            mBackIcon!!.visibility = View.GONE
        }
        initVoiceContainer()
    }

    private fun requestNavigation(homeType: Int) {
        if (mPresenter != null) {
            (mPresenter as BaseHallPagePresenter?)!!.onPageSelected(homeType)
        }
    }

    open val isBackIconVisible: Boolean
        get() = false

    open fun hasRightToolbar(): Boolean {
        return true
    }

    override fun onNearbyPageSelected() {}
    private fun initHeadRight() {
        mHeadRightContainer.removeAllViews()
        // Clears the old toolbar first, so rebinding never stacks toolbar views.
        val headRightView = pageHelper?.createToolbarView(context, hallBean)
        mHeadRightContainer.addView(headRightView)
    }


    private fun initYoungLayout() {
        mYoungLayout!!.removeAllViews()
        val youngModeView = pageHelper?.createYoungModeView(context)
        mYoungLayout!!.addView(youngModeView)
    }

    private fun initVoiceContainer() {
        mVoiceContainer!!.removeAllViews()
        val voice = pageHelper?.createBottomView(context)
        // The bottom view is optional, unlike the toolbar and young-mode views, which are added
        // without a null check.
        if (voice != null) {
            mVoiceContainer!!.addView(voice)
        }
    }

    override fun setListener() {
        mBackIcon!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                onBackClick(v)
            }
        })
    }

    open fun onBackClick(v: View?) {
        // The Boolean from onBackPressed is ignored, and onBackPressedSupport always runs after
        // it.
        onBackPressed()
        onBackPressedSupport()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Called after super.onDestroyView. The bound view fields must not be used after this.
        unbinder?.unbind()
    }

    override fun showHallPage() {
        // Presenter events can arrive before findView binds the views, so both methods do nothing
        // until the pager is bound.
        if (::hallViewPager.isInitialized) {
            hallViewPager!!.visibility = View.VISIBLE
            hallViewPager!!.alpha = 1f
            mYoungLayout!!.visibility = View.GONE
        }
    }

    override fun hideHallPage() {
        if (::hallViewPager.isInitialized) {
            // Hiding keeps the pager VISIBLE with alpha 0, so it stays laid out, and shows
            // mYoungLayout in its place.
            hallViewPager!!.visibility = View.VISIBLE
            hallViewPager!!.alpha = 0f
            mYoungLayout!!.visibility = View.VISIBLE
        }
    }

    /**
     * Subclass hook. onCreate calls it after pageId and homeType are set and before
     * super.onCreate.
     */
    abstract fun initHallData()

    companion object
}
