/*
 * Custom FrameLayout that shows a countdown text for a rank of type 1 or 2 and hides the text for
 * any other type. setRestTime stores the type and the seconds left, then calls onTick. onTick
 * renders the text, decrements the count and asks the WeakTickHandler for another tick one second
 * later, so the view keeps refreshing itself. When the count runs out, it restarts from a per-type
 * default taken from TimeUtil2.
 */
package com.dream.toffee.room.rank

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.dream.toffee.modules.room.R
import com.dream.toffee.timer.TickListener
import com.dream.toffee.timer.WeakTickHandler
import com.dream.toffee.utils.TimeUtil2
import java.util.HashMap
import java.util.Locale

class RankRestTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TickListener {
    private val secondsPerDay = 86400

    private val secondsPerHour = 3600
    private var restTime = 0
    private var restType = 0

    private val countDownTimer: WeakTickHandler

    private var viewCache: HashMap<Int, View?>? = null

    private fun initView() {
        View.inflate(context, R.layout.room_v_rank_rest_time, this)
    }

    /**
     * A null result is stored in the cache, but only non-null hits return early, so a missing id
     * is looked up again on every call.
     */
    fun findView(id: Int): View? {
        val thisCache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = thisCache[id]
        if (view != null) {
            return view
        }
        view = findViewById(id)
        thisCache[id] = view
        return view
    }

    fun setRestTime(type: Int, time: Int) {
        restType = type
        restTime = time
        // A zero or negative time falls back to the type's default, which is 0 for types other
        // than 1 and 2.
        if (restTime <= 0) {
            restTime = getDefaultRestTime()
        }

        onTick()
    }

    /**
     * Returns null for any type other than 1 and 2, and onTick then hides the text.
     */
    fun getResTimeString(): String? {
        val value = when (restType) {
            1 -> "日榜"
            2 -> "周榜"
            else -> return null
        }
        return String.format(Locale.getDefault(), "距离%s结束：%s", value, formatRestTime())
    }

    /**
     * Picks the format by size: 45 gives 45秒, 125 gives 02:05, 3725 gives 01:02:05, and 90061
     * gives 1天 01:01:01, which is one day plus 3661 seconds split into hours, minutes and seconds.
     */
    private fun formatRestTime(): String =
        when {
            restTime < 60 -> String.format("%02d秒", restTime)
            restTime < secondsPerHour -> String.format("%02d:%02d", restTime / 60, restTime % 60)
            restTime < secondsPerDay -> String.format("%02d:%02d:%02d", restTime / secondsPerHour,
                (restTime - (restTime / secondsPerHour) * secondsPerHour) / 60, restTime % 60)
            else -> {
                val day = restTime / secondsPerDay
                val time = restTime - secondsPerDay * day
                String.format(
                    "%d天 %02d:%02d:%02d",
                    day,
                    time / secondsPerHour,
                    (time - (time / secondsPerHour) * secondsPerHour)
                        / 60,
                    restTime % 60)
            }
        }

    override fun onTick() {
        val tvRestTime: TextView? = findView(R.id.tvRestTime) as TextView?

        tvRestTime?.apply {

            val restTimeString = getResTimeString()
            if (TextUtils.isEmpty(restTimeString)) {
                visibility = View.GONE
            } else {
                visibility = View.VISIBLE
            }
            text = restTimeString
            // The count is decremented after rendering, so the text shows the value from before
            // this tick, and at zero the count restarts from the default.
            restTime -= 1
            if (restTime <= 0) {
                restTime = getDefaultRestTime()
            }
            // The next tick is scheduled only inside apply, so if tvRestTime is not found, the
            // countdown stops.
            countDownTimer.scheduleTick(1000L)
        }

    }

    private fun getDefaultRestTime(): Int {
        return when (restType) {
            1 -> TimeUtil2.getSecondsToTomorrow()
            2 -> TimeUtil2.getSecondsToWeekEnd()
            else -> 0
        }
    }

    init {
        countDownTimer = WeakTickHandler(this)
        initView()
    }

}
