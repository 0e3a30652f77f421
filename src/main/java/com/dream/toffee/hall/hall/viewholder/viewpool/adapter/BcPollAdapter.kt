/*
 * Shows broadcast push messages in a hall card, capped at hallModel.showNum. When there are more
 * messages than that, it adds one extra "more" cell at the end. getItemCount, getItemViewType and
 * isValidPosition all rely on isHasMoreItem, so the row count, view type and click behaviour of
 * each position agree: positions below showNum are broadcasts, and the one after them is the more
 * cell. createCardViewHolder turns the view type into a BcPollViewHolder or a
 * BcPollMoreViewHolder. bindItem then attaches an enter-room listener or the shared make-friend
 * listener. addHallFriendBroadcast puts new messages at the front and redraws the list.
 */
package com.dream.toffee.hall.hall.viewholder.viewpool.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.module.hallpage.card.BaseCardViewHolder
import com.dream.toffee.common.util.TextLengthUtil
import com.dream.toffee.hall.hall.yule.adapter.AbstractYuleAdapter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.utils.TimeUtil2
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.log.Logger
import com.galdador.xhx.serviceapi.app.ImageUrls
import app.group.proto.AppMessages

/**
 * The layout passed to the base class becomes layoutId, which createCardViewHolder inflates for
 * view type 0.
 */
class BcPollAdapter(context: Context) : AbstractYuleAdapter<BaseCardViewHolder<AppMessages.PushMessage>, AppMessages.PushMessage>(context, com.dream.toffee.modules.hall.R.layout.home_page_item_bc_poll) {
    override fun getItemCount(): Int {
        var count = super.getItemCount()
        if (isHasMoreItem()) {
            // Trims the count to the shown messages plus the more cell; for example, showNum 3 and
            // 5 items give 4 rows.
            count = hallModel.showNum + 1

        }
        return count
    }

    override fun getItemViewType(position: Int): Int {
        if (isHasMoreItem()) {
            if (!isValidPosition(position)) {
                // Type 1 marks the more cell; with showNum 3, position 3 returns 1 and positions 0
                // to 2 return 0.
                return 1;
            }
        }
        return 0
    }


    // True when there are more broadcasts than the poll shows, so a trailing "more" item is added
    private fun isHasMoreItem(): Boolean {
        val size = items.size
        val maxSize = hallModel.showNum
        // A showNum of 0 or less never adds the more cell, so every item is shown.
        return maxSize >= 1 && size > maxSize
    }

    private fun isValidPosition(position: Int): Boolean {
        var valid = true
        if (isHasMoreItem()) {
            val maxSize = hallModel.showNum
            // Without a more cell every position counts as valid; with one, only 0 until showNum
            // minus 1 does.
            if (position < 0 || maxSize <= position) {
                valid = false
            }
        }
        return valid
    }

    /**
     * Always builds a broadcast holder; the more cell is only produced through
     * createCardViewHolder.
     */
    override fun newCardHolder(): BaseCardViewHolder<AppMessages.PushMessage> {
        val itemView = createItemView()
        return BcPollViewHolder(itemView)
    }

    override fun createCardViewHolder(parent: ViewGroup, viewType: Int): BaseCardViewHolder<AppMessages.PushMessage> {

        // Any view type other than 0 gets the more layout.
        return if (viewType == 0) {
            val itemView = LayoutInflater.from(context).inflate(layoutId, null)
            BcPollViewHolder(itemView)
        } else {
            val itemView = LayoutInflater.from(context).inflate(R.layout.home_page_item_bc_poll_more, null)
            BcPollMoreViewHolder(itemView)
        }
    }

    override fun bindItem(holder: BaseCardViewHolder<AppMessages.PushMessage>, position: Int) {
        // Base binding runs first; the listener is then set again on every bind, so a recycled
        // view never keeps the action of its previous position.
        super.bindItem(holder, position)
        if (isValidPosition(position)) {
            holder.itemView.setOnClickListener {
                // The item is looked up when the click happens, so it reflects the list at that
                // moment rather than at bind time.
                enterRoom(getItem(position).id, 0, getItem(position).name, 2)
            }
        } else {
            // One shared listener serves every more cell.
            holder.itemView.setOnClickListener(MakeFriendClickListener)
        }
    }

    fun addHallFriendBroadcast(hallFriendBroadcast: AppMessages.PushMessage) {
        // Inserting at index 0 shifts every position, hence the full redraw; it can also push the
        // size past showNum, for example from 3 to 4 with showNum 3, which makes the more cell
        // appear.
        items.add(0, hallFriendBroadcast)
        notifyDataSetChanged()
    }


    internal class BcPollViewHolder(itemView: View) : BaseCardViewHolder<AppMessages.PushMessage>(itemView) {
        override fun initView(itemView: View?) {

        }

        override fun bindData(list: List<AppMessages.PushMessage>?, position: Int) {
            // The list must be non-null and hold the position, or this throws.
            val item = list!![position]
            ImageLoaderProvider.getInstance().loadImageIntoView(itemView.findViewById<ImageView>(R.id.ivPlayerAvatar), ImageUrls.getFirstNonEmptyImageUrl("", item.icon, 2), com.dream.toffee.modules.hall.R.drawable.skin_ic_default_round_dark_head)
            // Only sex 1 gets the boy styling; any other value falls to the girl styling.
            if (item.sex == 1) {
                itemView.findViewById<RelativeLayout>(R.id.layoutRoot).setBackgroundResource(R.drawable.hall_bg_poll_item_boy);
                itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).setBackgroundResource(R.drawable.skin_bg_profile_boy);
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setBackgroundResource(R.drawable.hall_bg_sex_boy);
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setCompoundDrawablesWithIntrinsicBounds(itemView.resources.getDrawable(R.drawable.hall_ic_sex_boy), null, null, null);
                itemView.findViewById<TextView>(R.id.tvPlayerAge).text = item.age.toString() + "岁";
            } else {
                itemView.findViewById<RelativeLayout>(R.id.layoutRoot).setBackgroundResource(R.drawable.hall_bg_poll_item_girl);
                itemView.findViewById<ImageView>(R.id.ivPlayerAvatar).setBackgroundResource(R.drawable.skin_bg_profile_girl);
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setBackgroundResource(R.drawable.hall_bg_sex_girl);
                itemView.findViewById<TextView>(R.id.tvPlayerAge).setCompoundDrawablesWithIntrinsicBounds(itemView.resources.getDrawable(R.drawable.hall_ic_sex_girl), null, null, null);
                itemView.findViewById<TextView>(R.id.tvPlayerAge).text = item.age.toString() + "岁";
            }
            itemView.findViewById<TextView>(R.id.tvPlayerName).text = TextLengthUtil.limitLength(item.name, 8);
            Logger.info("HomePage_BCPollAdapter", "city=" + item.city)
            // Visibility is set in both branches because recycled views may still carry the
            // previous item's state.
            if (item.city.isNullOrEmpty()) {
                itemView.findViewById<TextView>(R.id.tvPlayerLocation).visibility = View.GONE
            } else {
                itemView.findViewById<TextView>(R.id.tvPlayerLocation).text = item.city
                itemView.findViewById<TextView>(R.id.tvPlayerLocation).visibility = View.VISIBLE
            }

            // contentType 2 shows the voice block with its formatted duration; any other value
            // shows the text content instead.
            if (item.contentType == 2) {
                itemView.findViewById<LinearLayout>(R.id.layoutBCVoice).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvPlayerBC).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvBCVoiceTime).text = TimeUtil2.formatDuration(item.timeLen.toLong())
                itemView.findViewById<LinearLayout>(R.id.layoutBCVoice).setOnClickListener(VoiceClickListener)
            } else {
                itemView.findViewById<LinearLayout>(R.id.layoutBCVoice).visibility = View.GONE
                itemView.findViewById<TextView>(R.id.tvPlayerBC).visibility = View.VISIBLE
                itemView.findViewById<TextView>(R.id.tvPlayerBC).text = item.content
            }
            itemView.findViewById<TextView>(R.id.tvPlayerBC).text = item.content
            // Counts of 1000 or more are capped as "999+"; 999 shows as "999".
            if (item.room?.online!! >= 1000) {
                itemView.findViewById<TextView>(R.id.tvRoomPlayerCount).text = "999+"
            } else {
                itemView.findViewById<TextView>(R.id.tvRoomPlayerCount).text = item.room?.online.toString()
            }
        }

        object VoiceClickListener : View.OnClickListener {
            override fun onClick(v: View?) {
            }

        }
    }

    internal class BcPollMoreViewHolder(itemView: View) : BaseCardViewHolder<AppMessages.PushMessage>(itemView) {
        override fun initView(itemView: View?) {
        }

    }

    /**
     * A singleton object, so every more cell shares this listener, and it holds no state.
     */
    object MakeFriendClickListener : View.OnClickListener {
        override fun onClick(view: View?) {
            ARouter.getInstance().build("/hall/MakeFriendActivity").navigation()
        }

    }
}
