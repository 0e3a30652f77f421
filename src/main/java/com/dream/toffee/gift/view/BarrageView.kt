/*
 * Shows a gift banner built from GiftStyle.contentPrefix. The template is cut at its name
 * placeholders into front, middle and tail text, with round head icons at the front and tail where
 * the names were. resetViews must run first in showNotice, because setTextOrHide and loadHeadIcons
 * only ever turn views on. The ids chosen for the two head slots stay in fields so the click
 * handlers can post a room-enter event for the user shown there.
 */
package com.dream.toffee.gift.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.proto2.GiftProto.GiftStyle
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.dream.toffee.common.util.ColorParser
import com.dream.toffee.gift.R
import com.dream.toffee.room.entry.RoomEnterTypes
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.EventBus

/**
 * 横幅消息
 */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * These are the users in the front and tail head slots, ordered by placeholder position rather
     * than sender and receiver. An id of 0 leaves that slot hidden and unclickable.
     */
    private var fromId: Long = 0
    private var toId: Long = 0
    private var fromIcon: String = ""
    private var toIcon: String = ""

    @BindView(R.id.mFrontTv)
    lateinit var mFrontTv: TextView
    @BindView(R.id.mMiddleTv)
    lateinit var mMiddleTv: TextView
    @BindView(R.id.mTailTv)
    lateinit var mTailTv: TextView
    @BindView(R.id.mContentTv)
    lateinit var mContentTv: TextView
    @BindView(R.id.mFrontHeadIv)
    lateinit var mFrontHeadIv: ImageView
    @BindView(R.id.mTailHeadIv)
    lateinit var mTailHeadIv: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.gift_view_notice_barrage, this)
        ButterKnife.bind(this)
    }

    /**
     * 显示通知文本
     */
    fun showNotice(
        fromUser: Long, toUser: Long, fromIcon: String, toIcon: String,
        content: String, noticeItemData: GiftStyle
    ) {
        resetViews()

        setTextColor(noticeItemData)

        val style = noticeItemData.contentPrefix

        // Id placeholders are replaced with the numeric user ids. Name placeholders are only
        // located and then cut out of the text.
        val formatStyle = style.replace(FROM_ID, fromUser.toString()).replace(TO_ID, toUser.toString())

        var front = ""
        var middle = ""
        var tail = ""

        val startFrom = formatStyle.indexOf(FROM_NAME)
        val startTo = formatStyle.indexOf(TO_NAME)

        // Example: "%from_name gave %to_name a gift" gives startFrom 0 and startTo 16. That yields
        // front "", middle " gave ", tail " a gift", with the sender's head in front and the
        // receiver's at the tail.
        if (startFrom != -1) {
            if (startFrom < startTo) {
                this@BarrageView.fromId = fromUser
                this@BarrageView.toId = toUser
                this@BarrageView.fromIcon = fromIcon
                this@BarrageView.toIcon = toIcon

                front = formatStyle.substring(0, startFrom)
                middle = formatStyle.substring(startFrom + FROM_NAME.length, startTo)
                tail = formatStyle.substring(startTo + TO_NAME.length, formatStyle.length)
            } else {
                // This branch also covers a missing TO_NAME (startTo is -1). Either way the
                // sender's head goes to the tail slot.
                this@BarrageView.toId = fromUser
                this@BarrageView.toIcon = fromIcon

                // When TO_NAME comes first, the receiver takes the front slot. With only
                // FROM_NAME, the leading text goes to middle and the front slot stays empty.
                if (startTo != -1) {
                    this@BarrageView.fromId = toUser
                    this@BarrageView.fromIcon = toIcon

                    front = formatStyle.substring(0, startTo)
                    middle = formatStyle.substring(startTo + TO_NAME.length, startFrom)
                } else {
                    middle = formatStyle.substring(0, startFrom)
                }
                tail = formatStyle.substring(startFrom + FROM_NAME.length, formatStyle.length)
            }
        } else {
            // With no FROM_NAME only the receiver's head shows. With neither placeholder, only the
            // content line appears.
            if (startTo != -1) {
                this@BarrageView.toId = toUser
                this@BarrageView.toIcon = toIcon
                tail = formatStyle.substring(startTo + TO_NAME.length, formatStyle.length)
                middle = formatStyle.substring(0, startTo)
            }
        }
        setTextOrHide(front, mFrontTv)
        setTextOrHide(middle, mMiddleTv)
        setTextOrHide(tail, mTailTv)
        setTextOrHide(content, mContentTv)
        loadHeadIcons()
    }

    /**
     * Empty text leaves the view hidden as resetViews left it. Nothing here clears a view's old
     * text.
     */
    private fun setTextOrHide(text: String?, textView: TextView) {
        if (!TextUtils.isEmpty(text)) {
            textView.visibility = View.VISIBLE
            textView.text = text
        }
    }

    /**
     * A head appears only for a positive id, so a 0 left by resetViews keeps that slot hidden.
     */
    private fun loadHeadIcons() {
        if (fromId > 0) {
            mFrontHeadIv.visibility = View.VISIBLE
            ImageLoaderProvider.getInstance()
                .loadImageIntoView(mFrontHeadIv, fromIcon, R.drawable.skin_ic_default_round_dark_head)
        }

        if (toId > 0) {
            mTailHeadIv.visibility = View.VISIBLE
            ImageLoaderProvider.getInstance()
                .loadImageIntoView(mTailHeadIv, toIcon, R.drawable.skin_ic_default_round_dark_head)
        }
    }

    /**
     * One parsed color, falling back to R.color.COLOR_T6, is applied to all four text lines.
     */
    private fun setTextColor(noticeItemData: GiftStyle) {
        val color = ColorParser.parseColor(noticeItemData.showContentColor, R.color.COLOR_T6)
        mFrontTv.setTextColor(color)
        mMiddleTv.setTextColor(color)
        mTailTv.setTextColor(color)
        mContentTv.setTextColor(color)
    }

    /**
     * The id check keeps a click from posting when the slot has no user.
     */
    @OnClick(R.id.mFrontHeadIv)
    fun onFrontHeadClick() {
        if (fromId > 0) {
            EventBus.post(RoomEnterTypes.RoomEnterEvent(fromId, true))
        }
    }

    @OnClick(R.id.mTailHeadIv)
    fun onTailHeadClick() {
        if (toId > 0){
            EventBus.post(RoomEnterTypes.RoomEnterEvent(toId, true))
        }
    }

    /**
     * Icon strings are not cleared here. Zeroing the ids is enough to stop loadHeadIcons from
     * using stale ones.
     */
    private fun resetViews() {
        mFrontTv.visibility = View.GONE
        mMiddleTv.visibility = View.GONE
        mTailTv.visibility = View.GONE
        mContentTv.visibility = View.GONE
        mFrontHeadIv.visibility = View.GONE
        mTailHeadIv.visibility = View.GONE
        fromId = 0
        toId = 0
    }

    /**
     * Tokens found in contentPrefix. The id tokens become numbers, and the name tokens mark where
     * the text is split.
     */
    companion object {

        const val FROM_ID = "%from_id"
        const val FROM_NAME = "%from_name"
        const val TO_ID = "%to_id"
        const val TO_NAME = "%to_name"
    }
}
