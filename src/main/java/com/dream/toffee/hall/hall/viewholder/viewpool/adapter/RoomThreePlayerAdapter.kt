/*
 * Binds room cards for a room list, each showing a tag, a cover, a heat number, the room name and
 * the seated players in a ThreeProfileView. The adapter creates holders from
 * home_page_item_room_3p, and on click it enters the room by the card id. bindData looks up each
 * view by id again on every bind.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import app.group.proto.AppMessages
import com.dream.module.hallpage.card.BaseCardAdapter.ItemClickListener
import com.dream.module.hallpage.card.BaseCardViewHolder
import com.dream.toffee.hall.hall.yule.adapter.AbstractYuleAdapter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.ThreeProfileView
import com.dream.toffee.widgets.view.HallNumTextView
import com.dalsarel.image2.ImageLoaderProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.dalvenix.core.log.Logger
import com.galdador.xhx.serviceapi.app.ImageUrls

/**
 * 三人及以上房间
 */
class RoomThreePlayerAdapter(context: Context) : AbstractYuleAdapter<RoomThreePlayerAdapter.RoomThreePlayerViewHolder, AppMessages.RoomCard>(context, R.layout.home_page_item_room_3p) {

    init {
        itemClickListener = object : ItemClickListener<AppMessages.RoomCard> {
            override fun onItemClick(item: AppMessages.RoomCard) {
                // The card id is passed as both the first and the second argument, together with
                // the constant 1.
                enterRoom(item.id, item.id, item.name, 1)
            }
        }
    }

    override fun newCardHolder(): BaseCardViewHolder<*> {
        return RoomThreePlayerViewHolder(createItemView())
    }

    /**
     * 三人及以上房间
     */
    class RoomThreePlayerViewHolder(itemView: View) : BaseCardViewHolder<AppMessages.RoomCard>(itemView) {

        override fun initView(view: View) {
        }

        override fun bindData(items: List<AppMessages.RoomCard>, i: Int) {
            val data = items[i]
            // The tag is hidden for a null or empty recommendWord and shown again otherwise, so a
            // rebind never keeps an earlier card's visibility.
            if (data.recommendWord.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvRoomTag).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvRoomTag).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvRoomTag).text = data.recommendWord
            }

            Logger.info("HomePage", "playerId=${data.id}, icon=${data.icon}, cover=${data.coverPic}")
            val imageLoaderProvider = ImageLoaderProvider.getInstance()
            imageLoaderProvider.loadImageIntoView(
                itemView.findViewById<RoundedImageView>(R.id.ivCover),
                ImageUrls.getFirstNonEmptyImageUrl(data.coverPic, data.icon, 4),
                R.drawable.skin_ic_square_dark_placeholder
            )

            // Heat is written in full with no cap, unlike the player count in the poll card.
            itemView.findViewById<HallNumTextView>(R.id.tvRoomHotNumber).text = data.heat.toString()
            itemView.findViewById<TextView>(R.id.tvRoomName).text = data.name

            // The whole chairPlayers list is handed to the profile view unfiltered.
            itemView.findViewById<ThreeProfileView>(R.id.threeProfileView).setRankPlayers(data.chairPlayers)
        }
    }
}
