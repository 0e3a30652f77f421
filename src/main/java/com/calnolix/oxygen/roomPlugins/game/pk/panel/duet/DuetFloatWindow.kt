/*
 * Two-player pk float window that shows both avatars, a score bar and the remaining time with a
 * per-second countdown. PkFloatWindowPresenter supplies the current pk state, and each refresh
 * reads it fresh, redraws the view and schedules a one-second tick. onTick redraws the time and
 * keeps rescheduling itself until overTime is reached. slideOut and slideIn move the whole window
 * horizontally by 115dp.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.duet

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.SeekBar
import android.widget.TextView

import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.PkFloatWindow
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.PkFloatWindowPresenter
import com.dream.toffee.timer.TickListener
import com.dream.toffee.timer.WeakTickHandler
import com.dream.toffee.widgets.avatar.AvatarView
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.common.time.TimeHelper
import com.dalvenix.core.ui.mvp.MvpFrameLayout
import com.dalvenix.core.util.DensityUtil

/**
 * 双人 pk 悬浮窗
 */
class DuetFloatWindow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MvpFrameLayout<PkFloatWindowPresenter>(context, attrs, defStyleAttr), PkFloatWindow, TickListener {

    override val view: View
        get() = this

    /**
     * Handler that delivers onTick. ensureTimer creates it again when it is null or its target is
     * no longer alive.
     */
    private var timer: WeakTickHandler? = null

    override
    fun createPresenter(): PkFloatWindowPresenter {
        return PkFloatWindowPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.plugin_pk_v_duet_float_window
    }

    fun onViewCreated() {
    }

    override fun onResume() {
        //每次重新onstart时刷新页面
        refresh()
    }

    override fun onPause() {
    }

    override fun refresh() {
        ensureTimer()
        val pkInfo = presenter.getPkInfo()
        // Avatars and score bar are only set when at least two players are present. The remaining
        // time below is updated in every case.
        if (pkInfo.players.size >= 2) {
            //玩家头像
            findViewById<AvatarView>(R.id.ivAvatarFirst).setAvatarPath(pkInfo.players[0].header)
            findViewById<AvatarView>(R.id.ivAvatarSecond).setAvatarPath(pkInfo.players[1].header)

            //分数 progress
            if (pkInfo.players[0].score == 0 && pkInfo.players[1].score == 0) {
                //默认progress
                findViewById<SeekBar>(R.id.pkSeekBar).progress = 50
            } else {
                // Progress is the first player's share of the total score. For example, scores 30
                // and 10 give 30 / 40 * 100 = 75.
                findViewById<SeekBar>(R.id.pkSeekBar).progress =
                        (pkInfo.players[0].score.toFloat() / (pkInfo.players[0].score + pkInfo.players[1].score) * 100).toInt()
            }
        }
        //剩余时间
        findViewById<TextView>(R.id.tvPkRestTime).text = getRestTime()

        //倒计时
        timer?.scheduleTick(1000)
    }

    /**
     * 缩回
     */
    override fun slideOut() {
        // Slides the window left from its resting place to -115dp over 200 ms. slideIn plays the
        // reverse.
        val objectAnimator = ObjectAnimator
                .ofFloat(this, "translationX", 0f, DensityUtil.dpToPx(BaseApp.gContext, -115f).toFloat())
        objectAnimator.duration = 200
        objectAnimator.start()
    }

    /**
     * 展开
     */
    override fun slideIn() {
        val objectAnimator = ObjectAnimator
                .ofFloat(this, "translationX", DensityUtil.dpToPx(BaseApp.gContext, -115f).toFloat(), DensityUtil.dpToPx(BaseApp.gContext, 0f).toFloat())
        objectAnimator.duration = 200
        objectAnimator.start()
    }

    private fun ensureTimer() {
        if (timer == null) {
            timer = WeakTickHandler(this)
        }
        if (!timer!!.isTargetAlive()) {
            timer = WeakTickHandler(this)
        }
    }

    private fun getRestTime(): String {
        val restTimeValue = getRestTimeValue()
        // Formats seconds as mm:ss. For example, 125 gives 125 / 60 = 2 and 125 % 60 = 5, so the
        // result is "02:05".
        return String.format("%02d:%02d", restTimeValue / 60, restTimeValue % 60)
    }

    private fun getRestTimeValue(): Long {
        // TimeHelper.now() is divided by 1000 to compare it with overTime. A past overTime is
        // clamped to 0, so the display never goes negative.
        val rest = presenter.getPkInfo().overTime - TimeHelper.now() / 1000
        return if (rest < 0) 0 else rest
    }

    override fun onTick() {
        val restTimeValue = getRestTimeValue()
        findViewById<TextView>(R.id.tvPkRestTime).text = getRestTime()
        // Ticks stop being scheduled once overTime is no longer in the future, which ends the
        // countdown.
        if (presenter.getPkInfo().overTime > TimeHelper.now() / 1000) {
            timer?.scheduleTick(1000)
        }

        // The large countdown digits only appear in the last 10 seconds, including 0.
        if (restTimeValue > 10) {
            findViewById<TextView>(R.id.tvCountDown).visibility = GONE
        } else {
            findViewById<TextView>(R.id.tvCountDown).visibility = VISIBLE
            findViewById<TextView>(R.id.tvCountDown).text = restTimeValue.toString()
        }
    }
}
