/*
 * A list screen, registered under a router path, that shows every player's fishing records.
 * setView sets up the RecyclerView with a RecordAdapter, a linear layout and a divider decoration.
 * The presenter later pushes fetched records into the adapter through showRecords.
 */
package com.almefen.slash.fish.ui.record.all

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.dream.toffee.hall.DividerItemDecoration
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.DensityUtil
import com.almefen.slash.fish.R
import proto.game.nano.GameExt
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 所有人的钓鱼记录
 */
@Route(path = "/fish/ui/FishRecordAllFragment")
class FishRecordAllFragment : MVPBaseFragment<FishRecordView, FishRecordAllPresenter>(), FishRecordView {

    override fun createPresenter(): FishRecordAllPresenter = FishRecordAllPresenter()


    override fun findView() {
    }

    override fun getContentViewId(): Int = R.layout.fish_fragment_record_list

    override fun setView() {

        // The adapter is created here, so showRecords must not be called before setView, or the !!
        // on adapter throws.
        adapter = RecordAdapter(context!!)
        val layoutMgr = LinearLayoutManager(context)
        view!!.findViewById<RecyclerView>(R.id.rvRecordList).layoutManager = layoutMgr
        view!!.findViewById<RecyclerView>(R.id.rvRecordList).adapter = adapter
        val dividerItemDecoration = DividerItemDecoration(context, RecyclerView.VERTICAL, DensityUtil.dip2px(BaseApp.gContext, 15f), 0)
        view!!.findViewById<RecyclerView>(R.id.rvRecordList).addItemDecoration(dividerItemDecoration)

    }

    override fun setListener() {
    }

    override fun initBefore() {

    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    /**
     * Called by FishRecordAllPresenter with the records from an AllRecordsEvent, converted to a
     * mutable list.
     */
    override fun showRecords(records: MutableList<GameExt.RecordItem>) {
        Logger.info(TAG, "onFishRecords: " + records.size)
        adapter!!.setItems(records)
    }

    /**
     * Null until setView runs, and both setView and showRecords go through it.
     */
    private var adapter: RecordAdapter? = null
}

private const val TAG = "FishRecordPresenter"
