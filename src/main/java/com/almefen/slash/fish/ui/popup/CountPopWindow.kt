/*
 * A popup that shows a vertical list of integers and passes the tapped one to subclasses through
 * onCountSelected. The constructor inflates a RecyclerView as the content and wires a
 * CountPopWindowAdapter and a click listener to it. Callers then fill the list with setNumbers and
 * size the window with updateSize. Subclasses decide what a selection means, and
 * notifyCountChanged posts a BallCountEvent and redraws the rows.
 */
package com.almefen.slash.fish.ui.popup

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import com.dream.toffee.common.popup.BasePopup
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.util.DensityUtil
import com.almefen.slash.fish.R
import com.almefen.slash.fish.event.FishEvents

/**
 * 数目的选择弹窗
 */
abstract class CountPopWindow(context: Context) : BasePopup(context) {

    /**
     * Declared above the init block so its null initializer runs first. Kotlin runs initializers
     * in declaration order, so moving this below init would wipe out the adapter that initView
     * sets.
     */
    private var adapter: CountPopWindowAdapter? = null

    private fun initView(context: Context) {
        val recyclerView: RecyclerView = LayoutInflater.from(context).inflate(R.layout.fish_exchange_count_list, null) as RecyclerView
        contentView = recyclerView
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0))

        recyclerView.layoutManager = LinearLayoutManager(context)

        adapter = CountPopWindowAdapter(context)

        adapter!!.setOnItemClickListener(object: BaseRecyclerAdapter.OnItemClickListener<Int> {
            override fun onItemClick(item: Int, position: Int, view: View) {
                // Reads the value from the adapter by position and skips the callback when no item
                // is found there.
                val count = adapter!!.getItem(position)
                if (count != null) {
                    adapter!!.notifyDataSetChanged()
                    onCountSelected(count)
                }
            }

        })
        recyclerView.adapter = adapter
        recyclerView.isFocusable = true
    }

    init {
        initView(context)
    }

    /**
     * Fills the list in reverse, so [1, 5, 10] is shown as 10, 5, 1 from top to bottom.
     */
    fun setNumbers(numbers: IntArray) {
        val counts = ArrayList<Int>()
        for (i in numbers.size - 1 downTo 0) {
            counts.add(numbers[i])
        }
        adapter!!.setItems(counts)
    }

    abstract fun onCountSelected(count: Int)

    fun updateSize(size: Int) {
        val w = DensityUtil.dip2px(BaseApp.gContext, 65f)
        // Each row gets 40.5dp and the width is fixed at 65dp, so size 4 gives 162dp of height,
        // converted to pixels.
        val h = DensityUtil.dip2px(BaseApp.gContext, (40.5 * size).toFloat())
        width = w
        height = h
    }

    fun notifyCountChanged(count: Int) {
        postEvent(FishEvents.BallCountEvent(count))
        adapter!!.notifyDataSetChanged()
    }
}
