/*
 * Shows one gift banner at a time that slides in, scrolls its text and slides out. show passes a
 * FlyScreenBean to playAward, which fills the views through setValueView and then slides
 * awardContainer in from the screen width over 300 ms. When that slide-in ends, startMarquee runs;
 * when the marquee ends, hideAward runs; when the slide-out ends, the container is hidden, showing
 * is cleared and mTrackListener is notified. The showing flag and sceneId hold the state across
 * these steps: isShowing reports the first, and a tap on the marquee line uses the second to enter
 * that room. The bean's bgType picks the wording and the drawables.
 */
package com.dream.toffee.gift.track

import android.content.Context
import android.support.annotation.ColorInt
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.dream.toffee.common.data.FlyScreenBean
import com.dream.toffee.gift.R
import com.dream.toffee.room.entry.RoomEnterService
import com.dream.toffee.utils.ResUtil
import com.dalsarel.Kerry
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.room.RoomContext

class EggBannerTrackView : FlyTrack {

    private lateinit var contentText: TextView
    private lateinit var awardContainer: FrameLayout
    private lateinit var clipImage: ImageView

    private lateinit var senderImage: ImageView

    private lateinit var scrollView: HorizontalScrollView
    private lateinit var marqueeLine: LinearLayout
    private lateinit var roomText: TextView
    private lateinit var giftIcon: ImageView
    /**
     * True from playAward until the slide-out in hideAward ends, and isShowing returns it so
     * callers can tell the track is busy.
     */
    private var showing: Boolean = false
    /**
     * Natural width of awardContainer, measured in playAward; hideAward slides the container left
     * by this amount so all of it leaves the screen.
     */
    private var awardWidth: Float = 0.toFloat()
    /**
     * Room id of the banner being shown, read by the marquee click listener.
     */
    private var sceneId: Long = 0
    private val logTag = "EggBannerTrack"
    private var tickCount: Int = 0
    /**
     * Length of the marquee scroll in milliseconds.
     */
    private var scrollDuration = 6000

    private val tickRunnable = Runnable { tick() }

    /**
     * Each run logs the count and posts itself again 10 ms later until the count reaches 100, then
     * resets the count to 0, so one chain lasts about one second.
     */
    private fun tick() {
        tickCount += 1
        Logger.info("礼物飞", "" + tickCount.toString())
        if (tickCount < 100) {
            postDelayed(tickRunnable, 10)
        } else {
            tickCount = 0
            removeCallbacks(tickRunnable)
        }
    }

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.cube_track_layout, this)
        contentText = findViewById(R.id.content_tv)
        awardContainer = findViewById(R.id.award_Rel)
        clipImage = findViewById(R.id.clip_image)
        senderImage = findViewById(R.id.img_sender)

        marqueeLine = findViewById(R.id.marqueeLine)
        // A tap enters the banner's room only when its id differs from the owner id of the room
        // currently open; otherwise the tap only logs.
        marqueeLine.setOnClickListener {
            Logger.info("TrackView", " enter room id=%d", sceneId)
            val roomSession = ServiceManager.get(RoomContext::class.java).roomSession
            val roomInfo = roomSession.roomInfo
            if (roomInfo.ownerId != sceneId) {
                ServiceManager.get(RoomEnterService::class.java).enterRoom(sceneId)
            }
        }
        roomText = findViewById(R.id.tv_room)
        giftIcon = findViewById(R.id.iv_gift_fly_smallicon)

        scrollView = findViewById(R.id.horizontal_scroll_view)
        // Swallows every touch, so the marquee moves only by its animation.
        scrollView.setOnTouchListener(TouchConsumer)
    }

    override fun show(flyScreenBean: FlyScreenBean)  {
        Logger.info(logTag, "showAward flyScreenBean %s", flyScreenBean.toString())
        playAward(flyScreenBean)
    }

    override fun isShowing(): Boolean {
        return showing
    }

    /**
     * Margins are raw pixels, 500 with a wish and 300 without. The cast needs the parent to be a
     * FrameLayout, and assigning layoutParams back makes the view lay out again.
     */
    override fun adjustTopMargin(hasWish: Boolean) {
        val llp = layoutParams as FrameLayout.LayoutParams
        if (hasWish) {
            llp.setMargins(0, 500, 0, 0)
        } else {
            llp.setMargins(0, 300, 0, 0)
        }
        layoutParams = llp
    }

    private fun playAward(bean: FlyScreenBean) {
        // Set before anything else so isShowing is true for the whole sequence.
        showing = true
        sceneId = bean.sceneId
        setValueView(bean)

        awardContainer.visibility = View.VISIBLE
        postDelayed(tickRunnable, 10)

        //x起始坐标为屏幕宽度, y坐标始终不变
        val winWidth = Kerry.SCREEN_WIDTH
        // Zero is an UNSPECIFIED measure spec, so this gives the container's natural width even
        // before it is laid out.
        awardContainer.measure(0, 0)
        awardWidth = awardContainer.measuredWidth.toFloat()
        val headerWidth = Kerry.px2dp(3f)
        val animation =
            TranslateAnimation(winWidth.toFloat(), headerWidth.toFloat(), 0f, 0f)
        animation.duration = 300
        animation.fillAfter = true
        awardContainer.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                // The marquee starts only after the slide-in has ended.
                startMarquee()
                awardContainer.clearAnimation()
            }
        })
    }

    private fun startMarquee() {
        // Measures the line with no width limit, so marqueeLineWidth is its full text width and
        // not the width the scroll view allows.
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        marqueeLine.measure(widthMeasureSpec, widthMeasureSpec)
        val marqueeLineWidth = marqueeLine.measuredWidth
        val scrollViewWidth = scrollView.measuredWidth
        val animation =
            TranslateAnimation(0f, -(marqueeLineWidth - scrollViewWidth).toFloat(), 0f, 0f)
        animation.duration = scrollDuration.toLong()
        animation.fillAfter = true
        marqueeLine.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                marqueeLine.clearAnimation()
                //结束跑马灯也需要隐藏
                hideAward()
            }
        })
    }

    private fun hideAward() {
        // Starts from DensityUtil.px2dp(context, 3f) and moves to -awardWidth, so the whole
        // measured container leaves past the left edge; fillAfter is false because the container
        // is set GONE at the end.
        val rightX = DensityUtil.px2dp(context, 3f)
        val animation =
            TranslateAnimation(rightX.toFloat(), -awardWidth, 0f, 0f)
        animation.duration = 300
        animation.fillAfter = false
        awardContainer.startAnimation(animation)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationRepeat(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                awardContainer.clearAnimation()
                awardContainer.visibility = View.GONE
                showing = false
                // Called last, after showing is false, so isShowing already reports false when the
                // listener runs.
                mTrackListener?.onTrackFinished()
            }
        })
    }

    private fun setValueView(bean: FlyScreenBean) {
        // bgType 3 gets the prize-pool wording; every other value gets the rare-gift wording.
        val spannableStringBuilder = if (bean.bgType == 3) {
            buildLuckText(bean)
        } else {
            buildRareText(bean)
        }
        //绑定gift
        roomText.text = spannableStringBuilder
        giftIcon.visibility = View.VISIBLE

        Logger.debug(logTag, "setValueView bgType: %d", bean.bgType)
        // Only types 1, 2 and 3 set a background; any other value leaves whatever the previous
        // banner set.
        when (bean.bgType) {
            1 -> {
                clipImage.background = ResUtil.getDrawable2(R.drawable.gift_egg_normal_bg)
            }
            2 -> {
                clipImage.background = ResUtil.getDrawable2(R.drawable.gift_egg_special_bg)
            }
            3 -> {
                clipImage.background = ResUtil.getDrawable2(R.drawable.gift_bg_egg_award_pool)
            }
        }

        // On each banner the icon is reset to 62 by 68 dp with a 10 dp left margin; the cast needs
        // giftIcon's parent to be a LinearLayout.
        var lp: LinearLayout.LayoutParams = giftIcon.layoutParams as LinearLayout.LayoutParams
        lp.height = DensityUtil.dp2px(context, 68f)
        lp.width = DensityUtil.dp2px(context, 62f)
        lp.leftMargin = DensityUtil.dp2px(context, 10f)
        giftIcon.layoutParams = lp
        when (bean.bgType) {
            1 -> {
                giftIcon.background = ResUtil.getDrawable2(R.drawable.gift_egg_normal_icon)
            }
            2 -> {
                giftIcon.background = ResUtil.getDrawable2(R.drawable.gift_egg_special_icon)
            }
            3 -> {
                giftIcon.background = ResUtil.getDrawable2(R.drawable.gift_ic_egg_award_pool)
            }
        }
    }

    /**
     * Also sets contentText, so the heading and the scrolled text change together. It builds the
     * sender name in yellow, then a fixed white sentence, then the award list in yellow.
     */
    private fun buildLuckText(bean: FlyScreenBean): SpannableStringBuilder {
        //设置文字
        contentText.text = "恭喜"
        val spannableStringBuilder = SpannableStringBuilder("")

        val whiteColor = ResUtil.getColor2(R.color.white)
        val yellowColor = ResUtil.getColor2(R.color.color_F4D14F)

        //发送者
        var spanStart = spannableStringBuilder.length
        spannableStringBuilder.append(bean.senderName)
        var spanEnd = spannableStringBuilder.length
        setColorSpan(spannableStringBuilder, spanStart, spanEnd, yellowColor)

        //发送者->礼物
        spanStart = spannableStringBuilder.length
        spannableStringBuilder.append("在神奇魔方中抽中总奖池。")
        spanEnd = spannableStringBuilder.length
        setColorSpan(spannableStringBuilder, spanStart, spanEnd, whiteColor)

        spanStart = spannableStringBuilder.length
        // Each award is looked up by giftId, and an unknown gift adds no name but still adds its
        // count. For example, awards (10, 2) and (11, 1) give "<name of 10>X2, <name of 11>X1",
        // and one yellow span covers the whole list.
        bean.luckAwards?.let {
            for ((i, data) in it.withIndex()) {
                if (i != 0) {
                    spannableStringBuilder.append(", ")
                }
                val giftService = ServiceManager.get(GiftService::class.java)
                val giftBean = giftService.giftDataManager.getGiftAt(data.giftId)
                spannableStringBuilder.append(giftBean?.name ?: "")
                spannableStringBuilder.append("X${data.giftNum}")
            }
        }

        //礼物->价值
        spanEnd = spannableStringBuilder.length
        setColorSpan(spannableStringBuilder, spanStart, spanEnd, yellowColor)
        return spannableStringBuilder
    }

    /**
     * Rare-gift wording: the sender in yellow, a white sentence carrying bean.price, the gift name
     * in yellow, then a white closing phrase. It also sets contentText.
     */
    private fun buildRareText(bean: FlyScreenBean): SpannableStringBuilder {
        contentText.text = "难以置信! "
        val spannableStringBuilder = SpannableStringBuilder("")

        val whiteColor = ResUtil.getColor2(R.color.white)
        val yellowColor = ResUtil.getColor2(R.color.color_F4D14F)

        //发送者
        var spanStart = spannableStringBuilder.length
        spannableStringBuilder.append(bean.senderName)
        var spanEnd = spannableStringBuilder.length
        setColorSpan(spannableStringBuilder, spanStart, spanEnd, yellowColor)

        //发送者->礼物
        spanStart = spannableStringBuilder.length
        spannableStringBuilder.append("在神奇魔方中获得了价值${bean.price}星钻的超稀有礼物")
        spanEnd = spannableStringBuilder.length
        setColorSpan(spannableStringBuilder, spanStart, spanEnd, whiteColor)

        //礼物->价值
        spanStart = spannableStringBuilder.length
        spannableStringBuilder.append(bean.giftName)
        // The count is shown only above 1, so a single gift shows just its name.
        if (bean.giftNumber > 1) {
            spannableStringBuilder.append("X${bean.giftNumber}")
        }
        spanEnd = spannableStringBuilder.length
        setColorSpan(spannableStringBuilder, spanStart, spanEnd, yellowColor)
        spanStart = spannableStringBuilder.length
        spannableStringBuilder.append("，来试试手气吧")
        spanEnd = spannableStringBuilder.length
        setColorSpan(spannableStringBuilder, spanStart, spanEnd, whiteColor)
        return spannableStringBuilder
    }

    /**
     * EXCLUSIVE_EXCLUSIVE keeps each color to its own segment, so text appended later at the
     * span's end does not take on that color.
     */
    private fun setColorSpan(spannableStringBuilder: SpannableStringBuilder, spanStart: Int, spanEnd: Int, @ColorInt color: Int) {
        val colorSpan = ForegroundColorSpan(color)
        spannableStringBuilder.setSpan(colorSpan, spanStart, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}
