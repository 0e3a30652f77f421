/*
 * Shows room admins and online members in one RecyclerView, each group under its own title row,
 * and lets the user change a member's admin type. Position 0 is the admin title, followed by one
 * row per admin. The online title sits at adminList.size + 1, followed by one row per online
 * member. getItemViewType, getItemAt and getItemCount all derive from this layout and the two list
 * sizes. Tapping a row's switch button sends setRoomAdmin through the room service.
 */
package com.dream.toffee.room.setting

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.proto2.RoomProtos2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dream.toffee.modules.room.R
import com.dalsarel.Kerry
import com.dalsarel.util.CircleBorderTransform
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.util.ClickFilter
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import kotlinx.android.synthetic.main.room_admin_item.view.*
import kotlinx.android.synthetic.main.room_admin_title.view.*

class AdminListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // One filter is shared by every row, and its key is the switch button's resource id, which is
    // the same in each row, so rapid taps on different rows throttle each other.
    private val clickThrottle = ClickFilter()

    companion object {
        private const val TYPE_TITLE = 0
        private const val TYPE_ONLINE_TITLE = 1
        private const val TYPE_ITEM = 2

    }

    private val adminList: MutableList<RoomProtos2.MemberInfo> = mutableListOf()
    private val onlineList: MutableList<RoomProtos2.MemberInfo> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView: View
        val holder: RecyclerView.ViewHolder

        // This checks the view type, not a position: TYPE_TITLE and TYPE_ONLINE_TITLE are 0 and 1,
        // so both title types get the title layout.
        if (isTitlePosition(viewType)) {
            rootView =
                LayoutInflater.from(parent.context).inflate(R.layout.room_admin_title, parent, false)
            holder = AdminTitleHolder(rootView)
        } else {
            rootView =
                LayoutInflater.from(parent.context).inflate(R.layout.room_admin_item, parent, false)
            holder = AdminItemHolder(rootView)
        }

        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val roomUser: RoomProtos2.MemberInfo? = getItemAt(position)
        if (isAdminTitlePosition(position) && holder is AdminTitleHolder) {
            holder.itemView.tvListTitle.text = "管理员"
            // The admin title shows the admin count over a fixed 20, and it shows the empty hint
            // only when there are no admins.
            holder.itemView.tvListCount.text = "${adminList.size}/20人"
            if (adminList.size == 0) {
                holder.itemView.tv_no_admin_des.visibility = View.VISIBLE
            } else {
                holder.itemView.tv_no_admin_des.visibility = View.GONE
            }

        } else if (isOnlineTitlePosition(position) && holder is AdminTitleHolder) {
            holder.itemView.tvListTitle.text = "房间在线"
            holder.itemView.tvListCount.text = "${onlineList.size}人"
            holder.itemView.tv_no_admin_des.visibility = View.GONE
        } else if (holder is AdminItemHolder) {
            val icon = roomUser?.icon
            Glide.with(Kerry.getContext())
                .load(ImageUrls.getCompressedImageUrl(icon, 0))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(R.drawable.skin_ic_default_round_dark_head)
                .transform(CircleBorderTransform())
                .into(holder.itemView.iv_online_avatar)
            holder.itemView.tv_online_name.text = roomUser?.name
            // Shows id2 unless it is 0, in which case id is shown instead.
            val idStr = if (roomUser?.id2 == 0L) "ID: ${roomUser.id}" else "ID: ${roomUser?.id2}"
            holder.itemView.tv_online_user_id.text = idStr
            // Positions 1 to adminList.size are admin rows, since position 0 was already handled
            // as the title above.
            if (isAdminPosition(position)) {
                val type = roomUser?.adminType
                holder.itemView.tv_switch_admin.setImageResource(R.drawable.skin_ic_remove_admin)
                Logger.log("房间管理员 type： $type id: ${roomUser?.id}")
                // The remove button is shown only for adminType 20, and a click sends type 10 for
                // that member.
                if (type != 20) {
                    holder.itemView.tv_switch_admin.visibility = View.GONE
                } else {
                    holder.itemView.tv_switch_admin.visibility = View.VISIBLE
                }
                holder.itemView.tv_switch_admin.setOnClickListener {
                    if (!clickThrottle.isFastClick(
                            holder.itemView.tv_switch_admin.id,
                            500
                        )
                    ) {
                        // 移除管理员
                        sendSetAdmin(roomUser?.id, 10)
                    }
                }
            } else {
                val type = roomUser?.adminType
                holder.itemView.tv_switch_admin.setImageResource(R.drawable.skin_ic_set_admin)
                Logger.log("房间在线人 type： $type id: ${roomUser?.id}")
                // Members with adminType 20, 30 or 40 get no set button, and for any other member
                // a click sends type 20.
                if (type == 20 || type == 30 || type == 40) {
                    holder.itemView.tv_switch_admin.visibility = View.GONE
                } else {
                    holder.itemView.tv_switch_admin.visibility = View.VISIBLE
                }
                holder.itemView.tv_switch_admin.setOnClickListener {
                    if (!clickThrottle.isFastClick(
                            holder.itemView.tv_switch_admin.id,
                            500
                        )
                    ) {
                        sendSetAdmin(roomUser?.id, 20)
                    }
                }
            }
        }

    }

    inner class AdminTitleHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    inner class AdminItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    private fun isAdminPosition(i: Int): Boolean {
        /**
         * True for every position up to adminList.size, so callers must rule out the title at 0
         * themselves.
         */
        return i < adminList.size + 1
    }

    private fun sendSetAdmin(id: Long?, type: Int) {
        // A null id, from a row with no member, sends nothing.
        if (id != null) {
            val roomBasicMgr = SC.get(IRoomService::class.java).roomBasicMgr
            roomBasicMgr.messageCallback.setRoomAdmin(id, type)
        }
    }

    // 第 0 行是管理员标题，adminList.size + 1 行是在线标题
    private fun getItemAt(position: Int): RoomProtos2.MemberInfo? {
        var roomUser: RoomProtos2.MemberInfo? = null
        if (isAdminTitlePosition(position) || isOnlineTitlePosition(position)) {
            return roomUser
        }
        // Example with 2 admins: positions 1 and 2 are admins, 3 is the online title, and position
        // 4 gives onlineIndex 4 - 3 - 1 = 0.
        val adminIndex = position - 1
        if (adminIndex in adminList.indices) {
            roomUser = adminList[adminIndex]
        } else {
            val onlineIndex = position - (adminList.size + 1) - 1
            if (onlineIndex in onlineList.indices) {
                roomUser = onlineList[onlineIndex]
            }
        }
        return roomUser
    }

    override fun getItemViewType(position: Int): Int {
        return when {
            isAdminTitlePosition(position) -> TYPE_TITLE
            isOnlineTitlePosition(position) -> TYPE_ONLINE_TITLE
            else -> TYPE_ITEM
        }
    }

    private fun isTitlePosition(i: Int): Boolean {
        return i == 0 || i == 1
    }

    private fun isAdminTitlePosition(i: Int): Boolean {
        return i == 0
    }

    private fun isOnlineTitlePosition(i: Int): Boolean {
        // This depends on adminList.size, so the admin list must be set before binding for the
        // online title to land in the right place.
        return i == adminList.size + 1
    }

    // Copies the given elements, so later changes to the caller's list don't reach the adapter,
    // and null just empties it. No notify call is made, so the caller must refresh the adapter
    // afterwards; setOnlineList follows the same rule.
    fun setAdminList(list: MutableList<RoomProtos2.MemberInfo>?) {
        adminList.clear()

        list?.apply {
            adminList.addAll(this)
        }
    }

    fun setOnlineList(list: MutableList<RoomProtos2.MemberInfo>?) {
        onlineList.clear()

        list?.apply {
            onlineList.addAll(this)
        }

    }

    override fun getItemCount(): Int {
        // Two title rows plus one row per admin and per online member, so two empty lists still
        // give 2 rows.
        return adminList.size + 1 + onlineList.size + 1
    }

}
