/*
 * Shows the current user's fish game records in a vertical RecyclerView, with RecordSelfPresenter
 * supplying data through the RecordSelfView contract. setView builds the RecordAdapter, layout
 * manager and divider. showRecords passes each list the presenter sends to that adapter. Because
 * the adapter only exists after setView, a list that arrives earlier is dropped by the safe call
 * rather than stored.
 */
package com.almefen.slash.fish.ui.record.self

import android.support.v7.widget.LinearLayoutManager
import com.dream.toffee.hall.DividerItemDecoration
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.DensityUtil
import com.almefen.slash.fish.R
import kotlinx.android.synthetic.main.fish_fragment_record_list.*
import proto.game.nano.GameExt
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/fish/ui/FishRecordSelfFragment")
internal class FishRecordSelfFragment : MVPBaseFragment<RecordSelfView, RecordSelfPresenter>(), RecordSelfView {

    /**
     * Null until setView runs, so showRecords uses a safe call and ignores lists that arrive
     * before the list view is set up.
     */
    private var adapter: RecordAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.fish_fragment_record_list
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun createPresenter(): RecordSelfPresenter {
        return RecordSelfPresenter()
    }

    override fun findView() {
    }

    override fun initBefore() {
    }

    override fun setListener() {
    }

    override fun setView() {
        // context!! requires the fragment to be attached when setView runs; otherwise it throws.
        adapter = RecordAdapter(context!!)
        rvRecordList.layoutManager = LinearLayoutManager(context)
        rvRecordList.adapter = adapter
        // The divider is created with vertical orientation and a 14 dp size turned into pixels by
        // DensityUtil against the application context, so it scales with screen density.
        rvRecordList.addItemDecoration(
            DividerItemDecoration(
                context,
                LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(BaseApp.gContext, 14.0f),
                0
            )
        )
    }

    /**
     * Hands the presenter's list to the adapter via setItems, which rebinds the rows from it.
     */
    override fun showRecords(mutableList: MutableList<GameExt.RecordItem>) {
        adapter?.setItems(mutableList)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
