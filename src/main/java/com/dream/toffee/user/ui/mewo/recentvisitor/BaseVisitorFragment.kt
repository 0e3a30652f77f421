/*
 * Provides the shared base for the visitor list fragments. It holds the empty and error panel
 * views, sets up a SmartRefreshLayout with a header, a footer and a vertical RecyclerView, and
 * hands pull-to-refresh and load-more to hooks that subclasses implement. A subclass assigns
 * refreshLayout, recyclerView and adapter in its own findView, and setView then wires them
 * together and calls showLoadState to start loading. The presenter view callbacks do nothing by
 * default, and the helpers cover network checks, result messages sent over EventBus, and
 * analytics.
 */
package com.dream.toffee.user.ui.mewo.recentvisitor

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.RelativeLayout
import android.widget.TextView
import app.proto2.ProtoMessages5.VisitStatistics
import app.proto2.ProtoMessages2.VisitorItem
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.ui.mewo.adapter.VisitorAdapter
import com.dream.toffee.widgets.button.GradientButton
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.dream.toffee.widgets.refresh.RefreshHeaderView
import com.dream.toffee.widgets.toast.ToastUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.NetworkUtil
import com.galdador.xhx.serviceapi.report.AnalyticsReporter as IAnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.user.model.LoginModels

abstract class BaseVisitorFragment : MVPBaseFragment<RecentVisitorView, RecentVisitorPresenter>(), RecentVisitorView, VisitorAdapter.OnMoreClickListener {

    protected var refreshLayout: SmartRefreshLayout? = null
    protected var recyclerView: RecyclerView? = null
    protected var increaseNumView: TextView? = null
    protected var allBrowseView: TextView? = null

    protected var browsePeopleCountView: TextView? = null
    protected var browseCountView: TextView? = null
    /**
     * Owner whose visitors are shown; it stays 0 until a subclass sets it, which LookMeFragment
     * does from its arguments.
     */
    protected var ownerId: Long = 0L

    protected var emptyLayout: RelativeLayout? = null
    protected var bgLayout: RelativeLayout? = null
    protected var tipsView: TextView? = null
    protected var refreshButton: GradientButton? = null
    protected var adapter: VisitorAdapter? = null


    override fun needCacheInMemory() = false

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return getLayoutId()
    }

    override fun createPresenter(): RecentVisitorPresenter {
        return newPresenter()
    }

    /**
     * Subclasses can override this hook to supply a different presenter, because createPresenter
     * always goes through it.
     */
    protected open fun newPresenter(): RecentVisitorPresenter {
        return RecentVisitorPresenter()
    }

    /**
     * The layout must contain rl_empty, rl_bg, tv_tips and btn_refresh, or the matching fields in
     * findView stay null.
     */
    protected abstract fun getLayoutId(): Int

    override fun initBefore() {

    }

    override fun findView() {
        emptyLayout = findViewById(R.id.rl_empty) as RelativeLayout?
        bgLayout = findViewById(R.id.rl_bg) as RelativeLayout?
        tipsView = findViewById(R.id.tv_tips) as TextView?
        refreshButton = findViewById(R.id.btn_refresh) as GradientButton?

    }

    /**
     * Every call uses ?. so a view the subclass never assigned is skipped. The adapter must
     * already be set here, or the RecyclerView gets a null adapter.
     */
    override fun setView() {
        refreshLayout?.setEnableRefresh(true)
        refreshLayout?.setRefreshHeader(RefreshHeaderView(context).setAnimating(true))
        refreshLayout?.setRefreshFooter(RefreshFooterView(context).setNoMoreTextEnabled(true))
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        // Both listeners ignore the layout argument and call the abstract hooks, so all paging
        // state lives in the subclass.
        refreshLayout?.setOnRefreshListener { onRefresh() }
        refreshLayout?.setOnLoadMoreListener { onLoadMore() }
        showLoadState()
    }


    override fun setListener() {

    }


    protected abstract fun onLoadMore()

    protected abstract fun onRefresh()

    protected abstract fun showLoadState()


    /**
     * No-op defaults; a subclass overrides only the callbacks its screen needs.
     */
    override fun showVisitorOpt(cc: VisitStatistics?) {

    }

    override fun showMoreVisitors(list: List<VisitorItem>?, requestOwnerId: Long) {

    }

    override fun showVisitorList(list: List<VisitorItem>?) {
    }


    /**
     * type selects the operation from 1 to 5, and a showNum of 0 picks the success string while
     * any other value picks the failure string. For example, type 5 with showNum 0 gives
     * user_zone_remove_success. An unknown type leaves msg empty, and it is still posted.
     */
    protected fun showOperationResult(showNum: Int, type: Int) {
        var msg = ""
        when (type) {
            1 -> msg = if (showNum == 0) context?.getString(R.string.user_zone_hide_success).toString() else context?.getString(R.string.user_zone_hide_failed).toString()
            2 -> msg = if (showNum == 0) context?.getString(R.string.user_zone_cancel_hide_success).toString() else context?.getString(R.string.user_zone_cancel_hide_failed).toString()
            3 -> msg = if (showNum == 0) context?.getString(R.string.user_zone_invisible_success).toString() else context?.getString(R.string.user_zone_invisible_failed).toString()
            4 -> msg = if (showNum == 0) context?.getString(R.string.user_zone_cancel_invisible_success).toString() else context?.getString(R.string.user_zone_cancel_invisible_failed).toString()
            5 -> msg = if (showNum == 0) context?.getString(R.string.user_zone_remove_success).toString() else context?.getString(R.string.user_zone_remove_failed).toString()
        }
        // The message goes out over EventBus wrapped in a LoginModels.PasswordInfo event; it is
        // not shown directly here.
        EventBus.post(LoginModels.PasswordInfo(msg))
    }

    fun isNetworkConnected(): Boolean {
        return NetworkUtil.isNetworkAvailable(context)
    }

    /**
     * Stops both the refresh and the load-more animations, so no spinner is left running whichever
     * gesture started the request.
     */
    fun showNetworkError() {
        refreshLayout?.finishRefresh()
        refreshLayout?.finishLoadMore()
        ToastUtils.showToast(context?.getString(R.string.network_tips))
    }

    /**
     * Sends event homepage0102 with showNum as k1, the page id as k2 and the action code as k3.
     * Callers pass the operation's result code as showNum, so successes and failures are both
     * reported.
     */
    fun reportVisitorClick(showNum: Int, page: String, action: String) {
        // 上报
        SC.get(IAnalyticsReporter::class.java).reportEntry(ReportEvent("homepage0102").addIntParam("k1", showNum).addParam("k2", page).addParam("k3", action))
    }

    /**
     * Sends event homepage0101 with only the page id; it is called when a page becomes visible.
     */
    fun reportPageExpose(page: String) {
        SC.get(IAnalyticsReporter::class.java).reportEntry(ReportEvent("homepage0101").addParam("k2", page))
    }
}
