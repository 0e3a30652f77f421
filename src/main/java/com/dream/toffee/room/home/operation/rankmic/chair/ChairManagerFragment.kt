/*
 * Hosts the seat list in a vertical RecyclerView backed by ChairAdapter and reloads it from
 * ChairPresenter whenever refresh is called. setView must create the adapter before calling
 * refresh, since refresh does nothing while the adapter is null.
 */
package com.dream.toffee.room.home.operation.rankmic.chair

import com.alibaba.android.arouter.facade.annotation.Route
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.dream.toffee.modules.room.R
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter

@Route(path = "/room/ChairManagerFragment")
class ChairManagerFragment : MVPBaseFragment<ChairView, ChairPresenter>(), ChairView {

    override fun needCacheInMemory(): Boolean = false

    override fun createPresenter(): MvpPresenter<*> = newPresenter()

    protected fun newPresenter(): ChairPresenter {
        return ChairPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.room_fragment_chair_manager
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun findView() {

    }

    override fun setView() {
        val layoutManager = LinearLayoutManager(context)

        requireView().findViewById<RecyclerView>(R.id.rvChair).setLayoutManager(layoutManager)

        // Assigned before the refresh below; otherwise that first load would be skipped.
        adapter = ChairAdapter(context)
        requireView().findViewById<RecyclerView>(R.id.rvChair).setAdapter(adapter)

        refresh()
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

    override fun refresh() {
        adapter?.run {
            // Replaces the whole list with a fresh read from the presenter rather than updating
            // single rows.
            setItems((mPresenter as ChairPresenter).getChairList())
        }
    }

    /**
     * Null until setView runs.
     */
    private var adapter: ChairAdapter? = null
}
