/*
 * Shows the visitors of one owner as a statistics header above a paged list, with a per-item menu
 * to toggle or remove a visit record. Loading runs as a chain: setView calls showLoadState, whose
 * autoRefresh fires onRefresh. onRefresh asks the presenter for statistics, which arrive in
 * showVisitorOpt; that either shows the empty panel or calls reloadFirstPage, and the pages come
 * back through showMoreVisitors. pageNumber and isRefresh are shared between the request methods
 * and the callbacks to decide whether to replace or append items and which spinner to stop.
 * Operation results reach showVisitorNum and are ignored while the fragment is not visible.
 */
package com.dream.toffee.user.ui.mewo.recentvisitor

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.proto2.ProtoMessages5.VisitStatistics
import app.proto2.ProtoMessages2.VisitorItem
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.ui.mewo.adapter.VisitorAdapter
import com.dream.toffee.user.ui.mewo.view.dialog.VisitorMoreDialog
import com.dream.toffee.user.ui.mewo.view.dialog.VisitorWarningDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import android.content.Context

/**
 * Des is 最近访客-看过我
 *
 */
class LookMeFragment : BaseVisitorFragment(), VisitorAdapter.OnMoreClickListener {

    /**
     * Container for the statistics and list, swapped with emptyLayout.
     */
    private var contentLayout: LinearLayout? = null

    /**
     * Set by the visibility callbacks; showVisitorNum drops operation results while this is false.
     */
    private var isVisibleToUser = false
    /**
     * True for a pull-to-refresh and false for a load-more, so showMoreVisitors knows which
     * spinner to finish.
     */
    private var isRefresh = false

    /**
     * 1-based page last requested, which decides whether showMoreVisitors replaces or appends
     * items.
     */
    private var pageNumber = 1


    override fun onAttach(context: Context?) {
        super.onAttach(context)
        ownerId = arguments?.getLong("myOwnerId") as Long
    }

    companion object {
        /**
         * Stores the owner id under myOwnerId, the key that onAttach reads back.
         */
        fun newInstance(ownerId: Long): LookMeFragment {
            val args = Bundle()
            args.putLong("myOwnerId", ownerId)
            return LookMeFragment().apply { arguments = args }
        }

    }

    /**
     * Reports page id 1 each time the page is shown.
     */
    override fun onSupportVisible() {
        super.onSupportVisible()
        reportPageExpose("1")
        isVisibleToUser = true
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        isVisibleToUser = false
    }

    override fun getLayoutId(): Int {
        return R.layout.user_zone_visitor_look_me_layout
    }

    override fun findView() {
        super.findView()
        contentLayout = findViewById(R.id.ll_view) as LinearLayout?
        increaseNumView = findViewById(R.id.tv_increase_num) as TextView?

        allBrowseView = findViewById(R.id.tv_all_browse) as TextView?
        browsePeopleCountView = findViewById(R.id.tv_browse_people_count) as TextView?
        browseCountView = findViewById(R.id.tv_browse_count) as TextView?

        refreshLayout = findViewById(R.id.smart_layout) as SmartRefreshLayout
        recyclerView = findViewById(R.id.rv_data) as RecyclerView
        // Passes mode 1 and this fragment as the more-click listener. With no context, the adapter
        // stays null.
        adapter = context?.let { VisitorAdapter(it, this, 1) }

    }

    /**
     * When online, the retry button restores the content area and reruns showLoadState. When
     * offline, it only repeats the network error.
     */
    override fun setListener() {
        refreshButton?.setOnClickListener {
            if (isNetworkConnected()) {
                contentLayout?.visibility = View.VISIBLE
                emptyLayout?.visibility = View.GONE
                showLoadState()
            } else {
                showNetworkError()
            }
        }
    }

    /**
     * 设置点击操作
     */
    override fun onMoreClick(position: Int, visitorItem: VisitorItem) {
        // Action code 4 records that the menu was opened.
        reportVisitorClick(0, "1", "4")
        // visitState 1 decides which toggle operation is requested and how the dialog is set up.
        val isVisible = visitorItem.visitState == 1
        val visibilityLimit = SC.get(IUserService::class.java).userBasicMgr.profileManager.visitorOptionLimit
        val visitorMoreDialog = VisitorMoreDialog(context, visibilityLimit?.hideDescribe, true, isVisible, false)
        visitorMoreDialog.setListener(object : VisitorMoreDialog.VisitorMoreListener {
            override fun onHideRecord() {
                // 判断当前魅力等级是否在设置隐身门槛以上
                val describe = visibilityLimit?.hideDescribe
                val charmLv = SC.get(IUserService::class.java).userSession.masterProfile.charmLevel
                val richLv = SC.get(IUserService::class.java).userSession.masterProfile.wealthLevel
                val hideLimitType = visibilityLimit?.hideLimitType
                val hideLimitLv = visibilityLimit?.hideLimitLv ?: 0

                // Each level must be strictly above hideLimitLv. For example, with a limit of 10,
                // charm 10 and wealth 11, type 3 passes but type 4 fails. A null or unknown type
                // never qualifies.
                val qualified = when (hideLimitType) {
                    1 -> { // 富豪等级
                        richLv > hideLimitLv
                    }
                    2 -> { // 魅力等级
                        charmLv > hideLimitLv
                    }
                    3 -> { // 等级之或
                        charmLv > hideLimitLv || richLv > hideLimitLv
                    }
                    4 -> { // 等级之与
                        charmLv > hideLimitLv && richLv > hideLimitLv
                    }
                    else -> {
                        false
                    }
                }

                if (qualified) {
                    // Requests operation 2 when visitState is 1, and 1 otherwise. On success,
                    // showVisitorNum sets visitState to 0 or 1 to match, so each use flips the
                    // record.
                    mPresenter?.requestVisitorOpt(ownerId, visitorItem.id, if (isVisible) 2 else 1, pageNumber, visitorItem.visitorId, position)
                } else {
                    // 未达到门槛设置弹框
                    VisitorWarningDialog(context, describe).show()
                    // Action code 6 records the blocked attempt.
                    reportVisitorClick(0, "1", "6")
                }
            }

            override fun onRemoveRecord() {
                // Operation 5 is a removal and has no level check.
                mPresenter?.requestVisitorOpt(ownerId, visitorItem.id, 5, pageNumber, visitorItem.visitorId, position)
            }

            override fun onCancel() {
                reportVisitorClick(0, "1", "3")
            }

        })
        visitorMoreDialog.show()
    }

    /**
     * Only the statistics are requested here; the list follows from showVisitorOpt.
     */
    override fun onRefresh() {
        if (isNetworkConnected()) {
            isRefresh = true
            mPresenter.loadVisitors()
        } else {
            showNetworkError()
        }
    }

    /**
     * Load-more stays off until showMoreVisitors gets a non-empty first page.
     */
    private fun reloadFirstPage() {
        pageNumber = 1
        refreshLayout?.setEnableLoadMore(false)
        mPresenter.loadVisitorPage(ownerId, pageNumber)
    }

    override fun onLoadMore() {
        if (isNetworkConnected()) {
            isRefresh = false
            // The page number is advanced before the request, and showMoreVisitors reads it to
            // choose between appending and finishing with no more data.
            pageNumber++
            mPresenter.loadVisitorPage(ownerId, pageNumber)
        } else {
            showNetworkError()
        }
    }

    override fun showLoadState() {
        // 判断网络
        if (isNetworkConnected()) {
            // After 300 ms the layout starts a refresh, and its listener calls onRefresh.
            refreshLayout?.autoRefresh(300)
        } else {
            contentLayout?.visibility = View.GONE
            bgLayout?.setBackgroundResource(R.drawable.user_zone_icon_visitor_network_error)
            tipsView?.text = context?.getString(R.string.user_zone_network_error)
            emptyLayout?.visibility = View.VISIBLE
            refreshButton?.visibility = View.VISIBLE
        }
    }

    /**
     * A total of 0 shows the empty panel and requests no list. Any other total reloads page 1.
     */
    override fun showVisitorOpt(cc: VisitStatistics?) {
        if (null == cc) return
        allBrowseView?.text = cc.totalVisitNum.toString()
        // The badge for new visits shows only when addNum is above 0.
        increaseNumView?.visibility = if (cc.addNum > 0) View.VISIBLE else View.GONE
        increaseNumView?.text = cc.addNum.toString()
        browsePeopleCountView?.text = cc.todayVisitor.toString()
        browseCountView?.text = cc.todayVisitNum.toString()
        if (cc.totalVisitNum == 0L) {
            contentLayout?.visibility = View.GONE
            emptyLayout?.visibility = View.VISIBLE
            tipsView?.text = context?.getString(R.string.user_zone_empty)
            refreshButton?.visibility = View.GONE
            bgLayout?.setBackgroundResource(R.drawable.user_zone_icon_visitor_empty)
        } else {
            contentLayout?.visibility = View.VISIBLE
            emptyLayout?.visibility = View.GONE
            reloadFirstPage()
        }
    }

    override fun showMoreVisitors(list: List<VisitorItem>?, requestOwnerId: Long) {
        // Drops null lists and responses for a different owner than the current ownerId.
        if (list == null || ownerId != requestOwnerId)
            return
        if (list.isEmpty()) {
            // 无更多数据
            if (pageNumber == 1) {
                refreshLayout?.finishRefresh()
                increaseNumView?.visibility = View.GONE
            } else {
                refreshLayout?.finishLoadMoreWithNoMoreData()
            }

        } else {
            if (pageNumber == 1) {
                //将playerids集合重置
                adapter?.playerIds?.clear()
                refreshLayout?.setEnableLoadMore(true)

                adapter?.setItems(mPresenter.removeDuplicateVisitors(adapter?.playerIds, list))
            } else {
                adapter?.addItems(mPresenter.removeDuplicateVisitors(adapter?.playerIds, list))
            }
            // After a pull-to-refresh, the new-visit badge is hidden as well.
            if (isRefresh) {
                increaseNumView?.visibility = View.GONE
                refreshLayout?.finishRefresh()
            } else {
                refreshLayout?.finishLoadMore()
            }
        }
    }

    override fun showVisitorNum(showNum: Int, type: Int, position: Int) {
        // Results that arrive while the page is hidden show no message and leave the list
        // unchanged.
        if (!isVisibleToUser)
            return
        showOperationResult(showNum, type)
        when (type) {
            1 -> {
                updateVisitState(showNum, position, 1)
            }
            2 -> {
                updateVisitState(showNum, position, 0)
            }
            5 -> {
                removeVisitor(showNum, position)
            }
        }
    }

    /**
     * The item changes only when showNum is 0, but the report is sent either way: action 2 when
     * setting state 1 and action 5 when setting state 0.
     */
    private fun updateVisitState(showNum: Int, position: Int, state: Int) {
        if (showNum == 0) {
            val details = adapter?.items?.get(position)
            if (details != null) {
                details.visitState = state
            }
            adapter?.notifyItemChanged(position)
        }

        when (state) {
            1 -> {
                reportVisitorClick(showNum, "1", "2")
            }
            0 -> {
                reportVisitorClick(showNum, "1", "5")
            }
        }
    }

    /**
     * The row is removed only on success (showNum 0). Action 1 is reported with the result code in
     * every case.
     */
    private fun removeVisitor(showNum: Int, position: Int) {
        if (showNum == 0) {
            adapter?.notifyItemRemoved(position)
            adapter?.items?.removeAt(position)
        }
        reportVisitorClick(showNum, "1", "1")
    }
}
