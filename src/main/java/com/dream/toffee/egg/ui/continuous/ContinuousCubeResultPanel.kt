/*
 * Shows one continuous-draw result as nine award slots in a 3-column grid, with a progress bar
 * while no result is present. A result can arrive before or after the panel becomes visible. Both
 * setContinuousCubeResult and onVisibilityChanged call startHideTimer, which schedules the tick
 * only when the panel is visible and a result is present. When the 2300 ms tick fires, it resets
 * the session's award-group flags, posts a stop event, hides the panel and clears hasResult for
 * the next round.
 */
package com.dream.toffee.egg.ui.continuous

import android.content.Context
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.proto2.ActivityProtos2
import com.dream.toffee.egg.R
import com.dream.toffee.egg.serviceapi.EggServiceModels
import com.dream.toffee.egg.serviceapi.EggService as IEggService
import com.dream.toffee.egg.ui.continuous.ContinuousGiftAdapter.GiftItem
import com.dream.toffee.timer.TickListener
import com.dream.toffee.timer.WeakTickHandler
import com.dream.toffee.widgets.decoration.GridSpacingDecoration
import com.dalvenix.core.EventDispatcher
import com.dalvenix.core.service.SC
import com.dalvenix.core.util.DensityUtil

class ContinuousCubeResultPanel @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), TickListener {

    /**
     * Calls back onTick after each scheduleTick delay.
     */
    private val hideTimer = WeakTickHandler(this)
    /**
     * True from setContinuousCubeResult until onTick. It decides whether the progress bar or the
     * result shows and whether the hide timer may start.
     */
    private var hasResult = false
    private var giftAdapter: ContinuousGiftAdapter

    init {
        View.inflate(context, R.layout.view_continuous_cube_result, this)
        // Three columns, so the nine slots form a 3x3 grid.
        val metrics = GridLayoutManager(context, 3)
        val decoration = GridSpacingDecoration(DensityUtil.dpToPx(context, 2f),
                DensityUtil.dpToPx(context, 12f), false)
        val giftList = findViewById<RecyclerView>(R.id.rvGiftResult)
        giftList.addItemDecoration(decoration)
        giftList.layoutManager = metrics

        giftAdapter = ContinuousGiftAdapter(context)
        giftList.adapter = giftAdapter
    }

    fun setContinuousCubeResult(list: List<ActivityProtos2.AwardItem>?) {
        hasResult = true
        // Always builds exactly nine slots. A list of 4 awards gives 4 filled slots and 5 null
        // placeholders. A null list gives nine placeholders. A list of 12 awards shows only the
        // first nine.
        val result = ArrayList<GiftItem>(9)
        for (i in 0..8) {
            result.add(GiftItem(if (list == null || i >= list.size) null else list[i]))
        }

        giftAdapter.setItems(result)
        updateProgressBar()
        // If the panel is not yet visible, this does nothing, and onVisibilityChanged starts the
        // timer once the panel is shown.
        startHideTimer()

    }


    /**
     * Clears the grid when the panel becomes visible without a result. The hide timer starts only if a result
     * has already been set.
     */
    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The check uses the visibility passed in for changedView, which can be an ancestor, while
        // startHideTimer checks this panel's own visibility.
        if (visibility == View.VISIBLE) {
            if (!hasResult) {
                refreshGiftList()
            }
            updateProgressBar()
            startHideTimer()
        }
    }

    private fun refreshGiftList() {
        // Removes the previous round's awards so they do not show behind the progress bar.
        giftAdapter?.clear()
    }

    private fun updateProgressBar() {
        // The progress bar is visible exactly while no result has been set.
        if (!hasResult) {
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.VISIBLE
        } else {
            val progressBar = findViewById<ProgressBar>(R.id.progressBar)
            progressBar.visibility = View.GONE
        }
    }

    private fun startHideTimer() {
        if (visibility == VISIBLE && hasResult) {
            // The panel hides 2300 ms after it has both a result and visibility.
            hideTimer.scheduleTick(2300L)
        }
    }

    /**
     * Clears the paused and ended flags before posting the stop event (the panel's cube shows again). Resetting hasResult
     * makes the next showing wait for a new result.
     */
    override fun onTick() {
        SC.get(IEggService::class.java).eggSession.awardGroup.isPaused = false
        SC.get(IEggService::class.java).eggSession.awardGroup.isEnded = false
        EventDispatcher.post(EggServiceModels.StopEggAnimEvent())
        // Going GONE calls onVisibilityChanged, which acts only on VISIBLE, so no new timer starts
        // here.
        visibility = GONE
        hasResult = false
    }
}
