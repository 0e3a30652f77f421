/*
 * Shows FishSelectItem entries in a RecyclerView, with each fish's icon from FishViewApi and a
 * bubble background on selected entries. A tap toggles the item's selected flag, with at most four
 * selected at once, redraws the whole list and reports the new selected ids to an optional
 * OnSelectionChangedListener. The selection lives only in the items themselves, so getSelectedIds
 * rebuilds it each time by scanning every item.
 */
package com.almefen.slash.fish.ui.panel

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.almefen.slash.fish.R
import com.almefen.slash.fish.api.FishViewApi

class FishSelectAdapter(context: Context) : BaseRecyclerAdapter<FishSelectItem, RecyclerView.ViewHolder>(context) {
    private var listener: OnSelectionChangedListener? = null

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from createItemViewHolder.
        bindItemView(viewHolder as FishItemViewHolder, position)
    }

    fun bindItemView(fishItemViewHolder: FishItemViewHolder, position: Int) {
        val fishSelectItem = getItem (position)
        if (fishSelectItem != null) {
            val fishID = fishSelectItem.fishId
            val fishData = ServiceManager.getService(FishViewApi::class.java).getFishInfo(fishID.toString())
            // The icon is loaded only when fish info is found for the id.
            if (fishData != null) {
                Glide.with(BaseApp.gContext).load(ImageUrls.getSizedImageUrl(fishData.fishIcon, 1)).into(fishItemViewHolder.itemView.findViewById<ImageView>(R.id.ivFishResult))
            }
            // Both branches set a background, because recycled holders still carry the previous
            // item's state.
            if (fishSelectItem.selected) {
                fishItemViewHolder.itemView.findViewById<ImageView>(R.id.ivFishResult).setBackgroundResource(R.drawable.fish_ic_bubble)
            } else {
                fishItemViewHolder.itemView.findViewById<ImageView>(R.id.ivFishResult).setBackgroundResource(R.color.transparent)
            }
            // A new listener is set on every bind, so each click acts on the item currently bound
            // to this holder.
            fishItemViewHolder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (fishSelectItem.selected) {
                        fishSelectItem.selected = false
                        notifyDataSetChanged()
                    } else if (getSelectedIds().size >= 4) {
                        ToastUtils.showToast("最多能选择4种鱼类哦")
                        return
                    } else {
                        fishSelectItem.selected = true
                        notifyDataSetChanged()
                    }
                    if (listener != null) {
                        listener!!.onSelectionChanged(getSelectedIds())
                    }
                }
            })
        }
    }

    override fun createItemViewHolder(viewGroup: ViewGroup?, i: Int): FishItemViewHolder {
        return FishItemViewHolder(LayoutInflater.from(viewGroup?.context).inflate(R.layout.fish_item, viewGroup, false))
    }

    /**
     * Ids come out in adapter order, null items are skipped, and the result is empty when nothing
     * is selected.
     */
    fun getSelectedIds(): IntArray {
        val selectedIds = ArrayList<Int>()
        for (i in 0 until getItemCount()) {
            val fishSelectItem = getItem(i)
            if (fishSelectItem != null && fishSelectItem.selected) {
                selectedIds.add(fishSelectItem.fishId)
            }
        }
        return selectedIds.toIntArray()
    }

    fun createHolder(viewGroup: ViewGroup?, i: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(viewGroup, i)
    }

    fun setListener(onSelectionChangedListener: OnSelectionChangedListener) {
        listener = onSelectionChangedListener
    }

    interface OnSelectionChangedListener {
        fun onSelectionChanged(ids: IntArray)
    }

    class FishItemViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
