/*
 * Shows a list of integer values as selectable rows, each formatted into the bubble_effective_time
 * string. selectedIndex starts at 0, so the first row is highlighted before any tap. A tap stores
 * the holder's adapter position and rebinds every row through notifyDataSetChanged so that only
 * the new row shows as selected. It then passes that index to itemClickListener.
 */
package com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter

class EffectiveTimeAdapter protected constructor() : BaseRecyclerAdapter<Int, EffectiveTimeAdapter.ViewHolder>(null) {

    /**
     * Position in mDataList of the highlighted row; it is never checked against the list size, so
     * an index past the end highlights no row.
     */
    private var selectedIndex: Int = 0

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent?.context)
                .inflate(R.layout.bubble_item_effective_time, parent, false)
        return ViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.mTimeTv.text = holder.itemView.context.getString(R.string.bubble_effective_time, mDataList[position])
        holder.mTimeTv.isSelected = position == selectedIndex
        holder.itemView.setOnClickListener {
            selectedIndex = holder.adapterPosition
            notifyDataSetChanged()
            itemClickListener?.onItemClick(selectedIndex, selectedIndex, it)
        }
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.bubble_item_time_tv)
        lateinit var mTimeTv: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

    }

}
