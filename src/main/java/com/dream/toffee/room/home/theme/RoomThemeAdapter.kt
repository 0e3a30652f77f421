/*
 * Shows the room's decorations as a list with an extra first row for "no theme", and marks the row
 * whose id equals selectedId. Row p > 0 shows items[p - 1], and the default row uses id 0. Tapping
 * a row that is not already selected goes through selectById, which updates selectedId, reports
 * the matching item (or null) to the listener and rebinds every row. Each decoration's name and
 * picture are fetched on every bind from the room detail loader by decorateId.
 */
package com.dream.toffee.room.home.theme

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.proto2.RoomProtos2.DecorateItem
import com.dream.toffee.modules.room.R
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.room.RoomContext

class RoomThemeAdapter : RecyclerView.Adapter<RoomThemeAdapter.RoomThemeViewHolder>() {

    interface OnItemClickListener {
        fun onClick(item: DecorateItem?)
    }

    private val items = ArrayList<DecorateItem>()
    /**
     * 0 means the default row is selected. Assigning this from outside does not rebind the rows;
     * only selectById calls notifyDataSetChanged.
     */
    var selectedId: Long = 0
    var enabled: Boolean = true

    /**
     * Captured in onCreateViewHolder, so it is set before any bind. onBindViewHolder dereferences
     * it with !!.
     */
    private var context: Context? = null

    private var itemClickListener: OnItemClickListener? = null

    /**
     * The entries are copied into the adapter's own list. The current selectedId is kept even if
     * no new item has that id.
     */
    fun setData(data: List<DecorateItem>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomThemeViewHolder {
        context = parent.context
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_room_theme, parent, false)
        return RoomThemeViewHolder(itemView)
    }

    // position 0 is the default "no theme" entry
    override fun getItemCount(): Int {
        // For example, 3 items give 4 rows, and row 2 shows items[1].
        return items.size + 1
    }

    override fun onBindViewHolder(holder: RoomThemeViewHolder, position: Int) {
        // The lambda keeps the position from bind time. It stays correct because every selection
        // rebinds all rows.
        holder.rootLayout.setOnClickListener {
            if (position == 0) {
                if (selectedId != 0L) {
					selectById(0)
				}
            } else {
                if (selectedId != items[position - 1].decorateId) {
					selectById(items[position - 1].decorateId)
				}
            }
        }
        // Both branches set the image, the title and this flag, because recycled holders still
        // carry the previous row's state.
        var selected = false
        if (position == 0) {
            selected = selectedId == 0L
            holder.themeImage.setImageResource(R.drawable.room_no_theme)
            holder.titleText.text = context!!.getString(R.string.room_theme_default)
        } else {
            val item = items[position - 1]
            selected = selectedId == item.decorateId
            // Name and image come from the decorate config, not from the item. If the config has
            // no entry, the placeholder and an empty title are shown.
            holder.themeImage.setImageResource(R.drawable.skin_ic_rectangle_light_placeholder)
            holder.titleText.text = ""
            // If the loader returns null, the placeholder image and empty title set above are left
            // showing.
            var decInfo = ServiceManager.get(RoomContext::class.java).getRoomBasicMgr().getControlCallback().getRoomDetailLoader().loadRoomInfo(item.decorateId)
            decInfo?.let {
                ImageLoaderProvider.getInstance()
                        .loadRoundedImage(holder.themeImage, 10, R.drawable.skin_ic_rectangle_light_placeholder,
                                ImageUrls.getFullUrl(it.smallBgUrl))
                holder.titleText.text = it.name
            }
        }
        // Setting GONE here as well as VISIBLE clears the check mark left over from a recycled
        // row.
        holder.selectImage.visibility = if (selected) View.VISIBLE else View.GONE
    }

    /**
     * Scans every item and keeps the last match, so with duplicate ids the later item wins. Id 0
     * with no item of that id reports null, which means the default row. The listener runs before
     * the rebind and can already read the new selectedId.
     */
    private fun selectById(id: Long) {
        selectedId = id
        var item: DecorateItem? = null
        for (i in items) {
            if (i.decorateId == id) {
                item = i
            }
        }
        itemClickListener?.onClick(item)
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(lis: OnItemClickListener) {
        itemClickListener = lis
    }

    /**
     * Looks up the four child views once per holder, so binds do not search the layout again.
     */
    class RoomThemeViewHolder(private val itemRoot: View) : RecyclerView.ViewHolder(itemRoot) {
        val rootLayout: ConstraintLayout = itemRoot.findViewById(R.id.cl_root)
        val themeImage: ImageView = itemRoot.findViewById(R.id.iv_theme)
        val selectImage: ImageView = itemRoot.findViewById(R.id.theme_select)
        val titleText: TextView = itemRoot.findViewById(R.id.theme_title)
    }

}
