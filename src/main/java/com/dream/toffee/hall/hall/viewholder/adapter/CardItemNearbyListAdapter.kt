/*
 * Fills each card of the hall's nearby-user list from an AppMessages.UserInfo. newCardHolder wraps
 * a freshly created item view in CardItemNearByViewHolder; initView binds its views, then bindData
 * draws the user at the given position and attaches click handlers. Tapping the avatar posts a
 * RoomEnterEvent, tapping the card opens the "/user/ui/MeowControl" route, and tapping the
 * enter-room area calls enterRoom with the user's room.
 */
package com.dream.toffee.hall.hall.viewholder.adapter

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.module.hallpage.card.BaseCardViewHolder
import com.dream.toffee.hall.hall.yule.adapter.AbstractYuleAdapter
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.modules.hall.R
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.user.UserComponent
import app.group.proto.AppMessages

/**
 * 大厅 附近列表
 */
class CardItemNearbyListAdapter protected constructor() : AbstractYuleAdapter<BaseCardViewHolder<*>, AppMessages.UserInfo>(null, 0) {
    /**
     * Each call builds a new item view through createItemView, so every holder owns its own view
     * tree.
     */
    override fun newCardHolder(): BaseCardViewHolder<*> {
        val itemView = createItemView()
        return CardItemNearByViewHolder(itemView)
    }

    /**
     * 大厅 附近列表单个 item 的 viewholder
     */
    inner class CardItemNearByViewHolder (itemView: View) : BaseCardViewHolder<AppMessages.UserInfo> (itemView) {
        @BindView(R.id.hall_card_user_rl)
        lateinit var mUserRl: RelativeLayout

        @BindView(R.id.head_rl)
        lateinit var mUserIconRl: RelativeLayout

        @BindView(R.id.hall_card_user_iv)
        lateinit var mUserHeadIv: ImageView

        @BindView(R.id.hall_card_user_name_tv)
        lateinit var mUserNameTv: TextView

        @BindView(R.id.hall_card_user_gender_iv)
        lateinit var mUserGenderIv: ImageView

        @BindView(R.id.hall_card_user_signature_tv)
        lateinit var mUserSignatureTv: TextView

        @BindView(R.id.hall_card_user_position_tv)
        lateinit var mUserPositionTv: TextView

        @BindView(R.id.hall_card_user_distance_tv)
        lateinit var mUserDistanceTv: TextView

        @BindView(R.id.hall_card_user_enter_room_layout)
        lateinit var mUserEnterRoomLayout: RelativeLayout

        @BindView(R.id.hall_card_user_enter_room_iv)
        lateinit var mUserEnterRoomIv: ImageView

        @BindView(R.id.hall_card_user_quality_iv)
        lateinit var mUserQualityIv: ImageView

        @BindView(R.id.hall_card_user_singer_iv)
        lateinit var mUserSingerIv: ImageView

        override fun initView(itemView: View) {
            ButterKnife.bind(this, itemView)
        }

        override fun bindData(dataList: List<AppMessages.UserInfo>?, position: Int) {
            super.bindData(dataList, position)
            // A null list throws at the !! operator. An empty list returns without touching any
            // view, so a recycled holder keeps what it showed before. position must be a valid
            // index into dataList.
            if (dataList!!.isNotEmpty()) {
                val user = dataList[position]
                // Listeners are replaced on every bind, so a recycled holder acts on the user it
                // now shows and not on an earlier one.
                mUserIconRl.setOnClickListener(UserIconClickListener(user))
                mUserRl.setOnClickListener(MeowControlClickListener(user))
                ImageLoader2.loadAvatar(this@CardItemNearbyListAdapter.context, user.icon, mUserHeadIv, true)
                mUserNameTv.text = user.name
                // Only sex == 1 shows the boy icon; any other value, such as 0 or 2, shows the
                // girl icon.
                if (user.sex == 1) {
                    mUserGenderIv.setImageResource(R.drawable.skin_ic_dark_boy)
                } else {
                    mUserGenderIv.setImageResource(R.drawable.skin_ic_dark_girl)
                }
                mUserSignatureTv.text = user.signature
                // The listener is attached even when roomId <= 0; in that case the layout is
                // hidden below, so it cannot be tapped. The last argument, 2, is passed to
                // enterRoom unchanged.
                mUserEnterRoomLayout.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        enterRoom(user.id, user.roomId, user.name, 2)
                    }
                })
                // For example, roomId 0 hides both the layout and its icon, while roomId 5 shows
                // both.
                if (user.roomId <= 0) {
                    mUserEnterRoomLayout.visibility = View.GONE
                    mUserEnterRoomIv.visibility = View.GONE
                } else {
                    mUserEnterRoomLayout.visibility = View.VISIBLE
                    mUserEnterRoomIv.visibility = View.VISIBLE
                }
                // Each badge's visibility is set in both branches, with 35 here and 36 below as
                // the values passed with user.flag, so a recycled view never keeps a badge from
                // the previous user.
                if (ServiceManager.get(UserComponent::class.java).userSession.relation.isBlocked(user.flag, 35)) {
                    mUserQualityIv.visibility = View.VISIBLE
                } else {
                    mUserQualityIv.visibility = View.GONE
                }
                if (ServiceManager.get(UserComponent::class.java).userSession.relation.isBlocked(user.flag, 36)) {
                    mUserSingerIv.visibility = View.VISIBLE
                } else {
                    mUserSingerIv.visibility = View.GONE
                }
            }
        }

        /**
         * 用户头像点击监听事件
         */
        internal inner class UserIconClickListener(private val user: AppMessages.UserInfo) : View.OnClickListener {
            override fun onClick(v: View) {
                // Posts the user's id with false; whatever subscribes to RoomEnterEvent decides
                // what happens next.
                EventBus.post(RoomEnterTypes.RoomEnterEvent(user.id, false))
            }
        }

        /**
         * 跳转 MeowControl 页面
         */
        internal inner class MeowControlClickListener (private val user: AppMessages.UserInfo) : View.OnClickListener {
            override fun onClick(v: View) {
                // Passes the user's id as playerid, with room_id 0 and room_type 0 as fixed
                // values.
                ARouter.getInstance().build("/user/ui/MeowControl")
                        .withLong("playerid", user.id)
                        .withLong("room_id", 0L)
                        .withInt("room_type", 0)
                        .navigation()
            }
        }
    }
}
