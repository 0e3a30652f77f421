/*
 * Shows one home tab as a pull-to-refresh, load-more list of card modules driven by an MVP
 * presenter. onCreate reads tab ids and names from the arguments. findView caches the first
 * content view so later view builds reuse it, and setView wires the refresh layout and adapter
 * only on that first build. Gestures, sub-classify changes and visibility callbacks call the
 * presenter, which answers through showItems, appendItems, showNoMore and showError. Becoming
 * visible schedules a delayed refresh, and becoming hidden cancels it.
 */
package com.velrino.app.hall.ui.home.tab.simple

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dream.module.hallpage.card.CardAdapter
import com.dream.module.hallpage.model.HallMod
import com.dream.module.hallpage.hallimpl.R
import com.dream.module.hallpage.util.InputMethodCleaner
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.ToastUtils
import com.dalvenix.core.ui.mvp.MVPBaseFragment

abstract class TabSimpleFragment : MVPBaseFragment<TabSimpleView, TabSimplePresenter>(), TabSimpleView {
    private var adapter: TabSimpleAdapter2? = null
    protected lateinit var footerView: View
    private var tabNavId: Int = 0
    private var tabSubNavId: Int = 0
    protected var homeType: Int = 0
    private var navName = ""
    private var subNavName = ""
    private var subNavClassify = 1
    private var logTag: String? = null
    /**
     * Set when the fragment goes hidden and cleared by setView; showItems uses it to drop results
     * that arrive after the tab was hidden.
     */
    private var hasBeenInvisible: Boolean = false
    private var fakeContentView: View? = null

    /**
     * True only right after the first findView, which tells setView to build the list from
     * scratch; false on reused views.
     */
    private var reuseContentView: Boolean = false

    @BindView(R.id.recycler_view)
    protected lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.refresh_layout)
    lateinit var mRefreshLayout: SmartRefreshLayout

    init {
        this.logTag = "TabSimpleFragment"
    }

    override fun createPresenter(): TabSimplePresenter {
        return newPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        // Without arguments, every id stays 0, the names stay empty and the classify stays 1.
        if (args != null) {
            tabNavId = args.getInt("tab_nav_id")
            tabSubNavId = args.getInt("tab_sub_nav_id")
            navName = args.getString("arg_nav_name", "")
            subNavName = args.getString("arg_sub_nav_name", "")
            subNavClassify = args.getInt("arg_sub_nav_classify", 1)
            homeType = args.getInt("home_type")
            logCall("onCreate")
        }
    }

    override fun setListener() {
        val listener = object : SimpleMultiPurposeListener() {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                //上拉加载监听
                mPresenter?.requestMoreModeData()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                //下拉刷新监听
                loadData()
            }
        }
        mRefreshLayout.setOnMultiPurposeListener(listener as OnMultiPurposeListener)
    }

    open fun loadData() {
        // Reads the current subNavClassify, so showSubClassify updates that field before calling
        // here.
        mPresenter?.refreshData(tabNavId, tabSubNavId, subNavClassify, homeType)
    }

    override fun refreshData() {
        loadData()
    }

    override fun findView() {
        // The first call caches the inflated view and binds the annotated views. Later calls put
        // the cached view back into mContentView without rebinding, so the earlier bindings stay
        // in use.
        if (fakeContentView != null) {//复用contentView 后 恢复 mContentView
            mContentView = fakeContentView!!
            reuseContentView = false
        } else {//缓存当前的 ContentView 便于复用
            fakeContentView = mContentView
            reuseContentView = true
            ButterKnife.bind(this, view!!)//重新绑定
        }
    }


    override fun onBackPressed(): Boolean {
        return false
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return if (fakeContentView != null) R.layout.fragment_hall_fake_tab else R.layout.fragment_hall_simple_tab
    }

    override fun setView() {
        logCall("setView")
        hasBeenInvisible = false
        // reuseContentView is set by findView, so this relies on findView running before setView.
        if (reuseContentView) {
            // createFooter supplies the RefreshHeader and createHeader supplies the RefreshFooter,
            // matching their declared return types.
            mRefreshLayout.setRefreshHeader(this.createFooter(context))
            mRefreshLayout.setRefreshFooter(this.createHeader(context))
            mRefreshLayout.setEnableAutoLoadMore(true)
            mRefreshLayout.setHeaderMaxDragRate(1.0f)
            val layoutManager = VirtualLayoutManager(mActivity)
            mRecyclerView.layoutManager = layoutManager
            mRecyclerView.adapter = createAdapter(layoutManager)
            mPresenter?.requestModeData(tabNavId, tabSubNavId, navName, subNavName, subNavClassify, shouldLoadOnSetup())
        } else {
            if (adapter != null) {
                // onDestroyView detaches the adapter, so a reused view gets the same adapter, with
                // its items, back here.
                mRecyclerView.adapter = adapter
            }
        }
    }

    open fun shouldLoadOnSetup(): Boolean {
        return true
    }

    protected fun createAdapter(virtualLayoutManager: VirtualLayoutManager): RecyclerView.Adapter<*>? {
        // Inflated with the list as its parent but not attached. showNoMore reads footerView, so
        // this must run before showNoMore.
        footerView =
            LayoutInflater.from(getContext()).inflate(R.layout.recyclerview_no_more_data_foot, mRecyclerView, false)
        val modAdapter = createModAdapter(virtualLayoutManager)
        // With no context the mod adapter is null, so adapter stays null and every later adapter
        // call is skipped.
        adapter = modAdapter?.let { TabSimpleAdapter2(it) }
        return adapter
    }

    open fun createModAdapter(virtualLayoutManager: VirtualLayoutManager): CardAdapter? {
        val context = context
        return if (context != null) {
            CardAdapter(context, true, virtualLayoutManager)
        } else null
    }

    override fun initBefore() {

    }

    protected open fun newPresenter(): TabSimplePresenter {
        return TabSimplePresenter()
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun showItems(modDataList: MutableList<HallMod>) {
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh(0)

        } else if (mRefreshLayout.isLoading()) {
            mRefreshLayout.finishLoadMore(0)
        }
        // Results that reach a tab that is hidden, and has been hidden since setView, are only
        // logged and never shown.
        if (!isSupportVisible && hasBeenInvisible) {
            Logger.logFormat(
                this,
                "showTabContent: HashCode=%s, isVisible=%b, isSupportVisible=%b",
                toString(),
                isVisible,
                isSupportVisible
            )
        } else {
            mRefreshLayout.setEnableLoadMore(true)
            adapter?.setFooterView(null as View?)
            val modDataIt = modDataList.iterator()
            while (modDataIt.hasNext()) {
                val modData = modDataIt.next()
                // Drops modules that have no items unless emptyImg is non-empty, removing them
                // from the caller's list through the iterator. For example, from [A with 2 items,
                // B with 0 items and empty emptyImg, C with 0 items and emptyImg set], only A and
                // C remain.
                if (modData.dataItems.isEmpty() && modData.emptyImg == "") {
                    modDataIt.remove()
                }
            }
            Logger.log(
                "HallFun_TabSimplePresenter",
                "showTabContent size:" + modDataList.size + " modDataList : " + modDataList + " + adapter:" + adapter
            )
            adapter?.setItems(modDataList)
        }
    }


    @Throws(IllegalAccessException::class, InstantiationException::class)
    override fun appendItems(modDataList: List<HallMod>) {
        // Unlike showItems there is no visibility check here; appended pages are added whenever an
        // adapter exists.
        mRefreshLayout.finishLoadMore(0)
        adapter?.addItems(modDataList)
    }

    override fun showError(err: String) {
        // An empty message falls back to the generic request-failure string resource.
        if (TextUtils.isEmpty(err)) {
            ToastUtils.showById(R.string.hall_request_fail)
        } else {
            ToastUtils.showFormatted(err)
        }
    }

    override fun showNoMore() {
        // Disables further load-more and shows the no-more-data footer; the next showItems
        // re-enables loading and clears the footer.
        mRefreshLayout.finishLoadMore()
        mRefreshLayout.setEnableLoadMore(false)
        adapter?.setFooterView(footerView)
    }

    override fun showSubClassify(subClassify: Int) {
        // A change that arrives while the tab is not visible is dropped, not stored.
        if (isSupportVisible) {
            subNavClassify = subClassify
            loadData()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter so that setView can reattach the retained adapter field when the
        // cached view is reused.
        mRecyclerView.adapter = null
        InputMethodCleaner.releaseInputMethod(context)
    }

    override fun needsRefresh(): Boolean {
        return isSupportVisible
    }

    abstract fun createHeader(context: Context?): com.scwang.smartrefresh.layout.api.RefreshFooter

    abstract fun createFooter(context: Context?): RefreshHeader

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        // Both this callback and onSupportVisible can schedule the delayed refresh; the shouldShow
        // argument tells an override which path is asking.
        if (isVisibleToUser && shouldShow(true)) {
            mPresenter?.postDelayRefresh(tabNavId, tabSubNavId, subNavClassify)
        }
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        logCall("onSupportVisible")
        if (shouldShow(false)) {
            mPresenter?.postDelayRefresh(tabNavId, tabSubNavId, subNavClassify)
        }
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Marks the tab hidden for showItems and cancels any pending delayed refresh.
        hasBeenInvisible = true
        mPresenter?.removeDelayRefresh()
    }

    /**
     * The default allows every visibility-triggered refresh; subclasses can veto each path
     * separately.
     */
    open fun shouldShow(visible: Boolean): Boolean {
        return true
    }

    private fun logCall(tag: String) {
        Logger.log(
            logTag,
            "Call::$tag $homeType $tabNavId:$navName $tabSubNavId:$subNavName $subNavClassify"
        )
    }

    companion object
}
