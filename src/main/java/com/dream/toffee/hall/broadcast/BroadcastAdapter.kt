/*
 * Binds a list of broadcast make-friend entries to a RecyclerView, one row per entry, styles each
 * row by sex, and opens the poster's room when a row is tapped. The entries live in
 * mBindPhonePlayerList. Only replaceItems and prependItem change it, and each change is paired
 * with the matching notify call so RecyclerView's positions stay in step. onCreateViewHolder and
 * onBindViewHolder delegate to inflateHolder and bindHolder. The holder keeps no view references,
 * so bindHolder looks up every child view by id on each bind.
 */
package com.dream.toffee.hall.broadcast

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.dream.toffee.common.util.TextLengthUtil
import com.dream.toffee.modules.hall.R
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.service.SC
import com.dream.toffee.room.entry.RoomEnterService
class BroadcastAdapter : RecyclerView.Adapter<BroadcastAdapter.BroadcastViewHolder>() {

    /**
     * Index 0 is the top row; the list starts empty, so getItemCount is 0 until replaceItems or
     * prependItem runs.
     */
    private val mBindPhonePlayerList = ArrayList<com.dream.serviceapi.hall.bean.BroadcastmakeFriendBean>(0)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BroadcastViewHolder {
        return inflateHolder(parent, viewType)
    }

    fun inflateHolder(parent: ViewGroup, viewType: Int): BroadcastViewHolder {
        // Inflated with a null parent, so inflate does not apply the layout params declared on the
        // item's root in XML.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.home_page_item_bc_poll, null)
        return BroadcastViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mBindPhonePlayerList.size
    }

    override fun onBindViewHolder(holder: BroadcastViewHolder, position: Int) {
        bindHolder(holder, position)
    }

    fun bindHolder(holder: BroadcastViewHolder, position: Int) {
        // position comes from RecyclerView and lies within 0 until getItemCount, which holds as
        // long as the list changes only through the notify-paired methods below.
        val bean = mBindPhonePlayerList.get(position)
        // Passes skin_ic_default_round_dark_head as the default drawable for the avatar image.
        ImageLoaderProvider.getInstance().loadImageIntoView(holder.itemView.findViewById<ImageView>(R.id.ivPlayerAvatar),
                com.galdador.xhx.serviceapi.app.ImageUrls.getFirstNonEmptyImageUrl("", bean.icon, 2), R.drawable.skin_ic_default_round_dark_head)

        // 性别
        val sex = bean.sex

        // Only sex 1 gets the boy backgrounds and icon; every other value falls through to the
        // girl styling. Both branches set the same views, so a recycled row never keeps the other
        // sex's look.
        if (sex == 1) {
            holder.itemView.findViewById<RelativeLayout>(R.id.layoutRoot).setBackgroundResource(com.dream.toffee.modules.hall.R.drawable.hall_bg_poll_item_boy)

            holder.itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).setBackgroundResource(R.drawable.skin_bg_profile_boy)
            holder.itemView.findViewById<TextView>(R.id.tvPlayerAge).setBackgroundResource(com.dream.toffee.modules.hall.R.drawable.hall_bg_sex_boy)
            holder.itemView.findViewById<TextView>(R.id.tvPlayerAge).apply {
                setCompoundDrawablesWithIntrinsicBounds(holder.itemView.resources.getDrawable(com.dream.toffee.modules.hall.R.drawable.hall_ic_sex_boy), null, null, null)
                // Age is shown with the 岁 suffix, e.g. age 23 gives "23岁".
                text = "${bean.age}岁"
            }
        } else {
            holder.itemView.findViewById<RelativeLayout>(R.id.layoutRoot).setBackgroundResource(com.dream.toffee.modules.hall.R.drawable.hall_bg_poll_item_girl)

            holder.itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).setBackgroundResource(R.drawable.skin_bg_profile_girl)
            holder.itemView.findViewById<TextView>(R.id.tvPlayerAge).setBackgroundResource(com.dream.toffee.modules.hall.R.drawable.hall_bg_sex_girl)
            holder.itemView.findViewById<TextView>(R.id.tvPlayerAge).apply {
                setCompoundDrawablesWithIntrinsicBounds(holder.itemView.resources.getDrawable(com.dream.toffee.modules.hall.R.drawable.hall_ic_sex_girl), null, null, null)

                text = "${bean.age}岁"
            }
        }

        // 名称
        holder.itemView.findViewById<TextView>(R.id.tvPlayerName).apply {
            // The name is passed through limitLength with a limit of 8.
            text = TextLengthUtil.limitLength(bean.name, 8)
        }

        // 归属地
        if (bean.city.isNullOrEmpty()) {
            holder.itemView.findViewById<TextView>(R.id.tvPlayerLocation).apply {
                visibility = View.GONE
            }

        } else {
            holder.itemView.findViewById<TextView>(R.id.tvPlayerLocation).apply {
                text = bean.city
                visibility = View.VISIBLE
            }

        }

        // 语音
        holder.itemView.findViewById<LinearLayout>(R.id.layoutBCVoice).apply {
            // The voice block is always hidden and the text content always shown, so every row
            // shows only the text broadcast.
            visibility = View.GONE
        }

        // 广播内容
        holder.itemView.findViewById<TextView>(R.id.tvPlayerBC).apply {
            visibility = View.VISIBLE
            text = bean.broadcast_content
        }

        // 在线人数
        if (bean.online!! >= 1000) {
            holder.itemView.findViewById<TextView>(R.id.tvRoomPlayerCount).apply {
                text = "999+"
            }

        } else {
            holder.itemView.findViewById<TextView>(R.id.tvRoomPlayerCount).apply {
                text = bean.online.toString()
            }

        }

        // A fresh listener on each bind captures this row's bean, so a recycled holder opens the
        // room of the entry bound now.
        holder.itemView.setOnClickListener(ItemClickListener(bean))
    }

    class BroadcastViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    /**
     * Clears the rows, copies in the given entries in their order, and redraws the whole list.
     */
    fun replaceItems(broadcastMakeFriend: List<com.dream.serviceapi.hall.bean.BroadcastmakeFriendBean>) {
        mBindPhonePlayerList.clear()
        mBindPhonePlayerList.addAll(broadcastMakeFriend)

        notifyDataSetChanged()
    }

    /**
     * Inserts at the top; notifyItemInserted(0) shifts existing rows down by one so their
     * positions stay in sync.
     */
    fun prependItem(broadcastMakeFriendBean: com.dream.serviceapi.hall.bean.BroadcastmakeFriendBean) {
        mBindPhonePlayerList.add(0, broadcastMakeFriendBean)
        notifyItemInserted(0)
    }

    private class ItemClickListener(private val bean: com.dream.serviceapi.hall.bean.BroadcastmakeFriendBean): View.OnClickListener {

        override fun onClick(v: View) {
            // Looks up RoomEnterService through SC and passes this entry's room id, player id and
            // name.
            SC.get(RoomEnterService::class.java).enterRoom(bean.room_id, bean.player_id, bean.name)

        }

    }

}
