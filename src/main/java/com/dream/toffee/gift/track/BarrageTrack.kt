/*
 * Shows queued fly-screen gift notices as horizontal barrages on two stacked BarrageView rows,
 * with at most two running at once. show appends to mPendingBeans, and tryDispatch starts
 * playNextBean only when fewer than two barrages run, the queue is not empty and no barrage is
 * still sliding in. Each barrage is an AnimatorSet: a 4000 ms slide-in followed by a 3000 ms
 * slide-out. The end of the slide-in dispatches again, so a second barrage can enter while the
 * first one leaves. BarrageEndListener keeps mRunningCount and the row flags in step and calls
 * onTrackFinished once the queue and both rows are empty.
 */
package com.dream.toffee.gift.track

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.dream.toffee.common.data.FlyScreenBean
import com.dream.toffee.common.util.ColorParser
import com.dream.toffee.gift.R
import com.dream.toffee.gift.view.BarrageView
import com.dalvenix.core.service.SC
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.gift.GiftService
import com.galdador.xhx.serviceapi.report.AnalyticsReporter
import com.galdador.xhx.serviceapi.report.ReportEvent

class BarrageTrack @JvmOverloads constructor(context: Context) : FlyTrack(context) {

    @BindView(R.id.gift_barrage_top_track_view)
    lateinit var mBarrageTopView: BarrageView // 第一个礼物

    @BindView(R.id.gift_barrage_bottom_track_view)
    lateinit var mBarrageBottomView: BarrageView  // 第二个礼物

    /**
     * Animation set of the top row; playNextBean picks the top row whenever this is null or no
     * longer running.
     */
    private var mFrontAnimSet: AnimatorSet? = null

    /**
     * Animation set of the bottom row, used only while the top row's set is still running.
     */
    private var mLaterAnimSet: AnimatorSet? = null

    /**
     * True from the start to the end of a slide-in; it blocks dispatch so two barrages never enter
     * at the same time.
     */
    private var mAnimating = false

    /**
     * The top and bottom running flags are set by BarrageEndListener when a set starts and ends,
     * and isShowing is derived from them.
     */
    private var mTopRunning = false

    private var mBottomRunning = false

    /**
     * Number of started barrage sets that have not ended yet; isDispatchable caps it at 2,
     * playNextBean increments it and the end of a set decrements it.
     */
    private var mRunningCount = 0

    private val mPendingBeans = ArrayList<FlyScreenBean>()

    init {
        LayoutInflater.from(context).inflate(R.layout.gift_barrage_track, this)
        ButterKnife.bind(this)
    }

    override fun show(flyScreenBean: FlyScreenBean) {
        mPendingBeans.add(flyScreenBean)
        tryDispatch()
    }

    override fun isShowing(): Boolean = mTopRunning || mBottomRunning

    /**
     * Margins are converted from dp: 250 dp in landscape and 214.5 dp in portrait. The cast needs
     * this view to sit in a FrameLayout, otherwise `as` throws ClassCastException.
     */
    override fun adjustTopMargin(isLandscape: Boolean) {
        val layoutParams = layoutParams as FrameLayout.LayoutParams
        if (isLandscape) {
            layoutParams.setMargins(0, DensityUtil.dip2px(context, 250f), 0, 0)
        } else {
            layoutParams.setMargins(0, DensityUtil.dip2px(context, 214.5f), 0, 0)
        }
        setLayoutParams(layoutParams)
    }

    /**
     * Puts the bean at the head of the queue so it plays next, but it does not call tryDispatch.
     * It waits for the next slide-in end or barrage end.
     */
    fun enqueueFront(flyScreenBean: FlyScreenBean) {
        mPendingBeans.add(0, flyScreenBean)
    }

    private fun playNextBean() {
        // Callers reach this only after isDispatchable has passed, which guarantees the queue is
        // not empty.
        val flyScreenBean = mPendingBeans.removeAt(0)
        var animSet: AnimatorSet
        var flyBarrage: BarrageView
        //判断播放顺序
        if (mFrontAnimSet == null || !mFrontAnimSet!!.isRunning) {
            mFrontAnimSet = AnimatorSet()
            animSet = mFrontAnimSet!!
            flyBarrage = mBarrageTopView
        } else {
            mLaterAnimSet = AnimatorSet()
            animSet = mLaterAnimSet!!
            flyBarrage = mBarrageBottomView
        }
        bindBarrage(flyBarrage, flyScreenBean)
        //第一步进入
        val moveInAnim = ObjectAnimator.ofFloat(flyBarrage, "translationX",
                DensityUtil.getScreenWidth(context).toFloat(), 0f)
        moveInAnim.duration = 4000
        moveInAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {

            }

            // The end of the slide-in frees the entry slot, so tryDispatch may start the next
            // queued bean on the other row while this one slides out.
            override fun onAnimationEnd(animation: Animator?) {
                mAnimating = false
                tryDispatch()
            }

            override fun onAnimationCancel(animation: Animator?) {
            }

            override fun onAnimationStart(animation: Animator?) {
                mAnimating = true
            }


        })
        //设置barrageview的长度
        val unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        // Measuring with UNSPECIFIED gives the width the content wants, and this becomes the fixed
        // row width and the slide-out distance. For example, measuredWidth 600 with 20 px padding
        // on each side yields 640, so the view ends at translationX -640.
        flyBarrage.measure(unspecified, unspecified)
        val viewLength = flyBarrage.measuredWidth + flyBarrage.paddingLeft + flyBarrage.paddingRight

        var layoutParams = flyBarrage.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.width = viewLength
        flyBarrage.layoutParams = layoutParams
        //第二部横向移动
        val moveOutAnim = ObjectAnimator.ofFloat(flyBarrage, "translationX", 0f, -viewLength.toFloat())
        moveOutAnim.duration = 3000

        // This set-level listener fires only when both steps are done, so the row stays marked as
        // running through the slide-out.
        animSet.addListener(BarrageEndListener(flyBarrage, this))
        animSet.play(moveInAnim).before(moveOutAnim)
        flyBarrage.visibility = View.VISIBLE
        animSet.start()
        // Counted right after start, so isDispatchable in the slide-in end callback already sees
        // this barrage.
        mRunningCount++

        reportGiftShown(flyScreenBean.giftId)
    }

    /**
     * When the gift has no noticeData nothing is bound, and the view keeps the background and
     * content from its previous barrage.
     */
    private fun bindBarrage(view: BarrageView, flyScreenBean: FlyScreenBean) {
        val giftBean = SC.get(GiftService::class.java).getIdGiftBean(flyScreenBean.giftId)
        if (giftBean?.noticeData != null) {
            //背景渐变
            val startColor = ColorParser.withAlpha(ColorParser.parseColor(giftBean.noticeData!!.barrageGraduateColorStart, R.color.room_talk_start), 229.5.toInt())
            val endColor = ColorParser.withAlpha(ColorParser.parseColor(giftBean.noticeData!!.barrageGraduateColorEnd, R.color.room_talk_start), 0)

            // The left-to-right gradient fades from the start color at alpha 229 (229.5 truncated
            // by toInt) to the end color at alpha 0.
            val drawable = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
            val r = DensityUtil.dip2px(view.context, 17.5f).toFloat()
            // cornerRadii takes x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the two left corners are rounded, by 17.5 dp.
            drawable.cornerRadii = floatArrayOf(r, r, 0f, 0f, 0f, 0f, r, r)
            view.background = drawable

            view.showNotice(flyScreenBean.senderId, flyScreenBean.toId, flyScreenBean.senderIconUrl,
                    flyScreenBean.receive_icon, flyScreenBean.noticeContent, giftBean.noticeData!!)

        }
    }

    /**
     * Reports the shown gift as event gift0308 with its id, name and category id; a missing gift
     * bean gives a null name and category 0.
     */
    private fun reportGiftShown(giftId: Int) {
        val giftSystem = SC.get(GiftService::class.java)
        val giftBean = giftSystem.getIdGiftBean(giftId)
        val reportEvent = ReportEvent("gift0308")
                .addIntParam("k2", giftId)
                .addParam("k3", giftBean?.name)
                .addIntParam("k4", giftBean?.categoryId?:0)
        SC.get(AnalyticsReporter::class.java).reportEntry(reportEvent)
    }

    private fun tryDispatch() {
        if (isDispatchable()) {
            playNextBean()
        }
    }

    private fun isDispatchable(): Boolean {
        // 启动新弹幕的标准：当前最多只显示两条弹幕，并且当前的弹幕不是正在滑进屏幕的状态
        return mRunningCount < 2 && mPendingBeans.size > 0 && !mAnimating
    }

    /**
     * Idle means nothing is queued and neither row is running; it decides when the track listener
     * is told the track has finished.
     */
    private fun isIdle(): Boolean = mPendingBeans.size == 0 && !isShowing()


    private class BarrageEndListener(private val barrage: BarrageView, private val track: BarrageTrack)
        : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator?) {
        }

        // Frees the row, then either fills the freed slot with the next bean or, if nothing is
        // left anywhere, calls onTrackFinished. If a bean is waiting while another barrage is
        // still sliding in, neither happens here, and the slide-in end dispatches the bean
        // instead.
        override fun onAnimationEnd(animation: Animator?) {
            barrage.visibility = View.INVISIBLE
            track.mRunningCount--
            if (barrage == track.mBarrageTopView)
                track.mTopRunning = false
            else track.mBottomRunning = false

            if (track.isDispatchable()) {
                track.playNextBean()
            } else if (track.isIdle()) {
                track.mTrackListener?.onTrackFinished()
            }
        }

        // Only hides the view. Android calls onAnimationEnd after a cancel, so the counter and row
        // flags are still updated there.
        override fun onAnimationCancel(animation: Animator?) {
            barrage.visibility = View.INVISIBLE
        }

        // The row is found by comparing references with the top view; any other barrage counts as
        // the bottom row.
        override fun onAnimationStart(animation: Animator?) {
            if (barrage == track.mBarrageTopView)
                track.mTopRunning = true
            else track.mBottomRunning = true
        }
    }

}
