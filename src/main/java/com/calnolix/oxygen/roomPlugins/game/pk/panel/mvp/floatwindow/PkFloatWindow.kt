/*
 * A floating frame shows a running PK's remaining time, its top score, and the avatar of the
 * player that findTopScorer returns; it can also slide partly off screen. refresh fills these in
 * and starts a one-second tick. Each onTick updates the time, shows a countdown in the last
 * seconds, and schedules the next tick until the PK's end time passes. The presenter supplies the
 * PK state, and overTime is compared with server time in seconds.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.floatwindow

import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.PkFloatWindowPresenter
import com.calnolix.oxygen.roomPlugins.game.pk.panel.mvp.PkFloatWindow as PkFloatWindowView
import com.dream.toffee.timer.TickListener
import com.dream.toffee.timer.WeakTickHandler
import com.dream.toffee.widgets.avatar.AvatarView
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.time.server.ServerTime
import com.dalvenix.core.ui.mvp.MvpFrameLayout
import com.dalvenix.core.util.DensityUtil

class PkFloatWindow(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    MvpFrameLayout<PkFloatWindowPresenter>(context, attrs, defStyleAttr),
    PkFloatWindowView, TickListener {

    override fun createPresenter(): PkFloatWindowPresenter {
        return newPresenter()
    }

    override fun findView() {
    }

    override fun newPresenter(): PkFloatWindowPresenter {
        return PkFloatWindowPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.plugin_pk_v_multi_float_window
    }

    override fun setView() {
        refresh()
    }

    override fun setListener() {
    }

    override fun refresh() {
        ensureTimer()
        val tvPkRestTime = findViewById<TextView>(R.id.tvPkRestTime)
        tvPkRestTime.text = getRestTime()
        val tvPkScope = findViewById<TextView>(R.id.tvPkScope)
        tvPkScope.text = mPresenter.getPkInfo().getMaxScore().toString()
        val ivLowestScorerAvatar = findViewById<AvatarView>(R.id.ivAvatarTop)
        val lowestScorer = mPresenter.getPkInfo().findTopScorer()
        ivLowestScorerAvatar.setAvatarPath(lowestScorer?.header)
        // Every refresh schedules a tick, and onTick continues the chain from there.
        timer?.scheduleTick(1000)
    }

    override fun slideOut() {
        // Moves the window 90dp to the left over 200ms. slideIn plays the same move back to 0.
        val animator = ObjectAnimator.ofFloat(this, "translationX", 0f, DensityUtil.dpToPx(BaseApp.gContext, -90f).toFloat())
        animator.duration = 200
        animator.start()
    }

    override fun slideIn() {
        val animator = ObjectAnimator.ofFloat(this, "translationX", DensityUtil.dpToPx(BaseApp.gContext, -90f).toFloat(), DensityUtil.dpToPx(BaseApp.gContext, 0f).toFloat())
        animator.duration = 200
        animator.start()
    }

    override val view: View
        get() = this

    override fun onTick() {
        val tvPkRestTime = findViewById<TextView>(R.id.tvPkRestTime)
        tvPkRestTime.text = getRestTime()
        val restTimeSeconds = getRestTimeValue()
        // The countdown digits appear only in the last 10 seconds; for example, 7 seconds left
        // shows 7.
        if (restTimeSeconds > 10) {
            findViewById<TextView>(R.id.tvCountDown).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tvCountDown).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvCountDown).text = restTimeSeconds.toString()
        }
        // Ticking stops once server time in seconds reaches overTime.
        if (mPresenter.getPkInfo().overTime > ServerTime.currentTimeMillis() / 1000) {
            timer?.scheduleTick(1000)
        }
    }

    private fun getRestTimeValue(): Long {
        return mPresenter.getPkInfo().overTime - ServerTime.currentTimeMillis() / 1000
    }

    private var timer: WeakTickHandler? = null
    /**
     * A new handler is made when none exists, or when isTargetAlive reports false for the current
     * one.
     */
    private fun ensureTimer() {
        if (timer == null) {
            timer = WeakTickHandler(this)
        }
        if (!timer!!.isTargetAlive()) {
            timer = WeakTickHandler(this)
        }
    }

    /**
     * Formats the remaining seconds as mm:ss and shows 00:00 once the end time has passed. For
     * example, 125 seconds gives min 2 and sec 5, so 02:05.
     */
    private fun getRestTime(): String {
        var seconds = (mPresenter.getPkInfo().overTime - ServerTime.currentTimeMillis() / 1000)
        if (seconds < 0) {
            seconds = 0
        }
        val min = seconds / 60
        val sec = seconds % 60
        return java.lang.String.format("%02d:%02d", min, sec)
    }
}
