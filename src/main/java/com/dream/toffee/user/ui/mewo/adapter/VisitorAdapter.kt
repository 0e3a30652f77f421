/*
 * Shows a list of visitor records in a RecyclerView, using one of two row layouts chosen by the
 * item type given at construction. Each bind reads the item at the holder's current adapter
 * position and fills in the name, level icons, sex icon, avatar, visit time, visit-state label and
 * visit count. It also sets click handlers that read the position again when tapped. Tapping the
 * avatar posts a room-enter event with the visitor's player id, the room button asks the
 * room-enter service to join the visitor's room, and the more button passes the row to the
 * OnMoreClickListener.
 */
package com.dream.toffee.user.ui.mewo.adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.proto2.ProtoMessages
import com.dream.toffee.common.LevelIcons
import com.dream.toffee.image.ImageLoader2 as ImageLoader
import com.dream.toffee.modules.user.R
import com.dream.toffee.room.entry.RoomEnterService
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.widgets.adapter.BaseRecyclerAdapter
import com.dream.toffee.widgets.toast.ToastUtils
import com.dream.toffee.widgets.view.CircleImageView
import com.dalsarel.util.DateUtils
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.galdador.xhx.serviceapi.user.UserComponent as IUserService
import proto.client.Common

/**
 * itemType sets the layout for every row: 1 uses the look-me layout and 2 or 3 the look-who
 * layout, while the per-row view-type argument is not used.
 */
class VisitorAdapter(context: Context, listener: OnMoreClickListener, itemType: Int) : BaseRecyclerAdapter<app.proto2.ProtoMessages2.VisitorItem, VisitorAdapter.VisitorViewHolder>(context) {
    private val listener: OnMoreClickListener
    private val viewType: Int
    /**
     * Level icons are capped, so a charm level of 45 is drawn with the icon for 40 and a wealth
     * level of 50 with the icon for 36.
     */
    private val WEALTLEVELMAX = 36
    private val CHARMLEVELMAX = 40
    private val NICKMAXSIZE = 8
    /**
     * init sets this to true, so the more button shows on every row until setShowMoreButton(false)
     * is called.
     */
    private var isShowMore = false
    val playerIds: HashSet<Long>

    init {
        isShowMore = true
        playerIds = HashSet()
        this.listener = listener
        mContext = context
        viewType = itemType
    }

    /**
     * No view is inflated for a viewType other than 1, 2 or 3, and the non-null assertion on the
     * return then throws.
     */
    override fun createItemViewHolder(viewGroup: ViewGroup?, i: Int): VisitorViewHolder {
        var holder: VisitorViewHolder? = null
        var view: View? = null
        if (viewType == 2 || viewType == 3) {
            view = View.inflate(mContext, R.layout.user_zone_visitor_look_who_item, null)

        } else if (viewType == 1) {
            view = View.inflate(mContext, R.layout.user_zone_visitor_look_me_item, null)
        }
        if (view != null) {
            holder = VisitorViewHolder(view)
        }
        return holder!!
    }

    override fun onBindViewHolder(holder: VisitorViewHolder, i: Int) {
        // Binding runs only when the holder's adapter position and the given index are both valid
        // and inside mDataList; every read below uses adapterPosition, not i.
        if (holder.adapterPosition != -1 && i != -1 && holder.adapterPosition < mDataList.size && i < mDataList.size) {
            val name = mDataList[holder.adapterPosition].nickname
            // A name longer than 8 characters is cut to its first 8 and followed by "...", so a
            // 10-character name loses its last 2 characters.
            holder.mNameView?.text = if (name.length > NICKMAXSIZE) name.substring(0, NICKMAXSIZE).plus("...") else name
            if (mDataList[holder.adapterPosition].charmLevel > CHARMLEVELMAX) {
                holder.mCharmLevelView?.setImageResource(LevelIcons.getCharmLevelIcon(CHARMLEVELMAX))
            } else {
                holder.mCharmLevelView?.setImageResource(LevelIcons.getCharmLevelIcon(mDataList[holder.adapterPosition].charmLevel))
            }


            if (mDataList[holder.adapterPosition].wealthLevel > WEALTLEVELMAX) {
                holder.mWealthLevelView?.setImageResource(LevelIcons.getWealthLevelIcon(WEALTLEVELMAX))
            } else {
                holder.mWealthLevelView?.setImageResource(LevelIcons.getWealthLevelIcon(mDataList[holder.adapterPosition].wealthLevel))
            }


            // Any sex value other than MAIL's number shows the girl icon.
            holder.mSexView?.setImageResource(if (mDataList[holder.adapterPosition].sex == Common.SexType.MAIL.number) R.drawable.skin_ic_dark_boy else R.drawable.skin_ic_dark_girl)

            val url_head = mDataList[holder.adapterPosition].icon
            ImageLoader.loadAvatar(mContext, url_head, holder.mAvatarView, true)
            val time = DateUtils.formatRelative(mDataList[holder.adapterPosition].visitTime, "今天 ", null, "HH:mm", "MM-dd HH:mm", "MM-dd HH:mm", "yyyy-MM-dd HH:mm")
            holder.mTimeView?.text = time
            // The position is checked again at tap time, because the row may have moved or been
            // removed since it was bound.
            holder.mAvatarView?.setOnClickListener {
                if (holder.adapterPosition != -1 && holder.adapterPosition < mDataList.size) {
                    EventBus.post(RoomEnterTypes.RoomEnterEvent(mDataList[holder.adapterPosition].playerId, false))
                }
            }

            // The signed-in user's id is read on every bind so the row can be compared with the
            // user's own id.
            val session = SC.get(IUserService::class.java).userSession
            val userProfile = session.masterProfile
            val userId = userProfile.id
            // The button is hidden with INVISIBLE, which keeps its space, only when showing is off
            // and the row is not the signed-in user's own; otherwise it is shown and a tap passes
            // the position and item to the listener.
            if (!isShowMore && userId != mDataList[holder.adapterPosition].playerId) {
                holder.moreView?.visibility = View.INVISIBLE
            } else {
                holder.moreView?.visibility = View.VISIBLE
                holder.moreView?.setOnClickListener({
                    if (holder.adapterPosition != -1 && holder.adapterPosition < mDataList.size) {
                        listener.onMoreClick(holder.adapterPosition, mDataList[holder.adapterPosition])
                    }
                })
            }

            val isVisit = mDataList[holder.adapterPosition].visitState

            // visitState 1 and 2 each show their own status text; any other value hides the label
            // and sets its text to empty.
            holder.hideView?.visibility = if (isVisit == 2 || isVisit == 1) View.VISIBLE else View.GONE
            holder.hideView?.text = when (isVisit) {
                1 -> mContext.getString(R.string.user_zone_hide_success)
                2 -> mContext.getString(R.string.user_zone_invisible_success)
                else -> ""
            }
            // A positive roomId shows the enter-room button; zero or a negative value hides it.
            if (mDataList[holder.adapterPosition].roomId > 0) {
                holder.enterRoomView?.visibility = View.VISIBLE
                holder.enterRoomView?.setOnClickListener {
                    if (holder.adapterPosition != -1 && holder.adapterPosition < mDataList.size) {
                        val roomSession = SC.get(IRoomService::class.java).roomSession
                        val roomBaseInfo = roomSession.roomBaseInfo
                        // Compares the current room's id with the visitor's roomId. On a
                        // match a toast is shown and no enter request is sent.
                        val roomId = roomBaseInfo.getRoomId()
                        if (roomId == mDataList[holder.adapterPosition].roomId) {
                            ToastUtils.showToast(mContext.getString(R.string.at_same_room))
                            return@setOnClickListener
                        }
                        SC.get(RoomEnterService::class.java).enterRoom(mDataList[holder.adapterPosition].roomId)
                    }
                }
            } else {
                holder.enterRoomView?.visibility = View.GONE
            }
            // The visit-count text is built from a format string filled with the item's totalNum.
            holder.visitorNumView?.text = mContext.getString(R.string.user_zone_visit_num, mDataList[holder.adapterPosition].totalNum)
        }
    }

    /**
     * Only rows bound after this call change; rows already on screen keep their button state until
     * they are bound again.
     */
    fun setShowMoreButton(isShow: Boolean) {
        isShowMore = isShow
    }

    /**
     * Each row view is looked up once per holder; a view that is not in the inflated layout stays
     * null, so binding uses safe calls on every view.
     */
    class VisitorViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val mRootView: View?
        val mAvatarView: CircleImageView?
        val mWealthLevelView: ImageView?
        val mCharmLevelView: ImageView?
        val mNameView: TextView?
        val mTimeView: TextView?
        val hideView: TextView?
        val moreView: ImageView?
        val mSexView: ImageView?
        val enterRoomView: ImageView?
        val visitorNumView: TextView?

        init {
            mRootView = view.findViewById(R.id.view)
            mAvatarView = view.findViewById(R.id.iv_header)
            mWealthLevelView = view.findViewById(R.id.iv_wealth_level)
            mCharmLevelView = view.findViewById(R.id.iv_charm_level)
            mNameView = view.findViewById(R.id.tv_user_name)
            mTimeView = view.findViewById(R.id.tv_time)
            hideView = view.findViewById(R.id.tv_hide)
            moreView = view.findViewById(R.id.iv_more)
            mSexView = view.findViewById(R.id.iv_sex)
            enterRoomView = view.findViewById(R.id.iv_enter_room)
            visitorNumView = view.findViewById(R.id.tv_visitor_num)
        }
    }

    /**
     * Gets the adapter position and the item of the row whose more button was tapped.
     */
    interface OnMoreClickListener {
        fun onMoreClick(position: Int, item: app.proto2.ProtoMessages2.VisitorItem)
    }

    companion object {
    }
}
