/*
 * Shows a paged list of an owner's recent visitors and lets the user hide, restore or remove
 * single records. Pull-to-refresh, load-more and the retry button all reset or advance the shared
 * `page` counter and then ask the presenter for that page through `deleteVisitorRecord`. The
 * presenter answers through `showVisitorList`, which fills or appends to the adapter, and through
 * `showVisitorNum`, which applies the result of an operation to one row. The `isRefreshing` flag
 * records which gesture started a request, so the matching refresh or load-more animation is
 * finished when data arrives.
 */
package com.dream.toffee.user.ui.mewo.recentvisitor

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import com.dream.toffee.modules.user.R
import com.dream.toffee.user.ui.mewo.adapter.VisitorAdapter
import com.dream.toffee.user.ui.mewo.view.dialog.VisitorMoreDialog
import com.dream.toffee.user.ui.mewo.view.dialog.VisitorWarningDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.user.UserComponent
import app.proto2.ProtoMessages2

class LookWhoFragment : BaseVisitorFragment(), VisitorAdapter.OnMoreClickListener {

    /**
     * One-based page index, shared by every request and by the record operations sent from the
     * more-dialog.
     */
    private var page: Int = 1
    private var isRefreshing = false
    /**
     * Set and cleared by the support visibility callbacks; `showVisitorNum` ignores operation
     * results while it is false.
     */
    private var isVisibleToUser = false

    companion object {
        /**
         * Stores the owner id under "myOwnerId", the key `onAttach` reads it back from.
         */
        fun createInstance(ownerId: Long): LookWhoFragment {
            val bundle = Bundle()
            bundle.putLong("myOwnerId", ownerId)
            val fragment = LookWhoFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        ownerId = arguments?.getLong("myOwnerId") as Long
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        reportPageExpose("2")
        isVisibleToUser = true
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        isVisibleToUser = false
    }

    override fun getLayoutId(): Int {
        return R.layout.user_zone_visitor_look_who_layout
    }

    override fun findView() {
        super.findView()
        refreshLayout = findViewById(R.id.smart_layout) as SmartRefreshLayout
        recyclerView = findViewById(R.id.rv_data) as RecyclerView
        adapter = context?.let { VisitorAdapter(it, this, 2) }
    }

    override fun setListener() {
        // Retry starts again from page 1 and swaps the empty or error view back to the list before
        // requesting.
        refreshButton?.setOnClickListener {
            if (isNetworkConnected()) {
                page = 1
                refreshLayout?.setVisibility(View.VISIBLE)
                emptyLayout?.setVisibility(View.GONE)
                showLoadState()
            } else {
                showNetworkError()
            }
        }
    }

    override fun onRefresh() {
        if (isNetworkConnected()) {
            isRefreshing = true
            page = 1
            // Re-enables load-more, which `finishLoadMoreWithNoMoreData` may have turned off on an
            // earlier empty page.
            refreshLayout?.setNoMoreData(false)
            mPresenter.deleteVisitorRecord(page)
        } else {
            showNetworkError()
        }
    }

    override fun onLoadMore() {
        if (isNetworkConnected()) {
            isRefreshing = false
            // The counter is advanced before the request, so after page 2 has loaded, the next
            // load-more asks for page 3.
            page++
            mPresenter.deleteVisitorRecord(page)
        } else {
            showNetworkError()
        }
    }

    override fun showLoadState() {
        if (isNetworkConnected()) {
            mPresenter.deleteVisitorRecord(page)
        } else {
            // Offline, the error is shown inside the empty layout with the retry button visible,
            // instead of issuing a request.
            refreshButton?.visibility = View.VISIBLE
            refreshLayout?.visibility = View.GONE
            bgLayout?.setBackgroundResource(R.drawable.user_zone_icon_visitor_network_error)
            tipsView?.text = context?.getString(R.string.user_zone_network_error)
            emptyLayout?.visibility = View.VISIBLE
        }
    }

    override fun onMoreClick(position: Int, visitorItem: ProtoMessages2.VisitorItem) {
        reportVisitorClick(0, "2", "4")
        // State 2 marks a hidden record, which matches the state `updateVisitState` writes after
        // operation 3.
        val isHiddenRecord = visitorItem.visitState == 2
        val service = ServiceManager.get(UserComponent::class.java).getUserBasicMgr()
        val infoVO = service.getProfileManager()
        val invisableDesc = infoVO.getVisitorOptionLimit()
        val moreDialog = VisitorMoreDialog(context, invisableDesc?.invisibleDescribe, false, false, isHiddenRecord)
        moreDialog.setListener(object : VisitorMoreDialog.VisitorMoreListener {
            override fun onHideRecord() {
                val desc = invisableDesc?.invisibleDescribe
                val charmLevel = ServiceManager.get(UserComponent::class.java).getUserSession().getMasterProfile().getCharmLevel()
                val wealthLevel = ServiceManager.get(UserComponent::class.java).getUserSession().getMasterProfile().getWealthLevel()
                val invisableType = invisableDesc?.invisible
                // A missing limit counts as 0. A missing type falls to the else branch, so it is
                // never admitted.
                val levelLimit = invisableDesc?.invisibleLimitLv ?: 0
                // the invisibility type decides whether the charm level, the wealth level, either or both must exceed the limit
                val isLevelAdmitted = when (invisableType) {
                    // For example, with limit 10, wealth 8 and charm 12: type 3 is admitted
                    // because charm exceeds 10, but type 4 is refused because wealth does not.
                    2 -> charmLevel > levelLimit
                    1 -> wealthLevel > levelLimit
                    3 -> wealthLevel > levelLimit || charmLevel > levelLimit
                    4 -> wealthLevel > levelLimit && charmLevel > levelLimit
                    else -> false
                }

                if (isLevelAdmitted) {
                    // 4 restores a hidden record, 3 hides it
                    mPresenter?.requestVisitorOpt(visitorItem.playerId, visitorItem.id,
                            if (isHiddenRecord) 4 else 3, page, visitorItem.visitorId, position)
                } else {
                    // When the level requirement is not met, no request is sent. A warning dialog
                    // shows the limit's description instead.
                    val dialog = VisitorWarningDialog(context, desc)
                    dialog.show()
                    reportVisitorClick(0, "2", "6")
                }
            }

            override fun onRemoveRecord() {
                // Operation 5 removes the record and passes the same page and position used to
                // find the row later.
                mPresenter?.requestVisitorOpt(visitorItem.playerId, visitorItem.id, 5, page, visitorItem.visitorId, position)
            }

            override fun onCancel() {
                reportVisitorClick(0, "2", "3")
            }
        })
        moreDialog.show()
    }

    override fun showVisitorList(visitors: List<ProtoMessages2.VisitorItem>?) {
        // A null list changes nothing, so any running refresh or load-more animation is left as it
        // is.
        visitors?.let {
            if (it.isEmpty()) {
                // An empty first page means there are no visitors. An empty later page only ends
                // load-more.
                if (page == 1) {
                    if (isRefreshing) {
                        refreshLayout?.finishRefresh()
                    }
                    showEmptyState()
                } else {
                    refreshLayout?.finishLoadMoreWithNoMoreData()
                }
            } else {
                refreshLayout?.visibility = View.VISIBLE
                emptyLayout?.visibility = View.GONE
                if (page == 1) {
                    // clear player ids
                    adapter?.playerIds?.clear()
                    adapter?.setItems(mPresenter.removeDuplicateVisitors(adapter?.playerIds, it))
                } else {
                    adapter?.addItems(mPresenter.removeDuplicateVisitors(adapter?.playerIds, it))
                }
                if (isRefreshing) {
                    refreshLayout?.finishRefresh()
                    // The increase counter is hidden only after a successful refresh, not after a
                    // load-more.
                    increaseNumView?.visibility = View.GONE
                } else {
                    refreshLayout?.finishLoadMore()
                }
            }
        }
    }

    override fun showVisitorNum(code: Int, opt: Int, position: Int) {
        if (isVisibleToUser) {
            // 操作结果通知
            showOperationResult(code, opt)
            // Operation 3 sets the row to state 2 and operation 4 sets it to state 0. Operation 5
            // drops the row. Other operations only get the result notice.
            when (opt) {
                3 -> {
                    updateVisitState(code, position, 2)
                }
                4 -> {
                    updateVisitState(code, position, 0)
                }
                5 -> {
                    removeVisitor(code, position)
                }
            }
        }
    }

    private fun updateVisitState(code: Int, position: Int, state: Int) {
        // Code 0 is the only result that changes the row. The click report below is sent for every
        // code.
        if (code == 0) {
            adapter?.items?.get(position)?.visitState = state
            adapter?.notifyItemChanged(position)
        }
        if (state == 2) {
            reportVisitorClick(code, "2", "2")
        } else if (state == 0) {
            reportVisitorClick(code, "2", "5")
        }
    }

    private fun removeVisitor(code: Int, position: Int) {
        // The row is dropped only on code 0. When that empties the adapter, the empty state
        // replaces the list.
        if (code == 0) {
            adapter?.notifyItemRemoved(position)
            adapter?.items?.removeAt(position)
            if (adapter?.items?.size == 0) {
                showEmptyState()
            }
        }
        reportVisitorClick(code, "2", "1")
    }

    private fun showEmptyState() {
        refreshLayout?.visibility = View.GONE
        emptyLayout?.visibility = View.VISIBLE
        tipsView?.text = getString(R.string.user_zone_self_empty)
        bgLayout?.setBackgroundResource(R.drawable.user_zone_icon_visitor_empty)
        // The retry button is hidden here because an empty result is not an error.
        refreshButton?.visibility = View.GONE
    }

}
