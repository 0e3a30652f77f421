/*
 * Binds room cards in a two-player layout that shows a tag, a rounded cover, the first seated
 * player's avatar and name, the heat and the room name. Holders come from home_page_item_room_2p
 * through createItemView, and a click enters the room by the card id, as in the three-player
 * adapter. Unlike that adapter, the cover goes through loadImageWithDefault with a density-scaled
 * 5 dp value, and only the first entry of chairPlayers is shown.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.group.proto.AppMessages
import com.dream.module.hallpage.card.BaseCardAdapter.ItemClickListener
import com.dream.module.hallpage.card.BaseCardViewHolder
import com.dream.toffee.common.util.TextLengthUtil
import com.dream.toffee.hall.hall.yule.adapter.AbstractYuleAdapter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.widgets.view.HallNumTextView
import com.dalsarel.image2.ImageLoaderProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.dalvenix.core.AppConfig
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ImageUrls

/**
 * 一起双人成行
 */
class RoomTwoPlayerAdapter(context: Context) : AbstractYuleAdapter<RoomTwoPlayerAdapter.RoomTwoPlayerViewHolder, AppMessages.RoomCard>(context, R.layout.home_page_item_room_2p) {

    init {
        itemClickListener = object : ItemClickListener<AppMessages.RoomCard> {
            override fun onItemClick(item: AppMessages.RoomCard) {
                enterRoom(item.id, item.id, item.name, 1)
            }
        }
    }

    override fun newCardHolder(): BaseCardViewHolder<*> {
        return RoomTwoPlayerViewHolder(createItemView())
    }

    /**
     * 一起双人成行
     */
    class RoomTwoPlayerViewHolder(itemView: View) : BaseCardViewHolder<AppMessages.RoomCard>(itemView) {

        override fun initView(view: View) {
        }

        override fun bindData(list: List<AppMessages.RoomCard>?, i: Int) {
            // A null list throws at this assertion, even though the parameter is declared
            // nullable.
            val data = list!![i]
            if (data.recommendWord.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvRoomTag).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvRoomTag).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvRoomTag).text = data.recommendWord
            }

            val imageLoaderProvider = ImageLoaderProvider.getInstance()
            // The 5 dp value is converted to pixels with the application context, so it scales
            // with screen density. In this call the URL comes last, after the placeholder.
            imageLoaderProvider.loadImageWithDefault(
                itemView.findViewById<RoundedImageView>(R.id.ivCover),
                DensityUtil.dpToPx(AppConfig.context, 5f),
                R.drawable.skin_ic_square_dark_placeholder,
                ImageUrls.getFirstNonEmptyImageUrl(data.coverPic, data.icon, 4)
            )

            // With at least one chair player, the avatar and name are shown for index 0 only and
            // any others are ignored. An empty list hides both views, so a rebind cannot leave an
            // earlier player's face visible.
            if (data.chairPlayers.isNotEmpty()) {
                itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvPlayerName).visibility = View.VISIBLE

                ImageLoaderProvider.getInstance().loadImageIntoView(
                    itemView.findViewById<ImageView>(R.id.ivPlayerAvatar),
                    ImageUrls.getCompressedImageUrl(data.chairPlayers[0].icon, 0),
                    R.drawable.skin_ic_default_round_dark_head
                )
                itemView.findViewById<TextView>(R.id.tvPlayerName).text = TextLengthUtil.limitLength(data.chairPlayers[0].name, 5)
            } else {
                itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvPlayerName).visibility = View.GONE
            }

            itemView.findViewById<HallNumTextView>(R.id.tvRoomHotNumber).text = data.heat.toString()
            itemView.findViewById<TextView>(R.id.tvRoomName).text = data.name
        }
    }
}
