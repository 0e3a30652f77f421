/*
 * Binds user-info cards for a player poll list. Each card shows a player's avatar, an age badge
 * styled by sex, a shortened name, an optional city, and the room the player is in with its online
 * count. The adapter builds holders from the home_page_item_player_poll layout through
 * createItemView, and it wires card clicks to enterRoom from AbstractYuleAdapter. bindData looks
 * up every child view by id on each call and sets a value in both branches of each choice, so a
 * rebind keeps no setting from an earlier item.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.group.proto.AppMessages
import com.dream.module.hallpage.card.BaseCardAdapter.ItemClickListener
import com.dream.module.hallpage.card.BaseCardViewHolder
import com.dream.toffee.common.util.TextLengthUtil
import com.dream.toffee.hall.hall.yule.adapter.AbstractYuleAdapter
import com.dream.toffee.modules.hall.R
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.log.Logger
import com.galdador.xhx.serviceapi.app.ImageUrls

/**
 * 游玩投票适配器
 */
class PlayerPollAdapter(context: Context) : AbstractYuleAdapter<PlayerPollAdapter.PlayerPollViewHolder, AppMessages.UserInfo>(context, R.layout.home_page_item_player_poll) {

    /**
     * Clicking a card enters the user's room with the name and the constant 2. It passes the user
     * id and the room id separately, unlike the room adapters, which pass the card id twice.
     */
    init {
        itemClickListener = object : ItemClickListener<AppMessages.UserInfo> {
            override fun onItemClick(item: AppMessages.UserInfo) {
                enterRoom(item.id, item.roomId, item.name, 2)
            }
        }
    }

    override fun newCardHolder(): BaseCardViewHolder<AppMessages.UserInfo> {
        return PlayerPollViewHolder(createItemView())
    }

    /**
     * 游玩投票
     */
    class PlayerPollViewHolder(itemView: View) : BaseCardViewHolder<AppMessages.UserInfo>(itemView) {

        override fun initView(view: View?) {
        }

        override fun bindData(list: List<AppMessages.UserInfo>?, i: Int) {
            // The list is asserted non-null, so a null list throws NullPointerException, and an
            // index outside the list throws as well.
            val data = list!![i]
            val imageLoaderProvider = ImageLoaderProvider.getInstance()
            imageLoaderProvider.loadImageIntoView(
                itemView.findViewById<ImageView>(R.id.ivPlayerAvatar),
                ImageUrls.getFirstNonEmptyImageUrl(data.coverPic, data.icon, 2),
                R.drawable.skin_ic_default_round_dark_head
            )

            // Only sex == 1 takes the boy styling; every other value, including 0 or an unset
            // field, falls to the girl styling.
            if (data.sex == 1) {
                //男
                itemView.findViewById<RelativeLayout>(R.id.layoutRoot).setBackgroundResource(R.drawable.hall_bg_poll_item_boy)
                itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).setBackgroundResource(R.drawable.skin_bg_profile_boy)
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setBackgroundResource(R.drawable.hall_bg_sex_boy)
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setCompoundDrawablesWithIntrinsicBounds(itemView.resources.getDrawable(R.drawable.hall_ic_sex_boy), null, null, null)
                itemView.findViewById<TextView>(R.id.tvPlayerAge).text = data.age.toString() + "岁"
            } else {
                //女
                itemView.findViewById<RelativeLayout>(R.id.layoutRoot).setBackgroundResource(R.drawable.hall_bg_poll_item_girl)
                itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).setBackgroundResource(R.drawable.skin_bg_profile_girl)
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setBackgroundResource(R.drawable.hall_bg_sex_girl)
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setCompoundDrawablesWithIntrinsicBounds(itemView.resources.getDrawable(R.drawable.hall_ic_sex_girl), null, null, null)
                itemView.findViewById<TextView>(R.id.tvPlayerAge).text = data.age.toString() + "岁"
            }

            itemView.findViewById<TextView>(R.id.tvPlayerName).text = TextLengthUtil.limitLength(data.name, 8)

            Logger.info("HomePage_PlayerPollAdapter", "city=${data.address.municipality}")
            // A null or empty municipality hides the location view; the else branch sets VISIBLE
            // again so that a view hidden for an earlier item reappears when this holder is
            // rebound.
            if (data.address.municipality.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvPlayerLocation).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvPlayerLocation).text = data.address.municipality
                itemView.findViewById<TextView>(R.id.tvPlayerLocation).visibility = View.VISIBLE
            }

            // The room name is cut with a limit of 5 and wrapped in the fixed text; when room is
            // null, null is handed to limitLength and this line still runs.
            itemView.findViewById<TextView>(R.id.tvPlayerRoomName).text = "在【${TextLengthUtil.limitLength(data.room?.name, 5)}】的房间"

            // The player count is written when a room is present and cleared otherwise.
            if (data.room != null) {
                // Counts from 1000 up show as 999+, while 999 itself shows as 999, so the capped
                // text is never confused with an exact value below 1000.
                if (data.room.online >= 1000) {
                    itemView.findViewById<TextView>(R.id.tvRoomPlayerCount).text = "999+"
                } else {
                    itemView.findViewById<TextView>(R.id.tvRoomPlayerCount).text = data.room.online.toString()
                }
            } else {
                itemView.findViewById<TextView>(R.id.tvRoomPlayerCount).text = ""
            }
        }
    }
}
