/*
 * Renders one row per seat in the list it is given, labelling each with its position plus one and
 * showing either the occupant or an empty-seat placeholder. Each row's controls call
 * roomController directly: leaveChair for an occupied seat, setChairStatus for an empty one, and
 * setChairAudio for every seat. Views are looked up with findViewById on every bind, since
 * ChairViewHolder caches nothing, and click listeners are reassigned each time so a recycled row
 * acts on its current seat.
 */
package com.dream.toffee.room.home.operation.rankmic.chair

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dream.toffee.widgets.avatar.AvatarView
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.bean.ChairBean

class ChairAdapter(context: Context?) : BaseRecyclerAdapter<ChairBean, ChairAdapter.ChairViewHolder>(context) {
    /**
     * Delegates to bindChairItem, which reads the seat for this position from the adapter's item
     * list.
     */
    override fun onBindViewHolder(holder: ChairViewHolder, position: Int) {
        bindChairItem(holder, position)
    }

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): ChairViewHolder {
        return createChairViewHolder(parent, viewType)

    }

    fun bindChairItem(holder: ChairViewHolder, pos: Int) {
        val chairBean = getItem(pos)
        // A null item, or one without a chair, is skipped, so the recycled row keeps whatever it showed before.
        if (chairBean?.chair != null) {
            var index = pos

            // The label comes from the list position, not the chair id: with the host excluded by
            // ChairPresenter, position 0 reads "1麦" and position 2 reads "3麦".
            holder.itemView.findViewById<TextView>(R.id.tvMicPosition).setText("${index + 1}麦")
            if (chairBean.chair != null && chairBean.chair.player != null) {
                holder.itemView.findViewById<AvatarView>(R.id.ivAvatar).setAvatarPath(chairBean.chair.player.icon)
                holder.itemView.findViewById<TextView>(R.id.tvMicName).setText(chairBean.chair.player.name)
                holder.itemView.findViewById<TextView>(R.id.tvMicName).setTextColor(holder.itemView.context.resources.getColor(R.color.COLOR_T14))
                holder.itemView.findViewById<TextView>(R.id.tvMicOperate).setText("下麦")
                holder.itemView.findViewById<TextView>(R.id.tvMicOperate).setOnClickListener {
                    // The lambda captures chairBean, so the click removes this seat's player by
                    // player id and chair id as they were at bind time, until the next refresh
                    // rebinds the row.
                    ServiceManager.get(RoomContext::class.java).roomBasicMgr.roomController.leaveChair(chairBean.chair.player.id, chairBean.chair.id)
                }
            } else {
                // Empty seats swap the avatar for a fixed placeholder image and show the name text
                // in COLOR_T12 instead of COLOR_T14.
                holder.itemView.findViewById<AvatarView>(R.id.ivAvatar).setImageResource(R.drawable.room_ic_chair_empty)
                holder.itemView.findViewById<TextView>(R.id.tvMicName).setText("麦上无人")
                holder.itemView.findViewById<TextView>(R.id.tvMicName).setTextColor(holder.itemView.context.resources.getColor(R.color.COLOR_T12))
                // Status 0 shows "锁麦" and calls setChairStatus(id, false); any other status
                // shows "解锁" and passes true.
                if (chairBean.chair.status == 0) {
                    holder.itemView.findViewById<TextView>(R.id.tvMicOperate).setText("锁麦")
                    holder.itemView.findViewById<TextView>(R.id.tvMicOperate).setOnClickListener {
                        ServiceManager.get(RoomContext::class.java).roomBasicMgr.roomController.setChairStatus(chairBean.chair.id, false)
                    }
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvMicOperate).setText("解锁")
                    holder.itemView.findViewById<TextView>(R.id.tvMicOperate).setOnClickListener {
                        ServiceManager.get(RoomContext::class.java).roomBasicMgr.roomController.setChairStatus(chairBean.chair.id, true)
                    }
                }
            }

            // Audio 0 shows the unban icon and calls setChairAudio(id, false); any other value
            // shows the ban icon and passes true.
            if (chairBean.chair.audio == 0) {
                holder.itemView.findViewById<ImageView>(R.id.ivChairOperate).setImageResource(R.drawable.room_ic_chair_voice_unban)
                holder.itemView.findViewById<ImageView>(R.id.ivChairOperate).setOnClickListener {
                    ServiceManager.get(RoomContext::class.java).roomBasicMgr.roomController.setChairAudio(chairBean.chair.id, false)
                }
            } else {
                holder.itemView.findViewById<ImageView>(R.id.ivChairOperate).setImageResource(R.drawable.room_ic_chair_voice_ban)
                holder.itemView.findViewById<ImageView>(R.id.ivChairOperate).setOnClickListener {
                    ServiceManager.get(RoomContext::class.java).roomBasicMgr.roomController.setChairAudio(chairBean.chair.id, true)
                }
            }

            // The audio button is shown only while the controller reports ready; otherwise it is
            // GONE, though its listener was still set above.
            ServiceManager.get(RoomContext::class.java).roomBasicMgr.roomController.let {
                if (it.isReady()) {
                    holder.itemView.findViewById<ImageView>(R.id.ivChairOperate).visibility = View.VISIBLE
                } else {
                    holder.itemView.findViewById<ImageView>(R.id.ivChairOperate).visibility = View.GONE
                }

            }
        }
    }

    fun createChairViewHolder(parent: ViewGroup?, viewType: Int): ChairViewHolder {
        // Inflating with attachToRoot false leaves attaching the row to RecyclerView, which needs
        // an unattached view.
        val itemView = LayoutInflater.from(parent?.context).inflate(R.layout.room_item_chair_manager, parent, false)
        return ChairViewHolder(itemView)
    }

    /**
     * Holds only the row view; every child lookup happens in bindChairItem.
     */
    class ChairViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
