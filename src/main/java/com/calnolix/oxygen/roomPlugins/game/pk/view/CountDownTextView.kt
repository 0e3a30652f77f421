/*
 * Shows the time left until a finish time, given in the same seconds as
 * TimeClock.currentTimeMillis() / 1000, as mm:ss and redraws once per second. setFinishTime sets
 * up a WeakTickHandler and ticks at once, and each onTick schedules another tick only while the
 * finish time is still ahead.
 */
package com.calnolix.oxygen.roomPlugins.game.pk.view

import android.content.Context
import android.support.v7.widget.AppCompatTextView
import android.util.AttributeSet
import com.dream.toffee.timer.TickListener
import com.dream.toffee.timer.WeakTickHandler
import com.dalvenix.core.time.clock.TimeClock

/**
 * 倒数显示组件
 */
class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : AppCompatTextView(context, attrs, defStyle), TickListener {

    private var finishTime: Long = 0
    private var timer: WeakTickHandler? = null

    fun setFinishTime(sec: Long) {
        finishTime = sec
        ensureTimer()
        this.onTick()
    }

    private fun ensureTimer() {
        if (timer == null) {
            timer = WeakTickHandler(this)
        }
        if (!timer!!.isTargetAlive()) {
            timer = WeakTickHandler(this)
        }
    }

    override fun onTick() {
        text = restTime
        // Once the finish time is reached, no further tick is scheduled, so the text stays at
        // 00:00.
        if (finishTime > TimeClock.currentTimeMillis() / 1000) {
            timer?.scheduleTick(1000)
        }
    }

    private val restTime: String
        get() {
            var sec = finishTime - TimeClock.currentTimeMillis() / 1000

            if (sec < 0) {
                sec = 0
            }

            // For example, 125 seconds left gives 02:05, and a finish time in the past is clamped
            // to 0 and shows 00:00.
            val minute = sec / 60
            sec %= 60
            return String.format("%02d:%02d", minute, sec)
        }

}
