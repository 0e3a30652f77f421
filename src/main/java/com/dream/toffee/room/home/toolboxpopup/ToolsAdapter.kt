/*
 * Binds RoomFunctionBean entries to grid tiles. createItemViewHolder inflates one
 * room_funtion_item view per holder, and onBindViewHolder fills its icon and title from the bean
 * at that position. The beans come from the base adapter's items, which the popup sets through
 * setItems.
 */
package com.dream.toffee.room.home.toolboxpopup

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.data.beans.RoomFunctionBean
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dream.toffee.widgets.button.GradientButton

class ToolsAdapter(context: Context?) : BaseRecyclerAdapter<RoomFunctionBean, RecyclerView.ViewHolder>(context) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders are always ToolsViewHolder, since createItemViewHolder creates only that type.
        bindItem((holder as ToolsViewHolder), position)
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createToolsViewHolder(parent, viewType)
    }

    fun bindItem(holder: ToolsViewHolder, position: Int) {
        holder.itemView.findViewById<ImageView>(R.id.iv_function).setImageResource(items.get(position).drawableRes)
        holder.itemView.findViewById<TextView>(R.id.tv_function_title).setText(items.get(position).title)
        // The unread badge is hidden on every bind, so a recycled view never keeps it.
        holder.itemView.findViewById<GradientButton>(R.id.gb_function_unread).visibility= View.GONE
    }

    fun createToolsViewHolder(parent: ViewGroup?, viewType: Int): ToolsViewHolder {
        // attachToRoot false lets RecyclerView attach the view while still using the parent's
        // layout params.
        val itemView: View = LayoutInflater.from(mContext).inflate(R.layout.room_funtion_item, parent, false)
        return ToolsViewHolder(itemView)
    }

    class ToolsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
