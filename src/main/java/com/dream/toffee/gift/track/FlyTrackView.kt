/*
 * Plays one gift notice at a time as a banner. It slides in from the right edge over 300 ms,
 * scrolls its text line left over 12 s, then slides out to the left over 300 ms, hides itself and
 * calls onTrackFinished. show starts this chain directly without a queue, and mShowing stays true
 * from showBean until the exit ends. The banner background is picked from mClipRanges by total
 * value, and the text is built as a colored span string. Tapping the text line enters the notice's
 * room, while touches on the scroll view are consumed so that only the animation moves the
 * marquee.
 */
package com.dream.toffee.gift.track

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.dream.toffee.common.data.FlyScreenBean
import com.dream.toffee.gift.R
import com.dream.toffee.room.entry.RoomEnterService
import com.google.common.collect.Range
import com.google.common.collect.RangeMap
import com.google.common.collect.TreeRangeMap
import com.dalsarel.Kerry
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
class FlyTrackView(context: Context) : FlyTrack(context) {

    /**
     * Room id of the current notice, read by the click listener; it stays 0 until the first show.
     */
    private var mSceneId: Long = 0

    private val mAwardRel: FrameLayout
    private val mClipImage: ImageView
    private val mScrollView: HorizontalScrollView
    private val mMarqueeLine: LinearLayout
    private val mContentTv: TextView
    private val mImgSender: ImageView
    private val mTvSenderName: TextView
    private val mTvReceiverRoom: TextView
    private val mGiftSmallIcon: ImageView

    private var mShowing = false
    /**
     * Marquee scroll duration; showBean resets it to 12000 ms for every notice.
     */
    private var mDurationMs = 12000
    /**
     * Counter for tick, which reposts itself every 10 ms, stops after 100 ticks (about one second)
     * and resets the counter to 0.
     */
    private var mTickCount = 0
    /**
     * Full measured width of the banner, used as the exit distance.
     */
    private var mTextWidth = 0f
    /**
     * Maps a total value to a banner background drawable; values outside every range map to null.
     */
    private val mClipRanges: RangeMap<Int, Int> = TreeRangeMap.create()

    init {
        LayoutInflater.from(context).inflate(R.layout.gift_track_layout, this)
        mAwardRel = findViewById(R.id.award_Rel)
        mClipImage = findViewById(R.id.clip_image)
        mMarqueeLine = findViewById(R.id.marqueeLine)
        mContentTv = findViewById(R.id.content_tv)
        mImgSender = findViewById(R.id.img_sender)
        mTvSenderName = findViewById(R.id.tv_sender_name)
        mTvReceiverRoom = findViewById(R.id.tv_room)
        mGiftSmallIcon = findViewById(R.id.iv_gift_fly_smallicon)

        // Entering is skipped when the current room's ownerId equals the notice's scene id.
        mMarqueeLine.setOnClickListener {
            Logger.log("TrackView", " enter room id=%d", mSceneId)
            var roomSession = SC.get(IRoomService::class.java).roomSession
            var roomInfo = roomSession.roomBaseInfo
            if (roomInfo.ownerId != mSceneId) {
                SC.get(RoomEnterService::class.java).enterRoom(mSceneId)
            }
        }

        mScrollView = findViewById(R.id.horizontal_scroll_view)
        // Returning true consumes every touch, so users cannot scroll the line by hand.
        mScrollView.setOnTouchListener(ConsumeTouchListener)

        initClipRanges()
    }

    override fun show(flyScreenBean: FlyScreenBean) {
        showBean(flyScreenBean)
    }

    override fun isShowing(): Boolean = mShowing

    /**
     * These margins are raw pixels, 500 in landscape and 150 in portrait. The cast requires
     * FrameLayout parent params.
     */
    override fun adjustTopMargin(isLandscape: Boolean) {
        val layoutParams = layoutParams as FrameLayout.LayoutParams
        if (isLandscape) {
            layoutParams.setMargins(0, 500, 0, 0)
        } else {
            layoutParams.setMargins(0, 150, 0, 0)
        }
        setLayoutParams(layoutParams)
    }

    /**
     * Kotlin runs initializers in declaration order, so this property is not yet set while the
     * init block runs and must not be used from it; showBean is the first user.
     */
    private val mTickRunnable = object : Runnable {
        override fun run() {
            tick()
        }
    }

    private fun tick() {
        mTickCount++
        Logger.log("礼物飞", mTickCount.toString() + "")
        if (mTickCount < 100) {
            postDelayed(mTickRunnable, 10L)
        } else {
            mTickCount = 0
            removeCallbacks(mTickRunnable)
        }
    }

    /**
     * Example: price 1000 × 200 gifts = 200000 falls in [131400, 334400) and picks clip 1. A total
     * of 334400 or more picks clip 2, and below 131400 no range matches.
     */
    private fun initClipRanges() {
        mClipRanges.put(Range.closedOpen(131400, 334400), R.drawable.gift_fly_clip_1_bg)
        mClipRanges.put(Range.atLeast(334400), R.drawable.gift_fly_clip_2_bg)
    }

    private fun showBean(flyScreenBean: FlyScreenBean) {
        mShowing = true
        // 动画时长固定
        mDurationMs = 12 * 1000
        mSceneId = flyScreenBean.sceneId
        setValueView(flyScreenBean)
        mAwardRel.visibility = View.VISIBLE
        //获取clip_image bg
        val value = flyScreenBean.price * flyScreenBean.giftNumber
        val clipImageBgResId = mClipRanges.get(value)
        if (clipImageBgResId != null) {
            mClipImage.setBackgroundResource(clipImageBgResId)
        } else {
            // Resource 0 clears a background left over from an earlier notice.
            mClipImage.setBackgroundResource(0)
        }
        // 开始倒计时
        postDelayed(mTickRunnable, 10L)
        //进入
        val widthPixels = Kerry.SCREEN_WIDTH
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        // Measured with no constraints, so mTextWidth is the banner's full content width whatever
        // the current layout.
        mAwardRel.measure(makeMeasureSpec, makeMeasureSpec)
        mTextWidth = mAwardRel.measuredWidth.toFloat()
        val finalPos = Kerry.px2dp(3f)
        val inAnim = TranslateAnimation(widthPixels.toFloat(), finalPos.toFloat(), 0f, 0f)
        inAnim.duration = 300
        // fillAfter holds the banner at its end position until the listener starts the marquee and
        // clears the animation.
        inAnim.fillAfter = true
        mAwardRel.startAnimation(inAnim)
        inAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                scrollMarquee()
                mAwardRel.clearAnimation()
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * Scrolls the line by exactly the amount it overflows the scroll view. A 1500 px line in a 900
     * px view moves to -600 px over mDurationMs, so its end lines up with the view's right edge.
     */
    private fun scrollMarquee() {
        val makeMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mMarqueeLine.measure(makeMeasureSpec, makeMeasureSpec)
        val marqueeLineWidth = mMarqueeLine.measuredWidth
        val scrollViewWidth = mScrollView.measuredWidth
        val marqueeAnim = TranslateAnimation(0f, -(marqueeLineWidth - scrollViewWidth).toFloat(), 0f, 0f)
        marqueeAnim.duration = mDurationMs.toLong()
        marqueeAnim.fillAfter = true
        mMarqueeLine.startAnimation(marqueeAnim)
        marqueeAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Clearing drops the fillAfter offset, so the line is back at its unscrolled
                // position when the exit starts.
                mMarqueeLine.clearAnimation()
                slideOutAfterScroll()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Slides the banner out by mTextWidth past the left edge. With fillAfter false it snaps back
     * afterwards, but by then it is GONE, and the next showBean makes it visible again.
     */
    private fun slideOutAfterScroll() {
        //退出
        val startPos = DensityUtil.px2dp(context, 3f)
        val inAnim = TranslateAnimation(startPos.toFloat(), -mTextWidth, 0f, 0f)
        inAnim.duration = 300
        inAnim.fillAfter = false
        mAwardRel.startAnimation(inAnim)
        inAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                mAwardRel.clearAnimation()
                mAwardRel.visibility = View.GONE
                mShowing = false
                // The listener is notified only after mShowing is cleared, so isShowing already
                // returns false inside the callback.
                mTrackListener?.onTrackFinished()
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    private object ConsumeTouchListener : OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Both images are loaded with Glide disk caching turned off.
     */
    private fun setValueView(flyScreenBean: FlyScreenBean) {
        //sender
        Glide.with(Kerry.getContext()).load(flyScreenBean.senderIconUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mImgSender)
        //name
        mTvSenderName.text = flyScreenBean.senderName
        //gift room
        mTvReceiverRoom.text = buildNoticeText(flyScreenBean)

        // 设置礼物小图标
        mGiftSmallIcon.visibility = View.VISIBLE
        Glide.with(Kerry.getContext()).load(flyScreenBean.giftIcon)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(mGiftSmallIcon)
    }

    /**
     * Besides returning the room text, this sets mContentTv to one of two exclamations, picked by
     * whether the unit price is at least 131400.
     */
    private fun buildNoticeText(flyScreenBean: FlyScreenBean): CharSequence {

        val clipTipsStr: String
        if (flyScreenBean.price >= 131400) {
            clipTipsStr = "碉堡了！"
            mContentTv.text = clipTipsStr
        } else {
            clipTipsStr = "66666，"
            mContentTv.text = clipTipsStr
        }

        //        font3 = gift + 连送次数
        //        font4 = ，赶紧点击进入房间围观吧
        val font1 = "在【ID:" + (if (flyScreenBean.roomCornet > 0) flyScreenBean.roomCornet else flyScreenBean.sceneId) + "】"
        val font2 = " 价值" + flyScreenBean.price * flyScreenBean.giftNumber + "星钻的"
        val font3 = flyScreenBean.giftName + " ×" + flyScreenBean.giftNumber
        val font4 = "，赶紧点击进入房间围观吧"
        // font1 uses roomCornet when it is positive, otherwise sceneId; font2 carries the total
        // value price × giftNumber.
        val roomTips = font1 + "房间赠送给" + flyScreenBean.toName + font2 + font3 + font4
        val spannableStringBuilder = SpannableStringBuilder(roomTips)
        // Span positions come from the pieces' lengths. Example: font1 "在【ID:42】" has length 8, so
        // the first span covers indices 1 to 8 and leaves the first character uncolored; the
        // receiver name then starts at 8 + 5 = 13.
        var start = font1.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#" + "F4D14F")),
                1, start, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        start += "房间赠送给".length
        val endName = start + flyScreenBean.toName.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#" +
                "F4D14F")), start, endName, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // font2 is left uncolored, and the gift name and count in font3 are colored. With a total
        // value of 200, font2 has length 9, so after a 3-character name ending at 16, font3 starts
        // at 16 + 9 = 25.
        start = endName + font2.length
        val endText3 = start + font3.length
        spannableStringBuilder.setSpan(ForegroundColorSpan(Color.parseColor("#" + "F4D14F")),
                start, endText3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        return spannableStringBuilder
    }
}
