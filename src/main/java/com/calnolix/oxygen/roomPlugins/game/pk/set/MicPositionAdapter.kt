/*
 * Shows seat slots, each with an avatar or an empty placeholder, and lets the user toggle
 * selection only on occupied slots. The selection flag lives on each MicPositionItem. A tap flips
 * that flag and then rebinds the whole list. getSelectedPositions later reads the flags back as
 * adapter indexes.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.set

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calnolix.oxygen.roomPlugins.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalvenix.core.util.TextUtil
import kotlinx.android.synthetic.main.plugin_pk_item_mic_position.view.*

class MicPositionAdapter(context: Context?) : BaseRecyclerAdapter<MicPositionItem, MicPositionAdapter.MicPositionViewHolder>(context) {

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): MicPositionViewHolder {
        return MicPositionViewHolder(
            LayoutInflater.from(
                parent?.context
            ).inflate(
                R.layout.plugin_pk_item_mic_position,
                parent, false));
    }

    override fun onBindViewHolder(holder: MicPositionViewHolder, position:Int) {
        val item = getItem(position)

        if (item != null) {
            if (TextUtil.isEmpty(item.avatar)) {
                holder.itemView.tvEmptyAvatar.visibility = View.VISIBLE
                holder.itemView.ivAvatar.visibility = View.GONE
            } else {
                holder.itemView.tvEmptyAvatar.visibility = View.GONE
                holder.itemView.ivAvatar.visibility = View.VISIBLE
                holder.itemView.ivAvatar.setAvatarPath(item.avatar!!)
            }

            // The indicator lights only for a selected seat that also has an avatar, so an empty
            // seat never shows as chosen.
            holder.itemView.ivSelectedView.isSelected = item.isSelected && !TextUtil.isEmpty(item.avatar)
            holder.itemView.setOnClickListener {
                if (TextUtil.isEmpty(item.avatar)) return@setOnClickListener
                item.isSelected = !item.isSelected
                // Rebinding every row redraws the indicator of the toggled seat.
                notifyDataSetChanged()
            }
        }
    }

    // Collects the indexes of selected items in ascending order, and returns an empty array when
    // nothing is selected.
    fun getSelectedPositions(): IntArray {
        val result = ArrayList<Int>(9)

        for (idx in 0.until(itemCount)) {
            val item = getItem(idx)
            if (item != null && item.isSelected) {
                result.add(idx)
            }
        }

        return result.toIntArray()
    }

    class MicPositionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
