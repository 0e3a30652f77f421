/*
 * Rank screen with one button that switches between today's and the history ranking by posting a
 * HallAction on EventBus.
 */
package com.dream.toffee.hall.rank

import android.widget.Button
import com.dream.toffee.ToffeeMvpPresenter
import com.dream.toffee.hall.bean.HallAction
import com.dream.toffee.modules.hall.R
import com.dalvenix.core.EventBus
import com.dalvenix.core.ui.mvp.MVPBaseActivity

class RankActivity : MVPBaseActivity<Any, ToffeeMvpPresenter>() {

    /**
     * Starts false, so the first tap posts the history action.
     */
    private var isTodayRank = false

    override fun createPresenter(): ToffeeMvpPresenter {
        return ToffeeMvpPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.hall_activity_rank
    }

    override fun findView() {
    }

    override fun setView() {
    }

    override fun setListener() {
        findViewById<Button>(R.id.btnChangeRank).setOnClickListener {
            // A true flag means history was posted last. The tap then posts today's rank and
            // relabels the button to offer history. The flag flips after each tap, so the two
            // actions alternate.
            if (isTodayRank) {
                findViewById<Button>(R.id.btnChangeRank).text = "历史榜"
                EventBus.post(HallAction.ShowTodayRankAction())
            } else {
                findViewById<Button>(R.id.btnChangeRank).text = "今日榜"
                EventBus.post(HallAction.ShowHistoryRankAction())
            }

            isTodayRank = !isTodayRank
        }
    }


}
