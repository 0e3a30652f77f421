/*
 * A vertical fishing-time bar that counts down once per second from a given number of seconds.
 * setProgress stores the total, sets the bar's max and current value, and starts a
 * WeakCountDownTimer that replaces any earlier one. This view receives each tick and the finish
 * callback. Every update rewrites the mm:ss label and raises the label's container by a margin
 * proportional to the remaining time, so the label follows the top of the bar.
 */
package com.almefen.slash.fish.ui.progress

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.dream.toffee.widgets.view.WeakCountDownTimer
import com.dalvenix.core.log.Logger
import com.dalvenix.core.util.DensityUtil
import com.almefen.slash.fish.R

/**
 * 钓鱼的时间进度
 */
class CountDownProgress : FrameLayout, WeakCountDownTimer.TickListener {

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        // Inflates the bar layout into this FrameLayout, which the findViewById calls below depend
        // on.
        inflate(context, R.layout.fish_v_progress, this)
    }

    private var timer: WeakCountDownTimer<CountDownProgress>? = null

    /**
     * 用于更新时间文字部分的位置
     */
    private var maxProgress : Long = 0

    fun setProgress(maxProgress: Long, progress: Long) {
        Logger.debug(TAG, "setProgress(): $maxProgress-$progress")
        initProgressBar(maxProgress, progress)
    }

    private fun startCountDownTimer(remainingSeconds: Long) {
        Logger.debug(TAG, "startCountDownTimer() - millisInFuture = %d.", remainingSeconds)

        // Cancelling first keeps only one timer calling back into this view when setProgress is
        // called again.
        cancelTimer()

        // progress is taken as seconds, so 30 becomes a 30000 ms countdown with a tick every 1000
        // ms.
        timer = WeakCountDownTimer(1000 * remainingSeconds, 1000L, this)
        timer?.start()
    }

    private fun cancelTimer() {
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    private fun initProgressBar(maxProgress: Long, progress: Long) {

        Logger.debug(TAG, "[CountDownProgress] > initProgressBar(" + progress + ")maxProgress:" + maxProgress + " progress :" + progress)

        this.maxProgress = maxProgress
        if (findViewById<ProgressBar?>(R.id.fishProgress) != null) {
            findViewById<ProgressBar>(R.id.fishProgress).max = maxProgress.toInt()
            findViewById<ProgressBar>(R.id.fishProgress).progress = progress.toInt()
        }

        startCountDownTimer(progress)
        updateCountDownView(maxProgress, progress)
    }

    private fun updateCountDownView(maxProgress: Long, progress: Long) {
        (findViewById<TextView>(R.id.tvFishTimeCountDown)).text = formatTime(progress)
        // The remaining fraction of the 211dp track, in pixels. With max 60 and progress 15, the
        // margin is a quarter of 211dp.
        val progH : Float = (progress.toFloat() / maxProgress) * DensityUtil.dip2px(context, 211f)
        val layoutCount = findViewById<FrameLayout>(R.id.layoutTimeCountDown)
        val params: LayoutParams = layoutCount.layoutParams as LayoutParams
        // The container's existing LayoutParams are changed in place, so a layout pass is
        // requested for the new margin to take effect.
        params.bottomMargin = progH.toInt()
        requestLayout()

    }

    /**
     * 每个时间间隔调用的方法
     *
     * @param timerIndex 当前计数器的顺序号
     * @param second     剩余时间，时间单位为：秒
     */
    override fun onTimerTick(timerIndex: Int, second: Int) {
        Logger.debug(TAG, "[CountDownProgress] > timerIndex-$timerIndex, second-$second")
        // The bar's max was set to the total seconds, so the remaining seconds move it toward
        // zero.
        findViewById<ProgressBar>(R.id.fishProgress).progress = second

        updateCountDownView(maxProgress, second.toLong())
    }

    /**
     * 计时器完成时调用的方法。
     *
     * @param timerIndex 当前计数器的顺序号
     */
    override fun onTimerFinished(timerIndex: Int) {
        Logger.debug(TAG, "[CountDownProgress] > timerIndex-$timerIndex")
        findViewById<ProgressBar>(R.id.fishProgress).progress = 0

        updateCountDownView(maxProgress, 0)
    }

    /**
     * 格式化时间
     *
     * @param time (单位：秒)
     */
    private fun formatTime(time: Long): String {
        // For example, 125 gives minute 2 and second 5, shown as 02:05. Minutes of 10 or more
        // print as they are, so 6000 seconds gives 100:00.
        val minute = time / 60
        val second = time % 60
        return (if (minute < 10) "0$minute" else minute).toString() + ":" +
                (if (second < 10) "0$second" else second).toString()
    }
}

private const val TAG = "CountDownProgress"
