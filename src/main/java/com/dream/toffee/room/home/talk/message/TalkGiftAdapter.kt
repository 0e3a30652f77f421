/*
 * Builds the chat-room rows for gift messages as one styled line: an optional wealth-level badge,
 * the sender's name, fixed white connecting text, the receiver's name, the gift name, a gift image
 * and the gift count. createViewHolder loads the name and gift colours into the adapter fields
 * before it inflates each holder, and the holder's spans read those fields when they draw.
 * setMessage shows the finished text at once, then starts a Glide bitmap load. The load's
 * callbacks set the same builder again, with either the gift image or a coloured star. Tapping a
 * name posts a RoomEnterEvent with that user's id.
 */
package com.dream.toffee.room.home.talk.message

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v7.widget.RecyclerView
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.dream.toffee.common.LevelIcons
import com.dream.toffee.modules.room.R
import com.dream.toffee.room.common.view.CenterAlignImageSpan
import com.dream.toffee.room.common.view.CenterImageSpan
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dream.toffee.widgets.chat.MessageViewHolder
import com.dalsarel.util.BitmapUtil
import com.scwang.smartrefresh.layout.util.DensityUtil as SrlDensityUtil
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.room.bean.TalkMessage

class TalkGiftAdapter : BaseTalkFactory() {

    /**
     * Blue and red are only defaults until createViewHolder reads the resource colours; the name
     * spans read nameColor at draw time, so they use whatever value it holds then.
     */
    private var nameColor: Int = Color.BLUE
    private var giftColor: Int = Color.RED

    override fun onDataChanged() {

    }

    inner class GiftViewHolder(itemView: View) : MessageViewHolder<TalkMessage>(itemView) {

        /**
         * The click spans read these fields instead of capturing the message, so a click always
         * uses the ids from the most recent setMessage on this holder.
         */
        private var senderId: Long = 0
        private var receiverId: Long = 0

        /**
         * Keeps the pending image target so the next bind can clear it first; otherwise a slow
         * load from an earlier message could write its image into this recycled row.
         */
        private var giftTarget: SimpleTarget<Bitmap>? = null

        override fun setMessage(t: TalkMessage) {
            super.setMessage(t)
            Logger.d("礼物 GiftFactory--bind---调用")
            val data = t.data
            senderId = data.sendId
            receiverId = data.toId
            val spannableStringBuilder = SpannableStringBuilder()
            //增加财富等级
            appendWealthLevel(data.wealthLevel, spannableStringBuilder)
            //送礼人昵称
            val senderStart = spannableStringBuilder.length
            // Offsets are taken before and after each append. With no badge and a name "Ann", the
            // span covers 0..3; with a badge, "#Wealth " (8 chars) comes first, giving 8..11.
            spannableStringBuilder.append(data.name)
            val senderEnd = spannableStringBuilder.length
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over the text appended right
            // after it.
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // An id of 0 or less posts no event, so a name with no valid user does nothing
                    // when tapped.
                    if (senderId > 0) {
                        EventBus.post(RoomEnterTypes.RoomEnterEvent(senderId, true))
                    }
                }

                // Drops the default link underline and uses nameColor instead of the link colour.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.run {
                        isUnderlineText = false
                        color = nameColor
                    }
                }
            }, senderStart, senderEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            //礼物内容
            val statusStart = spannableStringBuilder.length
            spannableStringBuilder.append(" ").append("送了").append(" ")
            val statusEnd = spannableStringBuilder.length
            // The connecting text is always white, whatever the theme colours are.
            spannableStringBuilder.setSpan(ForegroundColorSpan(Color.WHITE),
                    statusStart, statusEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val receiverStart = spannableStringBuilder.length
            spannableStringBuilder.append(data.toName)
            val receiverEnd = spannableStringBuilder.length
            spannableStringBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    if (receiverId > 0) {
                        EventBus.post(RoomEnterTypes.RoomEnterEvent(receiverId, true))
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.run {
                        isUnderlineText = false
                        color = nameColor
                    }
                }
            }, receiverStart, receiverEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The gift name follows the receiver's name directly, with no separator.
            val giftNameStart = spannableStringBuilder.length
            spannableStringBuilder.append(data.giftName)
            val giftNameEnd = spannableStringBuilder.length
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(giftColor), giftNameStart, giftNameEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            // A one-character star reserves giftNumStart..giftNumEnd for the gift image; until the
            // load ends it has no span and draws in the TextView's own colour.
            val giftNumStart = spannableStringBuilder.length
            spannableStringBuilder.append("★")
            val giftNumEnd = spannableStringBuilder.length

            val giftstaStart = spannableStringBuilder.length
            // Count and counter character share giftColor; for example, giftNum 5 gives "5个".
            spannableStringBuilder.append(data.giftNum.toString()).append("个")
            val giftstaEnd = spannableStringBuilder.length
            spannableStringBuilder.setSpan(
                    ForegroundColorSpan(giftColor), giftstaStart, giftstaEnd,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            // The TextView gets the built text with the star right away; these callbacks set it
            // again after the image load finishes or fails.
            giftTarget?.let { Glide.clear(it) }
            // LinkMovementMethod is required for the ClickableSpans to receive taps; each callback
            // below sets it again together with the text.
            itemView.findViewById<TextView>(R.id.tvGiftContent).text = spannableStringBuilder
            itemView.findViewById<TextView>(R.id.tvGiftContent).movementMethod = LinkMovementMethod.getInstance()
            // The load uses the application context, so it is tied to the app's lifetime rather
            // than to this row's view.
            giftTarget = Glide.with(BaseApp.getContext()).load(data.giftImg)
                    .asBitmap()

                    .into(object : SimpleTarget<Bitmap>() {
                        // When the load fails, the star stays and gets giftColor, and the text is
                        // set again so the new span shows.
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            spannableStringBuilder.setSpan(
                                    ForegroundColorSpan(giftColor), giftNumStart, giftNumEnd,
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            itemView.findViewById<TextView>(R.id.tvGiftContent).text = spannableStringBuilder
                            itemView.findViewById<TextView>(R.id.tvGiftContent).movementMethod = LinkMovementMethod.getInstance()
                        }

                        override fun onResourceReady(resource: Bitmap?, transition: GlideAnimation<in Bitmap>?) {
                            // A null bitmap changes nothing, so the uncoloured star remains.
                            if (resource != null) {

                                // The gift image is scaled to an 18dp square so it fits the text
                                // line.
                                val resize_bitmap =
                                        BitmapUtil.resize(resource,
                                                DensityUtil.dpToPx(BaseApp.getContext(), 18f),
                                                DensityUtil.dpToPx(BaseApp.getContext(), 18f)
                                        )
                                val imageSpan = CenterAlignImageSpan(BaseApp.getContext(), resize_bitmap)
                                // The image span covers the star's range, so the bitmap is drawn
                                // in its place.
                                spannableStringBuilder.setSpan(imageSpan, giftNumStart, giftNumEnd,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                itemView.findViewById<TextView>(R.id.tvGiftContent).text = spannableStringBuilder
                                itemView.findViewById<TextView>(R.id.tvGiftContent).movementMethod = LinkMovementMethod.getInstance()
                            }
                        }
                    })
        }

        /**
         * Placeholder text that the badge image span covers; its 7 characters are never seen.
         */
        private val wealthTag = "#Wealth"

        /**
         * Does nothing for level 0 or below, so the name then starts at offset 0.
         */
        private fun appendWealthLevel(level: Int, spannableStringBuilder: SpannableStringBuilder) {
            if (level > 0) {
                val start = spannableStringBuilder.length
                spannableStringBuilder.append(wealthTag)
                val end = spannableStringBuilder.length
                // The level icon resource is decoded on each bind and scaled to 38×15 dp.
                val resize_bitmap = BitmapUtil.resize(
                        BitmapFactory.decodeResource(BaseApp.gContext.resources, LevelIcons.getResId(level))
                        , SrlDensityUtil.dp2px(38f), SrlDensityUtil.dp2px(15f))
                spannableStringBuilder.setSpan(CenterImageSpan(itemView.context, resize_bitmap), start, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // The space separates the badge from the sender's name and stays outside the image
                // span.
                spannableStringBuilder.append(" ")
            }
        }
    }

    /**
     * The colours are read again for every new holder, and the spans pick them up at draw time.
     */
    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        nameColor = parent.context.resources.getColor(R.color.COLOR_NAME)
        giftColor = parent.context.resources.getColor(R.color.COLOR_GIFT)
        return GiftViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.room_chat_gift, parent, false))
    }
}
