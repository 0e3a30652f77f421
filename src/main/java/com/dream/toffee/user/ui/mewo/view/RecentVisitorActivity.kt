/*
 * Shows a profile's visitors in one of two modes, picked by isMyProfile: two tabbed fragments when
 * the target is the signed-in user, otherwise a paged pull-to-refresh list. In list mode, the
 * refresh, load-more and retry listeners ask RecentVisitorPresenter for a page. Results come back
 * through showMoreVisitors, which reads the shared page and loadMore fields to decide between
 * replacing and appending items, and which animation to end. Per-item hide and remove actions
 * start in VisitorMoreDialog, go to the presenter, and return through showVisitorNum. That
 * callback patches the adapter, shows a result message and reports the outcome.
 */
package com.dream.toffee.user.ui.mewo.view

import com.alibaba.android.arouter.facade.annotation.Route
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.proto2.ProtoMessages2
import app.proto2.ProtoMessages5
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.ui.mewo.adapter.VisitorAdapter
import com.dream.toffee.user.ui.mewo.recentvisitor.LookMeFragment
import com.dream.toffee.user.ui.mewo.recentvisitor.LookWhoFragment
import com.dream.toffee.user.ui.mewo.recentvisitor.RecentVisitorPresenter
import com.dream.toffee.user.ui.mewo.recentvisitor.RecentVisitorView
import com.dream.toffee.user.ui.mewo.view.dialog.VisitorMoreDialog
import com.dream.toffee.user.ui.mewo.view.dialog.VisitorWarningDialog
import com.dream.toffee.utils.EnhanceTabLayout
import com.dream.toffee.widgets.adapter.SoftFragmentPagerAdapter
import com.dream.toffee.widgets.button.GradientButton
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.dream.toffee.widgets.refresh.RefreshHeaderView
import com.dream.toffee.widgets.toast.ToastUtils
import com.lansabex.utils.ActivityStatusBar
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.baseview.BaseFragment
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.NetworkUtil
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.LoginModels

/**
 * description：最近来访 Activity
 */
@Route(path = "/user/ui/mewo/RecentVisitorActivity")
class RecentVisitorActivity : MVPBaseActivity<RecentVisitorView, MvpPresenter<RecentVisitorView>>()
    , VisitorAdapter.OnMoreClickListener, RecentVisitorView {

    private var backButton: ImageView? = null
    private var tabLayout: EnhanceTabLayout? = null
    private var viewPager: ViewPager? = null
    private var pagerAdapter: SoftFragmentPagerAdapter? = null
    private var titleView: TextView? = null

    private var refreshLayout: SmartRefreshLayout? = null
    private var recyclerView: RecyclerView? = null
    private var adapter: VisitorAdapter? = null
    /**
     * Set true by pull-to-refresh and the retry button, and false by load-more. showMoreVisitors
     * reads it only to choose between finishRefresh and finishLoadMore.
     */
    private var loadMore = false
    /**
     * One-based page index sent to loadVisitorPage. Load-more raises it before requesting and
     * refresh resets it to 1. showMoreVisitors compares it with 1 to replace or append, and each
     * visitor operation also carries it.
     */
    private var page = 1

    private var emptyLayout: RelativeLayout? = null
    private var bgLayout: RelativeLayout? = null
    private var tipsView: TextView? = null
    private var refreshButton: GradientButton? = null

    private val titles = ArrayList<String>()

    /**
     * Starts true so results arriving before the first onResume still show. While paused,
     * showVisitorNum drops operation results.
     */
    private var resumed = true

    /* 由 RecentVisitorActivity$$ARouter$$Autowired 从 intent 的 "userId" 注入 */
    @JvmField
    var targetUserId: Long = 0

    /**
     * Order must match initTitles: index 0 is the first tab title, index 1 the second.
     */
    @SuppressWarnings("unchecked")
    private val fragmentClasses = arrayOf(
            LookMeFragment::class.java as Class<*>,
            LookWhoFragment::class.java as Class<*>
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only other-user mode loads and reports entry here. In own-profile mode the id is handed
        // to the tab fragments instead.
        if (!isMyProfile()) {
            loadData()
            ServiceManager.getService(AnalyticsReporter::class.java).reportEntry(ReportEvent("homepage0103"))
        }
        (mPresenter as RecentVisitorPresenter).clearVisitors()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun createPresenter(): MvpPresenter<RecentVisitorView> = newPresenter()

    protected fun newPresenter(): RecentVisitorPresenter = RecentVisitorPresenter()

    override fun getContentViewId(): Int = R.layout.user_zone_visitor_layout

    override fun findView() {
        ActivityStatusBar.setDrakStatusBar(this)
        backButton = findViewById(R.id.iv_go_back)
        tabLayout = findViewById(R.id.tab_layout)
        viewPager = findViewById(R.id.view_pager)
        titleView = findViewById(R.id.tv_bar_title)

        refreshLayout = findViewById(R.id.smart_layout)
        recyclerView = findViewById(R.id.rv_data)

        emptyLayout = findViewById(R.id.rl_empty)
        bgLayout = findViewById(R.id.rl_bg)
        tipsView = findViewById(R.id.tv_tips)
        tipsView?.text = getString(R.string.user_zone_other_empty)
        refreshButton = findViewById(R.id.btn_refresh)
    }

    override fun setView() {
        // Own profile shows tabs and pager and hides the list, while another user's profile does
        // the reverse. Only the visible mode gets its adapters and listeners wired.
        if (isMyProfile()) {
            titleView?.text = resources.getString(R.string.user_zone_my_visitor)
            tabLayout?.visibility = View.VISIBLE
            viewPager?.visibility = View.VISIBLE
            refreshLayout?.visibility = View.GONE
            initTitles()
            initViewPager()
            setupTabs()
        } else {
            titleView?.text = resources.getString(R.string.user_zone_other_visitor)
            tabLayout?.visibility = View.GONE
            viewPager?.visibility = View.GONE
            refreshLayout?.visibility = View.VISIBLE
            setupOtherView()
        }
    }

    private fun isMyProfile(): Boolean {
        // Compares the injected target with the signed-in user's asset id. The result gates
        // loading in onCreate, the layout in setView and result handling in showVisitorNum.
        return targetUserId == ServiceManager.getService(UserComponent::class.java).userSession.asset.id
    }

    private fun setupOtherView() {
        refreshLayout?.apply {
            setEnableRefresh(true)
            // 设置刷新头部
            setRefreshHeader(RefreshHeaderView(this@RecentVisitorActivity).setAnimating(true))
            setRefreshFooter(RefreshFooterView(this@RecentVisitorActivity).setNoMoreTextEnabled(true))
        }
        recyclerView?.layoutManager = LinearLayoutManager(this)
        adapter = VisitorAdapter(this, this@RecentVisitorActivity, 3)
        // The per-item more button is hidden in this mode.
        adapter?.setShowMoreButton(false)
        recyclerView?.adapter = adapter
        refreshLayout?.apply {
            setOnLoadMoreListener(com.scwang.smartrefresh.layout.listener.OnLoadMoreListener {
                if (hasNetwork()) {
                    loadMore = false
                    // The page advances only when a request is actually sent, so an offline
                    // attempt retries the same page later.
                    page++
                    (mPresenter as RecentVisitorPresenter).loadVisitorPage(targetUserId, page)
                } else {
                    showNetworkTips()
                }
            })
            setOnRefreshListener(com.scwang.smartrefresh.layout.listener.OnRefreshListener {
                if (hasNetwork()) {
                    // Restarts from page 1 and clears the no-more-data state left by an earlier
                    // empty page, so load-more works again.
                    page = 1
                    loadMore = true
                    refreshLayout?.setNoMoreData(false)
                    (mPresenter as RecentVisitorPresenter).loadVisitorPage(targetUserId, page)
                } else {
                    showNetworkTips()
                }
            })
        }
        refreshButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (hasNetwork()) {
                    page = 1
                    loadMore = true
                    refreshLayout?.setNoMoreData(false)
                    (mPresenter as RecentVisitorPresenter).loadVisitorPage(targetUserId, page)
                    // Swaps the empty or error layout back to the list before the response
                    // arrives.
                    refreshLayout?.visibility = View.VISIBLE
                    emptyLayout?.visibility = View.GONE
                } else {
                    showNetworkTips()
                }
            }
        })
    }

    private fun initTitles() {
        titles.clear()
        titles.add(resources.getString(R.string.user_zone_look_me))
        titles.add(resources.getString(R.string.user_zone_look_who))
    }

    private fun initViewPager() {
        if (pagerAdapter == null) {
            // Built once and reused if setView runs again, so fragments are not recreated from a
            // fresh adapter.
            pagerAdapter = object : SoftFragmentPagerAdapter(supportFragmentManager) {
                override fun getCount(): Int {
                    return fragmentClasses.size
                }

                override fun getPageTitle(position: Int): CharSequence? {
                    return titles[position]
                }

                override fun createItem(position: Int): BaseFragment? {
                    try {
                        return  when {
                            // Identity checks route the two known classes to factories that take
                            // targetUserId. Any other class would use its no-argument constructor
                            // through reflection.
                            fragmentClasses[position] === LookMeFragment::class.java -> LookMeFragment.newInstance(targetUserId)
                            fragmentClasses[position] === LookWhoFragment::class.java -> LookWhoFragment.createInstance(targetUserId)
                            else -> fragmentClasses[position].newInstance() as BaseFragment
                        }
                    } catch (e: InstantiationException) {
                        e.printStackTrace()
                    } catch (e: IllegalAccessException) {
                        e.printStackTrace()
                    }
                    // Reached only when reflective construction throws, leaving that page with a
                    // null fragment.
                    return null
                }
            }
        }
        viewPager?.adapter = pagerAdapter
    }

    private fun setupTabs() {
        tabLayout?.setupWithViewPager(viewPager)
        for (i in 0 until titles.size) {
            // Tabs are added unselected, and tab 0 is selected explicitly at the end.
            tabLayout?.addTab(titles[i], false)
        }
        // Keeps the inner TabLayout's indicator in step when the pager is swiped.
        viewPager?.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout?.tabLayout))
        tabLayout?.tabLayout?.getTabAt(0)?.select()
    }

    override fun setListener() {
        backButton?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })
    }

    override fun showVisitorList(list: List<ProtoMessages2.VisitorItem>?) {

    }

    override fun onMoreClick(position: Int, item: ProtoMessages2.VisitorItem) {
        reportAction(0, "4")
        val invisible = item.visitState == 2 // 是否已经隐身，2隐身
        val userBasicMgr = ServiceManager.getService(UserComponent::class.java).userBasicMgr
        val visibilityLimit = userBasicMgr.getProfileManager().visitorOptionLimit
        // The dialog gets the invisibility description and the item's current invisible flag so it
        // can offer hiding or unhiding.
        val dialog = VisitorMoreDialog(this, visibilityLimit?.invisibleDescribe, false, false, invisible)
        dialog.setListener(object : VisitorMoreDialog.VisitorMoreListener {
            override fun onHideRecord() {
                val invisDescribe = visibilityLimit?.invisibleDescribe
                val charmLevel = ServiceManager.getService(UserComponent::class.java).userSession.asset.charmLevel
                val wealthLevel = ServiceManager.getService(UserComponent::class.java).userSession.asset.wealthLevel
                // 是否可隐身
                val enableInvisible = when (visibilityLimit?.invisible) {
                    // invisible selects the level rule: 1 checks wealth, 2 checks charm, 3 accepts
                    // either, 4 needs both, each strictly above invisibleLimitLv. For example,
                    // with a limit of 10 under rule 2, charm 10 gives false and charm 11 gives
                    // true. A null limit or any other value denies.
                    2 -> charmLevel > visibilityLimit.invisibleLimitLv
                    1 -> wealthLevel > visibilityLimit.invisibleLimitLv
                    3 -> wealthLevel > visibilityLimit.invisibleLimitLv || charmLevel > visibilityLimit.invisibleLimitLv
                    4 -> wealthLevel > visibilityLimit.invisibleLimitLv && charmLevel > visibilityLimit.invisibleLimitLv
                    else -> false
                }
                // When allowed, operation 3 hides the record and 4 unhides it, chosen from its
                // current state. When denied, a warning shows the description instead.
                if (enableInvisible) {
                    (mPresenter as RecentVisitorPresenter?)?.requestVisitorOpt(targetUserId, item.id,
                            if (!invisible) 3 else 4, page, item.visitorId, position)
                } else {
                    VisitorWarningDialog(this@RecentVisitorActivity, invisDescribe).show()
                    reportAction(0, "6")
                }
            }

            // Removal needs no level check and is sent as operation 5.
            override fun onRemoveRecord() {
                (mPresenter as RecentVisitorPresenter?)?.requestVisitorOpt(targetUserId, item.id, 5, page, item.visitorId, position)
            }

            override fun onCancel() {
                reportAction(0, "3")
            }
        })
        dialog.show()
    }

    private fun loadData() {
        // Offline, nothing is requested. The empty layout switches to the network-error image and
        // text and shows the retry button.
        if (hasNetwork()) {
            (mPresenter as RecentVisitorPresenter).loadVisitorPage(targetUserId, page)
        } else {
            refreshButton?.visibility = View.VISIBLE
            refreshLayout?.visibility = View.GONE
            bgLayout?.setBackgroundResource(R.drawable.user_zone_icon_visitor_network_error)
            tipsView?.text = getString(R.string.user_zone_network_error)
            emptyLayout?.visibility = View.VISIBLE
        }
    }

    override fun showVisitorNum(code: Int, operation: Int, position: Int) {
        // Operation results are ignored on the own-profile tabs and while paused.
        if (isMyProfile() || !resumed) return
        showOperationToast(code, operation)
        when (operation) {
            // Operation 3 sets visitState to 2 (invisible) and operation 4 sets it back to 0.
            3 -> updateVisitState(code, position, 2)
            4 -> updateVisitState(code, position, 0)
            5 -> removeVisitorItem(code, position)
            else -> {
            }
        }
    }

    private fun updateVisitState(code: Int, position: Int, state: Int) {
        if (code == 0) {
            // Only a zero code changes the item, but the outcome is reported either way with the
            // code attached.
            adapter?.items?.get(position)?.visitState = state
            adapter?.notifyItemChanged(position)
        }
        if (state == 2) {
            reportAction(code, "2")
        } else if (state == 0) {
            reportAction(code, "5")
        }
    }

    private fun removeVisitorItem(code: Int, position: Int) {
        if (code == 0) {
            adapter?.notifyItemRemoved(position)
            adapter?.items?.removeAt(position)
            // Removing the last item switches to the empty state.
            if (adapter != null && adapter?.items?.size == 0) {
                showEmptyState()
            }
        }
        // Reported for both success and failure codes.
        reportAction(code, "1")
    }

    private fun showOperationToast(code: Int, operation: Int) {
        var str = ""
        // A zero code picks the success text and anything else the failure text. An operation
        // outside 1 to 5 leaves the message empty, and it is still posted.
        when (operation) {
            1 -> str = if (code == 0) getString(R.string.user_zone_hide_success) else getString(R.string.user_zone_hide_failed)
            2 -> str = if (code == 0) getString(R.string.user_zone_cancel_hide_success) else getString(R.string.user_zone_cancel_hide_failed)
            3 -> str = if (code == 0) getString(R.string.user_zone_invisible_success) else getString(R.string.user_zone_invisible_failed)
            4 -> str = if (code == 0) getString(R.string.user_zone_cancel_invisible_success) else getString(R.string.user_zone_cancel_invisible_failed)
            5 -> str = if (code == 0) getString(R.string.user_zone_remove_success) else getString(R.string.user_zone_remove_failed)
            else -> {
            }
        }
        // The message goes out as a LoginModels.PasswordInfo event on EventBus rather than as a
        // direct toast.
        EventBus.post(LoginModels.PasswordInfo(str))
    }

    private fun hasNetwork(): Boolean {
        return NetworkUtil.isNetworkConnected(this)
    }

    private fun showNetworkTips() {
        // Ends both animations, since the skipped request will never end them.
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        ToastUtils.showToast(getString(R.string.network_tips))
    }

    private fun showEmptyState() {
        refreshLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
        tipsView?.text = getString(R.string.user_zone_other_empty)
        refreshButton?.visibility = View.GONE
        bgLayout?.setBackgroundResource(R.drawable.user_zone_icon_visitor_empty)
    }

    override fun showMoreVisitors(list: List<ProtoMessages2.VisitorItem>?, targetUserId: Long) {
        // Drops null lists and responses for another user id, so a late reply cannot overwrite
        // this list.
        if (list == null || this.targetUserId != targetUserId) return
        if (list.isEmpty()) {
            // An empty first page means no visitors at all. An empty later page only marks the end
            // of the paging.
            if (page == 1) showEmptyState()
            else refreshLayout?.finishLoadMoreWithNoMoreData()
        } else {
            emptyLayout?.visibility = View.GONE
            refreshLayout?.visibility = View.VISIBLE
            if (page == 1) {
                // playerIds is cleared before page 1 so ids from the previous list are not passed
                // into removeDuplicateVisitors for the fresh one. Later pages reuse the
                // accumulated set.
                adapter?.playerIds?.clear()
                adapter?.setItems((mPresenter as RecentVisitorPresenter).removeDuplicateVisitors(adapter?.playerIds, list))
            } else {
                adapter?.addItems((mPresenter as RecentVisitorPresenter).removeDuplicateVisitors(adapter?.playerIds, list))
            }
            // After a refresh or retry (loadMore true) the refresh header is ended, and after
            // load-more the footer is.
            if (loadMore) refreshLayout?.finishRefresh()
            else refreshLayout?.finishLoadMore()
        }
    }

    override fun showVisitorOpt(cc: ProtoMessages5.VisitStatistics?) {

    }

    /**
     * Every visitor action is sent as event homepage0104, with the result code as k1 and the
     * action string as k3. The calls in this class pass "1" through "6", and only "2", "5" and "1"
     * come with a server code.
     */
    fun reportAction(code: Int, action: String) {
        val eventAnalytics = ServiceManager.getService(AnalyticsReporter::class.java)
        eventAnalytics.reportEntry(ReportEvent("homepage0104").addIntParam("k1",code).addParam("k3",action))
    }


}
