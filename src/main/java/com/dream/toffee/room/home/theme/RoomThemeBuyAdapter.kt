/*
 * Lists the purchase options for a theme, one row each, with single selection. A row shows a count
 * and unit, or the permanent label when num is -1. The selected index starts at 0, so the first
 * option is chosen as soon as data arrives. A tap stores the new index, notifies the listener with
 * no arguments and then rebinds all rows. The listener is expected to read selectedBean to get the
 * choice.
 */
package com.dream.toffee.room.home.theme

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.data.beans.RoomThemeShopBean
import com.dalvenix.core.app.BaseApp

class RoomThemeBuyAdapter : RecyclerView.Adapter<RoomThemeBuyAdapter.RoomThemeBuyViewHolder>() {

    interface OnRoomThemeBuySelectListener {
        fun onSelected()
    }

    private val items = ArrayList<RoomThemeShopBean>()

    /**
     * setData does not reset this. A shorter list can leave it out of range, and selectedBean then
     * returns null.
     */
    private var selectedPosition: Int = 0

    private val typeface: Typeface

    init {
        // Loaded once per adapter and applied to every row's time text.
        typeface = Typeface.createFromAsset(BaseApp.gContext.assets, "fonts/DIN-MediumItalic.otf")
    }

    private var listener: OnRoomThemeBuySelectListener? = null

    /**
     * The index is checked against the list size. For example, with 2 items and selectedPosition
     * 2, or with an empty list at 0, it returns null.
     */
    val selectedBean: RoomThemeShopBean?
        get() = if (selectedPosition < items.size) {
            items[selectedPosition]
        } else {
            null
        }

    fun setData(data: List<RoomThemeShopBean>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomThemeBuyViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.room_theme_buy_item, parent, false)
        return RoomThemeBuyViewHolder(itemView)
    }

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RoomThemeBuyViewHolder, position: Int) {
        val selected = position == selectedPosition
        // Only the selected flag is set on these two views; how each state looks comes from their
        // drawables.
        holder.selectBackground.isSelected = selected
        holder.selectIcon.isSelected = selected
        holder.timeText.typeface = typeface
        val bean = items[position]
        // num == -1 marks a permanent theme
        if (bean.num == -1) {
            holder.timeText.text = ""
            holder.unitText.text = ""
            holder.alwaysText.visibility = View.VISIBLE
        } else {
            // For example, num 7 shows "7" followed by bean.unit, and the permanent label is
            // hidden.
            holder.timeText.text = bean.num.toString()
            holder.unitText.text = bean.unit
            holder.alwaysText.visibility = View.GONE
        }

        // Because selectedPosition is updated before the listener is called, selectedBean already
        // returns the new option inside onSelected.
        holder.selectBackground.setOnClickListener {
            selectedPosition = position
            listener?.onSelected()
            notifyDataSetChanged()
        }
    }

    fun setOnRoomThemeBuySelectListener(onRoomThemeBuySelectListener: OnRoomThemeBuySelectListener) {
        listener = onRoomThemeBuySelectListener
    }

    class RoomThemeBuyViewHolder(item: View) : RecyclerView.ViewHolder(item) {
        val selectBackground: ImageView = item.findViewById(R.id.iv_select_bg)
        val selectIcon: ImageView = item.findViewById(R.id.iv_select)
        val timeText: TextView = item.findViewById(R.id.tv_time)
        val unitText: TextView = item.findViewById(R.id.tv_unit)
        val alwaysText: TextView = item.findViewById(R.id.tv_always)
    }

}
