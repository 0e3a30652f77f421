/*
 * Binds room member records to list rows and turns a tap on a row into a room-enter event. The
 * base adapter holds the MemberInfo list; createItemViewHolder inflates room_line_item into a
 * UserViewHolder, and onBindViewHolder casts each holder back and fills it through bindUser. Each
 * view whose visibility bindUser changes is set on every branch, so a recycled row never keeps
 * badges or icons from the member it showed before.
 */
package com.dream.toffee.room.user

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.proto2.RoomProtos2
import com.dream.toffee.common.LevelIcons
import com.dream.toffee.common.util.TextLengthUtil
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import kotlinx.android.synthetic.main.room_line_item.view.*

class RoomUserAdapter(context: Context) : BaseRecyclerAdapter<RoomProtos2.MemberInfo, RecyclerView.ViewHolder>(context) {

    override fun createItemViewHolder(parent: ViewGroup?, viewType: Int): RecyclerView.ViewHolder {
        return createItemHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds only because createItemViewHolder always returns a UserViewHolder; any
        // other holder type would throw ClassCastException here.
        bindUser(holder as UserViewHolder, position)
    }

    fun bindUser(holder: UserViewHolder, position: Int) {
        val scenePlayer = getItem(position)
        // A null item is logged with its position and the item count, and the row keeps whatever
        // it showed before.
        if (scenePlayer == null) {
            Logger.e("RoomUserAdapter", "scenePlayer is null: position=$position, count=$itemCount")
            return
        }
        // TextLengthUtil.ellipsize shortens the name with a limit of 6 before it is shown.
        holder.itemView.tvUserName.text = scenePlayer?.let {
            TextLengthUtil.ellipsize(it.name, 6)
        }

        holder.itemView.chargeTypeImg.visibility = View.GONE
        // adminType 20 shows the room_admin badge and 30 shows the room_owner badge; any other
        // value hides the badge.
        when (scenePlayer?.adminType) {
            20 -> {
                holder.itemView.adminTypeImg.setBackgroundResource(R.drawable.room_admin)
                holder.itemView.adminTypeImg.visibility = View.VISIBLE
            }
            30 -> {
                holder.itemView.adminTypeImg.setBackgroundResource(R.drawable.room_owner)
                holder.itemView.adminTypeImg.visibility = View.VISIBLE
            }
            else -> {
                holder.itemView.adminTypeImg.visibility = View.GONE
            }
        }
        // id2 wins when it is non-zero: id2 0 with id 1234 shows "ID 1234", while id2 88 shows "ID
        // 88" whatever id holds.
        if (scenePlayer?.id2 != 0L) {
            holder.itemView.tvUserId.text = "ID ${scenePlayer?.id2}"
        } else {
            holder.itemView.tvUserId.text = "ID ${scenePlayer?.id}"
        }
        // A level icon appears only for a level above zero, and LevelIcons maps that level to its
        // drawable.
        if (scenePlayer?.charmLevel!! > 0) {
            holder.itemView.charmLevel.visibility = View.VISIBLE
            holder.itemView.charmLevel.setBackgroundResource(LevelIcons.charmIcon(scenePlayer.charmLevel))
        } else {
            holder.itemView.charmLevel.visibility = View.GONE
        }
        if (scenePlayer?.wealthLevel!! > 0) {
            holder.itemView.wealthLevel.visibility = View.VISIBLE
            holder.itemView.wealthLevel.setBackgroundResource(LevelIcons.wealthIcon(scenePlayer.wealthLevel))
        } else {
            holder.itemView.wealthLevel.visibility = View.GONE
        }

        // An empty or null icon URL loads the default round head instead, so the row never keeps
        // another member's avatar.
        if (!TextUtils.isEmpty(scenePlayer?.icon) && scenePlayer?.icon != null) {
            ImageLoader2.loadAvatar(BaseApp.gContext, scenePlayer?.icon, holder.itemView.ivUserAvatar, true)
        } else {
            ImageLoader2.loadResourceRounded(BaseApp.gContext, R.drawable.skin_ic_default_round_dark_head, holder.itemView.ivUserAvatar)
        }
        // Each bind sets a fresh listener that replaces the old one, so a tap always refers to the
        // member currently shown.
        holder.itemView!!.setOnClickListener(UserClickListener(scenePlayer))
    }

    fun createItemHolder(parent: ViewGroup?, viewType: Int): UserViewHolder {
        val view = LayoutInflater.from(parent?.context).inflate(R.layout.room_line_item, parent, false)
        return UserViewHolder(view)
    }

    // Posts a RoomEnterEvent with the member's id, never id2, and the flag true.
    private class UserClickListener(private val member: RoomProtos2.MemberInfo) : View.OnClickListener {
        override fun onClick(v: View?) {
            EventBus.post(RoomEnterTypes.RoomEnterEvent(member.id, true))
        }
    }

    class UserViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
