/*
 * Renders a flat, mixed list of search rows in a RecyclerView. SearchState entries become section
 * titles, ImSearchPlaceholder entries become dividers, and anything else is shown as a user row.
 * The owner replaces the whole list through setItems and registers title and follow callbacks.
 * getItemViewType picks the row kind, onCreateViewHolder inflates the matching layout and keeps
 * the parent's context, and onBindViewHolder fills each row and wires its clicks. Avatar taps post
 * a room-enter event, room icon taps go through enterRoom2, and follow taps notify the follow
 * listener and swap the button image.
 */
package com.dream.toffee.im.ui.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.support.v7.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import app.proto2.ProtoMessages3
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.im.R
import com.dream.toffee.room.entry.RoomEnterService
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.widgets.toast.ToastUtils
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext

class ImSearchAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * View type codes returned by getItemViewType and switched on in onCreateViewHolder; any
         * code other than 0 or 1 inflates a divider.
         */
        const val ITEM_TYPE_INDEX: Int = 0
        const val ITEM_TYPE_FRIEND: Int = 1
        const val ITEM_TYPE_DIVIDER: Int = 2
    }
    private var titleListener: OnTitleClickListener? = null
    private var followListener: OnFollowListener? = null
    /**
     * Assigned in onCreateViewHolder, so it is null until the first row has been created; it is
     * used for image loading, drawables and the toast string.
     */
    private var context: Context? = null
    /**
     * Holds SearchState, ImSearchPlaceholder and profile objects in display order; setItems swaps
     * in the caller's list itself rather than a copy.
     */
    private var items: MutableList<Any> = ArrayList()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is TitleViewHolder) {
            var item = items[position]
            if (item is SearchState) {
                holder.title.text = item.keyword
                // isSearching drives the "more" label; the fragment fills it from the page's
                // hasMore flag.
                if (item.isSearching)
                    holder.more.visibility = View.VISIBLE
                else
                    holder.more.visibility = View.GONE

                // Tapping a title hands its tabIndex (2, 3 or 4 from the fragment's buildTitle) to
                // the title listener, which opens a page for that one category.
                holder.itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        titleListener?.onTitleClick(item.tabIndex)
                    }
                })
            }

        }else if (holder is FriendItemViewHolder) {
            var item = items[position]
            if (item is ProtoMessages3.UserProfile) {
                ImageLoader2.loadAvatar(context, item.icon, holder.headIv, true)
                holder.headIv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Posts an enter event carrying the user's id and false rather than
                        // calling a service, so whichever EventBus subscriber handles it decides
                        // what happens.
                        EventBus.post(RoomEnterTypes.RoomEnterEvent(item.id, false))
                    }
                })
                holder.addIv.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Reports the adapter position and user id, then shows the followed image
                        // at once without waiting for any result.
                        followListener?.onFollow(position, item.id)
                        holder.addIv.setImageDrawable(context?.resources?.getDrawable(R.drawable.btn_im_follow_02))
                    }
                })
                holder.nameTv.text = item.name
                holder.descTv.text = item.signature

                // Only users with a positive roomId get a visible enter-room icon; a roomId of
                // zero or below hides it.
                if(item.roomId > 0){
                    holder.enterRoomIv.visibility = View.VISIBLE
                    holder.enterRoomIv.setOnClickListener(object : View.OnClickListener{
                        override fun onClick(v: View?) {
                            enterRoom2(item.roomId.toLong())
                        }

                    })
                }else{
                    holder.enterRoomIv.visibility = View.GONE
                }
            }

        }
    }

    /**
     * Takes the caller's list as the backing list and redraws every row; later edits to that list
     * reach the screen only after another notify call.
     */
    fun setItems(datas: MutableList<Any>){
        items = datas
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = parent.context
        when(viewType){
            ITEM_TYPE_INDEX -> return TitleViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.im_title_item_layout, parent, false))
            ITEM_TYPE_FRIEND -> return FriendItemViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.im_search_item_layout, parent, false))
            else -> return DividerViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.im_divider_item_layout, parent, false))
        }

    }

    /**
     * Any item that is neither a SearchState nor an ImSearchPlaceholder is
     * treated as a friend row.
     */
    override fun getItemViewType(position: Int): Int {
        if(items[position] is SearchState) {
            return ITEM_TYPE_INDEX
        } else if(items[position] is ImSearchPlaceholder) {
            return ITEM_TYPE_DIVIDER
        }
        return ITEM_TYPE_FRIEND
    }

    interface OnTitleClickListener{
        fun onTitleClick(type: Int)
    }

    interface OnFollowListener{
        fun onFollow(index: Int, id: Long)
    }
    /**
     * Reads the current room id from the RoomContext session before deciding. For example, while
     * in room 42, tapping a user in room 42 shows the toast, but a user in room 57 asks
     * RoomEnterService to enter 57.
     */
    private fun enterRoom2(roomId: Long){
        var roomService = ServiceManager.get(RoomContext::class.java)
        val roomSession = roomService.roomSession
        val roomInfo = roomSession.roomInfo
        // If the id equals the current room's roomId, a toast is shown instead of entering that
        // room.
        if(roomInfo.roomId == roomId){
            // context is set by the time any row can be tapped, because it was assigned when that
            // row's holder was created.
            ToastUtils.showToast(context!!.getString(R.string.at_same_room))
        }else{
            ServiceManager.get(RoomEnterService::class.java).enterRoom(roomId)
        }

    }

    fun setOnFollowListener(l: OnFollowListener){
        followListener = l
    }

    fun setOnTitleClickListener(l: OnTitleClickListener){
        titleListener = l
    }

    /**
     * ButterKnife.bind in init assigns the lateinit views from the item layout, so they are ready
     * before onBindViewHolder reads them.
     */
    class TitleViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            ButterKnife.bind(this, itemView)
        }
        @BindView(R.id.im_search_title)
        lateinit var title: TextView
        @BindView(R.id.im_search_more_tv)
        lateinit var more: TextView
    }

    class FriendItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        init {

            ButterKnife.bind(this, itemView)
        }

        @BindView(R.id.people_head_iv)
        lateinit var headIv: ImageView

        @BindView(R.id.people_add_iv)
        lateinit var addIv: ImageView

        @BindView(R.id.people_name_tv)
        lateinit var nameTv: TextView

        @BindView(R.id.people_desc_tv)
        lateinit var descTv: TextView

        @BindView(R.id.people_enter_room_iv)
        lateinit var enterRoomIv: ImageView
    }

    /**
     * Wraps the divider layout only; onBindViewHolder leaves it untouched.
     */
    class DividerViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
