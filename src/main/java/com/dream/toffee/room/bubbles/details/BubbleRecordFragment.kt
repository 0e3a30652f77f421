/*
 * Shows a pull-to-refresh list of grab records for one bubble type. initBefore reads the type from
 * the arguments and hands it to the presenter, and setView builds the adapter with the same field.
 * The type only matches in both places if initBefore runs before setView. A pull gesture asks the
 * presenter to request records again. The presenter then calls showRecords, which stops the
 * refresh animation and replaces the list.
 */
package com.dream.toffee.room.bubbles.details

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.refresh.RefreshHeaderView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import app.proto2.RedEnvelopeProto

class BubbleRecordFragment : MVPBaseFragment<BubbleRecordView, BubbleRecordPresenter>(), BubbleRecordView {
    override fun getContainerViewId(): Int {
        return 0
    }

    @BindView(R.id.bubble_refresh)
    lateinit var mRefreshLayout: SmartRefreshLayout
    @BindView(R.id.bubble_recycler)
    lateinit var mRecyclerView: RecyclerView
    lateinit var mAdapter: BubbleRecordAdapter
    /**
     * Keeps 1 only when the fragment has no arguments bundle at all.
     */
    private var bubbleType = 1

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.bubble_fragment_record
    }

    protected fun newPresenter(): BubbleRecordPresenter {
        return BubbleRecordPresenter()
    }

    override fun findView() {
        ButterKnife.bind(this, mContentView)
    }

    override fun setView() {
        this.mRefreshLayout.setRefreshHeader(RefreshHeaderView(this.mActivity).setAnimating(true))
        // Only onRefresh is overridden below, so the list can reload but never page further.
        this.mRefreshLayout.setEnableAutoLoadMore(false)
        this.mRecyclerView.setLayoutManager(LinearLayoutManager(this.mActivity))
        this.mAdapter = BubbleRecordAdapter(this.mActivity, this.bubbleType)
        this.mRecyclerView.setAdapter(this.mAdapter)
    }

    override fun setListener() {
        this.mRefreshLayout.setOnRefreshLoadMoreListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Reaches the presenter through the companion cast, because the anonymous
                // listener's own this is the listener.
                BubbleRecordFragment.presenterOf(this@BubbleRecordFragment).requestRecords()
            }
        })
    }

    override fun showRecords(records: Array<RedEnvelopeProto.GrabRecord>?) {
        // The refresh is finished before the null check, so the spinner stops even when no records
        // arrive.
        this.mRefreshLayout.finishRefresh()
        if (records == null) {
            this.mAdapter.setItems(null)
        } else {
            this.mAdapter.setItems(records.asList())
        }
    }

    override fun initBefore() {
        if (arguments != null) {
            // If the bundle exists but lacks the key, Bundle.getInt returns 0, which replaces the
            // default of 1.
            bubbleType = arguments!!.getInt("arg_bubble_type")
        }
        (mPresenter as BubbleRecordPresenter).setBubbleType(bubbleType)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Casts the base class's mPresenter, which createPresenter always fills with a
         * BubbleRecordPresenter.
         */
        fun presenterOf(f: BubbleRecordFragment): BubbleRecordPresenter {
            return f.mPresenter as BubbleRecordPresenter
        }
    }
}
