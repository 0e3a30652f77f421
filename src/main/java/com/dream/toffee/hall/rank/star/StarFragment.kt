/*
 * Shows a star ranking with day, week and total tabs, fed by StarPresenter. When a rank list
 * arrives, showRankList stores it. updateRankList then picks the entry at index cycleType (0 day,
 * 1 week, 2 total) and hands its ranks to StarAdapter. For the day and week tabs, the first rank
 * gets a resTime in seconds, and countdownHandler lowers it by one each second, recomputing it
 * from the clock when it reaches zero. Tab clicks redraw from the stored list and ask the
 * presenter for fresh data; setLoading switches between current and previous-period labels and
 * clears the list until new data comes.
 */
package com.dream.toffee.hall.rank.star

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dream.serviceapi.hall.bean.RankBean
import com.dream.serviceapi.hall.bean.RankItemBean
import com.dream.serviceapi.hall.bean.RankListReq
import com.dream.toffee.hall.rank.adapter.StarAdapter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.utils.TimeUtil2
import com.lansabex.utils.StatusBarUtil
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseFragment

import kotlinx.android.synthetic.main.hall_activity_star.*

class StarFragment : MVPBaseFragment<RankStarCallback, StarPresenter>(), RankStarCallback {

    companion object

    private var activity: Activity? = null
    private var recyclerView: RecyclerView? = null
    private var weekText: TextView? = null
    private var totalText: TextView? = null
    private var dayText: TextView? = null
    // The last rank list received; its item array is indexed by cycleType, so each tab reads its
    // own entry from the same response.
    private var rankListReq: RankListReq? = null
    // The selected tab: 0 is day, 1 is week and 2 is total, the same mapping updateTabState uses
    // for the selected state.
    private var cycleType: Int = 0
    private var starAdapter: StarAdapter? = null

    override fun createPresenter(): StarPresenter {
        return newPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = super.onCreateView(inflater, container, savedInstanceState)
        // Registers this fragment as the presenter's view, which the presenter uses to push rank
        // lists, loading changes and refreshes back here.
        if (mPresenter != null) {
            mPresenter.attachView(this)
        }
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending tick, which would otherwise keep reposting itself every second and
        // touch the adapter after the view is gone.
        countdownHandler.removeMessages(1)
    }

    // Counts down the remaining time of the first rank entry once per second
    private val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                if (starAdapter!!.getItemCount() > 0) {
                    var resTime = starAdapter!!.getItem(0)!!.resTime
                    // At zero the period has rolled over, so the time is recomputed; for example,
                    // on the week tab it becomes the seconds left until the week ends.
                    if (resTime <= 0) {
                        setResTime2(starAdapter!!.getItem(0))
                        resTime = starAdapter!!.getItem(0)!!.resTime
                    }
                    starAdapter!!.getItem(0)!!.resTime = resTime - 1
                    starAdapter!!.notifyDataSetChanged()
                    // Reschedules itself, so ticking goes on until removeMessages(1) is called or
                    // the adapter has no items.
                    sendEmptyMessageDelayed(1, 1000)
                }
            }
        }
    }

    protected fun newPresenter(): StarPresenter {
        return StarPresenter()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun getContentViewId(): Int {
        return R.layout.hall_activity_star
    }

    override fun initBefore() {}

    override fun findView() {
        recyclerView = findViewById<RecyclerView>(R.id.rlv_recyclerview)
        weekText = findViewById<TextView>(R.id.week_text)
        totalText = findViewById<TextView>(R.id.total_text)
        dayText = findViewById<TextView>(R.id.day_text)
    }

    override fun setView() {
        // Pads the root by the status bar height so the content starts below it.
        findViewById<View>(R.id.rank_star_root).setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0)

        starAdapter = StarAdapter(context!!)
        recyclerView!!.setLayoutManager(LinearLayoutManager(context))
        recyclerView!!.setAdapter(starAdapter)

        // Starts on the day tab and requests data; the reply arrives later through showRankList.
        initRankData()
    }

    private fun initRankData() {
        Logger.log("HallService_", "StarPresenter initRankData")
        cycleType = 0
        updateTabState()
        mPresenter.refresh()
    }

    override fun setListener() {
        totalText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectCycle(2)
            }
        })
        weekText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectCycle(1)
            }
        })
        dayText!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                selectCycle(0)
            }
        })
    }

    // Redraws at once from the cached list, then asks the presenter for fresh data, which replaces
    // it through showRankList.
    private fun selectCycle(cycleType: Int) {
        setCycleType(cycleType)
        mPresenter.refresh()
    }

    override fun isCanBackDrawView(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
    }

    override fun showRankList(rankListReq: RankListReq) {
        Logger.log("HallService_", "StarPresenter initStarRankData")
        this.rankListReq = rankListReq
        updateRankList()
        updatePlayerRanking()
    }

    override fun refresh() {
        // Redraws rows only while the fragment is resumed; the presenter calls this on room status
        // events.
        if (isResumed) {
            if (starAdapter != null) {
                starAdapter!!.notifyDataSetChanged()
            }
        }
    }

    fun setCycleType(cycleType: Int) {
        this.cycleType = cycleType
        updateTabState()
        if (recyclerView != null) {
            // Jumps back to the top so the newly selected list starts at first place.
            recyclerView!!.scrollToPosition(0)
        }
        updateRankList()
    }

    private fun updateRankList() {
        // With no data yet, or no entry for the current tab, the list is shown empty instead.
        if (rankListReq != null && rankListReq!!.getRankItemBeanArray() != null
                && rankListReq!!.getRankItemBeanArray().get(cycleType) != null) {
            val update: RankItemBean = rankListReq!!.getRankItemBeanArray().get(cycleType) as RankItemBean
            val items: List<RankBean> = update.ranks
            Logger.log("HallService_", "updateDataByTimeState star " + cycleType + ",  size " + items.size)

            starAdapter!!.setItems(items)

            // Cancels any running countdown first, so switching to the total tab or to an empty
            // list leaves no tick running.
            countdownHandler.removeMessages(1)
            //周期的情况下才需要显示倒计时
            if (cycleType != 2 && items.size > 0) {
                // Only the first rank's resTime is seeded, and countdownHandler keeps decrementing
                // that one entry.
                setResTime2(items.get(0))
                countdownHandler.removeMessages(1)
                countdownHandler.sendEmptyMessageDelayed(1, 1000)
            }
        } else {
            starAdapter!!.setItems(ArrayList<RankBean>())
        }
    }

    // Seconds until the current period ends: until tomorrow on the day tab, until the week's end
    // on the week tab, and 0 on the total tab, which has no countdown.
    private fun setResTime2(bean: RankBean?) {
        if (cycleType == 0) {
            bean!!.resTime = TimeUtil2.getSecondsToTomorrow()
        } else if (cycleType == 1) {
            bean!!.resTime = TimeUtil2.getSecondsToWeekEnd()
        } else {
            bean!!.resTime = 0
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePlayerRanking() {
        Logger.log("HallService_", "StarPresenter updatePlayerRanking")
        rankListReq!!.getRankItemBeanArray().get(cycleType)?.me
    }

    fun updateTabState() {
        dayText!!.isSelected = cycleType == 0
        weekText!!.isSelected = cycleType == 1
        totalText!!.isSelected = cycleType == 2
    }

    override fun setLoading(isYesterday: Boolean) {
        if (isYesterday) {
            // Rank type 5 marks previous-period ranks and 1 marks current ones, the same values
            // StarPresenter filters on; the tab labels change to match.
            starAdapter?.setRankType(5)
            day_text.text = "昨日榜"
            week_text.text = "上周榜"
        } else {
            starAdapter?.setRankType(1)
            day_text.text = "日榜"
            week_text.text = "周榜"
        }
        // Empties the list so rows from the other period aren't shown while the refresh requested
        // next is pending.
        starAdapter?.setItems(null)
        mPresenter.refresh()
    }
}
