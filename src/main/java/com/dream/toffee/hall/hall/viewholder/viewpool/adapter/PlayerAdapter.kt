/*
 * Shows user info cards in a hall section, each with age and gender text, name, online dot, cover
 * image and a chat button. A click on the card itself is registered once in init and opens the
 * user's profile route with that user's id. The chat button gets a new ChatClickListener at each
 * bind, so on a recycled view it always refers to the user currently bound.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.adapter

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.module.hallpage.card.BaseCardAdapter
import com.dream.module.hallpage.card.BaseCardViewHolder
import com.dream.toffee.common.util.TextLengthUtil
import com.dream.toffee.hall.hall.yule.adapter.AbstractYuleAdapter
import com.dream.toffee.im.ChatWindowManager
import com.dream.toffee.modules.hall.R
import com.dalsarel.image2.ImageLoaderProvider
import com.makeramen.roundedimageview.RoundedImageView
import com.dalvenix.core.AppConfig
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.im.bean.FriendBean
import app.group.proto.AppMessages

class PlayerAdapter(context: Context) : AbstractYuleAdapter<PlayerAdapter.PlayerViewHolder, AppMessages.UserInfo>(context, R.layout.home_page_item_player3p) {
    init {
        // Registered once for the adapter; the base class supplies the clicked item's data.
        setItemClickListener(object : BaseCardAdapter.ItemClickListener<AppMessages.UserInfo> {
            override fun onItemClick(data: AppMessages.UserInfo) {
                ARouter.getInstance().build("/user/ui/MeowControl").withLong("playerid", data.id).navigation()
            }
        })
    }

    override fun newCardHolder(): BaseCardViewHolder<*> {
        return PlayerViewHolder(createItemView())
    }

    class PlayerViewHolder(itemView: View) : BaseCardViewHolder<AppMessages.UserInfo>(itemView) {
        override fun initView(itemView: View) {
        }

        override fun bindData(list: List<AppMessages.UserInfo>?, position: Int) {
            val item = list!![position]
            // Only sex 1 gets the male suffix; any other value gets the female one.
            if (item.sex == 1) {
                itemView.findViewById<TextView>(R.id.tvUserIntro).text = item.age.toString() + "岁/男"
            } else {
                itemView.findViewById<TextView>(R.id.tvUserIntro).text = item.age.toString() + "岁/女"
            }
            // The name is limited with length 5, shorter than the 8 used in the broadcast cards.
            itemView.findViewById<TextView>(R.id.tvUserName).text = TextLengthUtil.limitLength(item.name, 5);
            if (item.isOnline) {
                itemView.findViewById<View>(R.id.vOnlineStatus).setBackgroundResource(R.drawable.common_bg_online)
            } else {
                itemView.findViewById<View>(R.id.vOnlineStatus).setBackgroundResource(R.drawable.common_bg_outline)
            }
            // Loads into a 240 by 240 rect with 10 dp corners converted to pixels, choosing
            // between coverPic and icon through ImageUrls.
            ImageLoaderProvider.getInstance().loadImageInRect(itemView.findViewById<RoundedImageView>(R.id.hall_card_room_iv), 240, 240, DensityUtil.dpToPx(AppConfig.context, 10f), R.drawable.skin_ic_square_light_placeholder, ImageUrls.getFirstNonEmptyImageUrl(item.coverPic, item.icon, 2));


            // A new listener on each bind binds the button to this item, replacing the one left
            // from the view's previous use.
            itemView.findViewById<ImageView>(R.id.ivPlayerZone).setOnClickListener(ChatClickListener(item));
        }

        internal class ChatClickListener(val item: AppMessages.UserInfo) : View.OnClickListener {
            override fun onClick(v: View?) {
                var bean: FriendBean.SimpleBean = FriendBean.createSimpleBean(item.id.toString(), item.icon, item.name)
                // Any chat window already open is closed before the new one is started with the
                // bean under the "FriendBean" key.
                ChatWindowManager.getInstance().closeChatActivity()
                ARouter.getInstance().build("/im/ui/ChatActivity").withSerializable("FriendBean", bean).navigation()
            }
        }
    }
}
