/*
 * Wraps a CardAdapter and adds one optional footer row after the cards. Positions below the card
 * count go to the wrapped adapter, and the position after them is the footer. Change notices from
 * the cards are passed on with the same positions, which stay valid because the footer always
 * comes last.
 */
package com.velrino.app.hall.ui.home.tab.simple

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.dream.module.hallpage.card.CardAdapter
import com.dream.module.hallpage.model.HallMod

/**
 * The list of a simple tab: the cards of its mods, then the footer view when one is set.
 */
class TabSimpleAdapter2(private val cards: CardAdapter) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var footerView: View? = null
    /**
     * Starts at Int.MIN_VALUE and goes up by one each time the footer changes, so a new footer
     * gets a new view type and is never handed a holder built for the old view.
     */
    private var footerType = FOOTER

    init {
        // Passes each change the cards report on to this adapter's observers unchanged, so the
        // outer list refreshes with them.
        cards.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
            override fun onItemRangeChanged(start: Int, count: Int) = notifyItemRangeChanged(start, count)
            override fun onItemRangeInserted(start: Int, count: Int) = notifyItemRangeInserted(start, count)
            override fun onItemRangeRemoved(start: Int, count: Int) = notifyItemRangeRemoved(start, count)
        })
    }

    fun setItems(items: List<HallMod>) = cards.replaceData(items)

    fun addItems(items: List<HallMod>) = cards.appendData(items)

    fun setFooterView(view: View?) {
        // Compares by identity, so setting the same view again skips the full refresh.
        if (footerView !== view) {
            footerView = view
            footerType++
            notifyDataSetChanged()
        }
    }

    override fun getItemCount() = cards.itemCount + if (footerView == null) 0 else 1

    override fun getItemViewType(position: Int) =
        if (position < cards.itemCount) cards.getItemViewType(position) else footerType

    /**
     * The footer holder wraps the stored view directly; footerType is only reported while a footer
     * is set, which the !! depends on.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == footerType) object : RecyclerView.ViewHolder(footerView!!) {} else cards.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The footer has nothing to bind.
        if (position < cards.itemCount) cards.onBindViewHolder(holder, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // FOOTER..footerType covers every footer type handed out so far, so the card callbacks get
        // only holders whose type lies outside that range.
        if (holder.itemViewType !in FOOTER..footerType) cards.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType !in FOOTER..footerType) cards.onViewDetachedFromWindow(holder)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        if (holder.itemViewType !in FOOTER..footerType) cards.onViewRecycled(holder)
    }

    companion object {
        private const val FOOTER = Int.MIN_VALUE
    }
}
