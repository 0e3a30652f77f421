/*
 * Shows one notice message as a banner that slides in from the right edge of the screen, scrolls
 * its text sideways, then slides off to the left and hides. show fills the texts and background
 * from the gift's notice style, then chains three TranslateAnimations, each started from the
 * previous one's end callback. Only after the last does showing turn false and the TrackListener
 * hear onTrackFinished. A tap on the text line enters the room of the latest message's sceneId,
 * and each show sends an analytics event for the gift.
 */
package com.dream.toffee.gift.track

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView

import com.dream.toffee.common.data.FlyScreenBean
import com.dream.toffee.common.util.ColorParser
import com.dream.toffee.gift.R
import com.dream.toffee.room.entry.RoomEnterService
import com.dalsarel.image2.ImageLoaderProvider
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import app.proto2.GiftProto

/**
 * Built only in code from a Context, so the XML-inflation constructor is not provided.
 */
@SuppressLint("ViewConstructor")
class NoticeBannerTrack(context: Context) : FlyTrack(context) {

    private val contentTv: TextView
    private val marqueeLine: LinearLayout
    private val contentTvOne: TextView
    private val trackBgLayout: FrameLayout
    private val scrollView: HorizontalScrollView
    /**
     * True from startTrack until the slide-out animation ends; TrackManager reads it through
     * isShowing to decide whether to start the next item.
     */
    private var showing = false
    private var screenWidth = 0
    /**
     * Length in milliseconds of the sideways scroll, fixed whatever the text length, so longer
     * text moves faster over the same time.
     */
    private var scrollDuration = 12000
    /**
     * Set only in startTrack, so it holds the sceneId of the most recently shown message.
     */
    private var sceneId = 0L

    init {
        LayoutInflater.from(context).inflate(R.layout.gift_view_notice_track, this)
        contentTv = findViewById(R.id.content_tv)
        marqueeLine = findViewById(R.id.marqueeLine)
        contentTvOne = findViewById(R.id.content_tv_one)
        trackBgLayout = findViewById(R.id.gift_track_bg_fl)
        // Compares sceneId with the owner id of the current room session: a tap does nothing when
        // they are equal, otherwise RoomEnterService is asked to enter sceneId.
        marqueeLine.setOnClickListener {
            Logger.info("NoticeBannerTrack", " enter room id=%d", sceneId)
            val roomSession = SC.get(IRoomService::class.java).roomSession
            val myRoomId = roomSession.roomBaseInfo.ownerId
            if (myRoomId != sceneId) {
                SC.get(RoomEnterService::class.java).enterRoom(sceneId)
            }
        }
        scrollView = findViewById(R.id.horizontal_scroll_view)
        // Swallow all touches so the marquee can't be scrolled by hand
        scrollView.setOnTouchListener { _, _ -> true }
        // Read once at construction and used as the off-screen start and end offsets of the slide
        // animations.
        screenWidth = DensityUtil.getScreenWidth(context)
    }

    override fun show(flyScreenBean: FlyScreenBean) {
        startTrack(flyScreenBean)
    }

    override fun isShowing(): Boolean = showing

    override fun adjustTopMargin(hasTopBanner: Boolean) {
        // The cast needs layoutParams to be set already, which happens once the view is added to a
        // parent, so this must be called after attaching; assigning them back applies the new
        // margin.
        val lp = layoutParams as LayoutParams
        if (hasTopBanner) {
            // With a top banner the track sits 250dp down; without one it uses 300 raw pixels, not
            // scaled by screen density.
            val marginTop = DensityUtil.dpToPx(context, 250f)
            lp.setMargins(0, marginTop, 0, 0)
        } else {
            lp.setMargins(0, 300, 0, 0)
        }
        layoutParams = lp
    }

    private fun startTrack(bean: FlyScreenBean) {
        // Set before any animation starts, so isShowing already reports the track as busy during
        // the slide-in.
        showing = true
        sceneId = bean.sceneId
        setNoticeGiftView(bean)
        trackBgLayout.visibility = View.VISIBLE
        // The banner slides from a screenWidth offset, just off the right edge, to 3dp from its
        // laid-out position in 300 ms; fillAfter holds that spot until the end callback clears it.
        val right = DensityUtil.dipToPx(context, 3f)
        val bannerIn = TranslateAnimation(screenWidth.toFloat(), right.toFloat(), 0f, 0f)
        bannerIn.duration = 300L
        bannerIn.fillAfter = true
        trackBgLayout.startAnimation(bannerIn)
        bannerIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // Only the end of the slide-in starts the scroll phase, which runs on the marqueeLine
            // child, so clearing the banner's own animation does not stop it.
            override fun onAnimationEnd(animation: Animation) {
                scrollMarquee()
                trackBgLayout.clearAnimation()
            }
        })
        // The event is sent when the slide-in starts, not when the track finishes.
        reportGiftShow(bean.giftId)
    }

    /**
     * Measuring marqueeLine with UNSPECIFIED specs gives the full unclipped width of its content,
     * while scrollView.measuredWidth is the width from the last layout, and the line moves left by
     * their difference. For content 1500px wide in a 1000px view it moves 500px over 12 s, ending
     * with the text's end at the view's right edge.
     */
    private fun scrollMarquee() {
        val w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        marqueeLine.measure(w, w)
        val contentWidth = marqueeLine.measuredWidth
        contentTvOne.measure(w, w)
        val horizontalViewWidth = scrollView.measuredWidth
        val scrollAnim =
            TranslateAnimation(0f, -(contentWidth - horizontalViewWidth).toFloat(), 0f, 0f)
        scrollAnim.duration = scrollDuration.toLong()
        scrollAnim.fillAfter = true
        marqueeLine.startAnimation(scrollAnim)
        scrollAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // The end of the scroll is the only place the slide-out is started.
            override fun onAnimationEnd(animation: Animation) {
                marqueeLine.clearAnimation()
                slideOut()
            }
        })
    }

    /**
     * Slides the banner from 3dp to one screen width left of its place in 300 ms; fillAfter is
     * false because the banner is hidden right after.
     */
    private fun slideOut() {
        val left = DensityUtil.dipToPx(context, 3f)
        val outAnim = TranslateAnimation(left.toFloat(), -screenWidth.toFloat(), 0f, 0f)
        outAnim.duration = 300L
        outAnim.fillAfter = false
        trackBgLayout.startAnimation(outAnim)
        outAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationRepeat(animation: Animation) {}
            // Hides the banner and clears showing before notifying the listener, so a listener
            // that starts the next item sees this track as idle.
            override fun onAnimationEnd(animation: Animation) {
                trackBgLayout.clearAnimation()
                trackBgLayout.visibility = View.GONE
                showing = false
                mTrackListener?.onTrackFinished()
            }
        })
    }

    /**
     * If the gift id has no bean or the bean has no notice style, nothing is set, and the texts
     * and background of the previous message remain.
     */
    private fun setNoticeGiftView(bean: FlyScreenBean) {
        val giftService = SC.get(GiftService::class.java)
        val giftBean = giftService.getIdGiftBean(bean.giftId)
        if (giftBean != null) {
            val giftStyle = giftBean.noticeData
            if (giftStyle != null) {
                // Falls back to the COLOR_T6 resource when the style's colour can't be parsed;
                // both text views get the same colour and the same text.
                val contentColor = ColorParser.parseColor(giftStyle.showContentColor, R.color.COLOR_T6)
                contentTv.setTextColor(contentColor)
                contentTvOne.setTextColor(contentColor)
                val nameSpanned = buildNoticeText(bean, giftStyle)
                contentTv.text = nameSpanned
                contentTvOne.text = nameSpanned
                // Loads the style's background image into the banner layout, with
                // gift_notice_fly_bg as the placeholder resource.
                val bgUrl = ImageUrls.getUrl(giftStyle.scrollBackgroundUrl)
                ImageLoaderProvider.getInstance()
                    .loadImage(trackBgLayout, bgUrl, R.drawable.gift_notice_fly_bg)
            }
        }
    }

    /**
     * Fills the style's prefix with the sender and target ids and names, appends the notice
     * content and colours both names with the style's name colour.
     */
    private fun buildNoticeText(bean: FlyScreenBean, giftStyle: GiftProto.GiftStyle): CharSequence {
        var contentPrefix = giftStyle.contentPrefix
        contentPrefix = contentPrefix.replace("%from_id", "${bean.senderId}")
        contentPrefix = contentPrefix.replace("%to_id", "${bean.toId}")
        // Indexes are taken before the names are substituted, so each span starts where its
        // placeholder was, moved by any earlier substituted names. "%from_name sent " with fromName "Ann" gives "Ann sent " plus the
        // content, coloured 0..3. Only the first occurrence is coloured.
        var fromIndex = contentPrefix.indexOf("%from_name")
        if (fromIndex != -1) {
            contentPrefix = contentPrefix.replace("%from_name", bean.fromName)
        }
        // Searched after %from_name is replaced, so toIndex already lies in the text with the
        // sender's name in place.
        val toIndex = contentPrefix.indexOf("%to_name")
        if (toIndex != -1) {
            // When %to_name comes before %from_name, fromIndex is shifted by the length change of
            // each %to_name ahead of it. For "%to_name got gift from %from_name " with names "Bo"
            // and "Ann", fromIndex 23 moves by 1 × (2 − 8) to 17, where "Ann" starts in "Bo got
            // gift from Ann ".
            if (fromIndex > toIndex) {
                val toBefore = contentPrefix.substring(0, fromIndex).split("%to_name").size - 1
                fromIndex += toBefore * (bean.toName.length - "%to_name".length)
            }
            contentPrefix = contentPrefix.replace("%to_name", bean.toName)
        }
        // The content is appended after all substitution, so placeholders inside it stay as
        // written and get no colour.
        contentPrefix += bean.noticeContent
        val nameSpanned = SpannableStringBuilder(contentPrefix)
        val nameColor = ColorParser.parseColor(giftStyle.nameColor, R.color.COLOR_T6)
        if (fromIndex != -1) {
            val startIndex = fromIndex
            val endIndex = startIndex + bean.fromName.length
            nameSpanned.setSpan(
                ForegroundColorSpan(nameColor),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        if (toIndex != -1) {
            val startIndex = toIndex
            val endIndex = startIndex + bean.toName.length
            nameSpanned.setSpan(
                ForegroundColorSpan(nameColor),
                startIndex,
                endIndex,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return nameSpanned
    }

    /**
     * When the gift id has no bean, the name parameter is sent as null and the category as 0.
     */
    private fun reportGiftShow(giftId: Int) {
        val giftService = SC.get(GiftService::class.java)
        val giftBean = giftService.getIdGiftBean(giftId)
        SC.get(AnalyticsReporter::class.java)
            .reportEntry(
                ReportEvent("gift0309")
                    .addIntParam("k2", giftId)
                    .addParam("k3", giftBean?.name)
                    .addIntParam("k4", giftBean?.categoryId ?: 0)
            )
    }
}
