/*
 * Shows a rich ranking list with day, week and total tabs, fed by RichPresenter through the
 * RankRichCallback methods. setView builds the adapter and calls initRichData, which selects tab 0
 * and asks the presenter to refresh. The presenter later passes the response to showRankList,
 * which caches it and fills the list for the selected tab. Tab clicks redraw from the cached
 * response at once and then request fresh data. On the day and week tabs a handler counts the
 * first item's resTime down once per second.
 */
package com.dream.toffee.hall.rank.rich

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
import com.dream.serviceapi.hall.bean.RankListReq
import com.dream.toffee.hall.rank.adapter.RichAdapter
import com.dream.toffee.modules.hall.R
import com.dream.toffee.utils.TimeUtil2
import com.lansabex.utils.StatusBarUtil
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter

/**
 * @Description 显示排行
 */

class RichFragment : MVPBaseFragment<RankRichCallback, RichPresenter>(), RankRichCallback {
    protected fun newPresenter(): RichPresenter {
        return RichPresenter()
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: RichAdapter? = null
    /**
     * Index of the selected tab and of the entry read from the response's rank item array: 0 day,
     * 1 week, 2 total, matching the click listeners in setListener.
     */
    private var rankType = 0
    /**
     * Last response from the presenter; null until the first showRankList, and updateData does
     * nothing while it is null.
     */
    private var rankList: RankListReq? = null
    private var weekText: TextView? = null
    private var totalText: TextView? = null
    private var dayText: TextView? = null
    private var activity: Activity? = null

    /**
     * Single message code for the countdown tick; removing it before each send keeps at most one
     * tick pending.
     */
    private val MESSAGE_WHAT = 2
    private val countdownHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MESSAGE_WHAT) {
                // Ticks only while the list has items; on an empty list no new message is posted,
                // so the loop ends.
                if (adapter!!.getItemCount() > 0) {

                    var resTime = adapter!!.getItem(0)!!.resTime
                    // A countdown that has reached zero is refilled for the current tab before the
                    // decrement, e.g. on the day tab 0 becomes the seconds to tomorrow, say 3600,
                    // and is stored as 3599.
                    if (resTime <= 0) {
                        fillResTime(adapter!!.getItem(0))
                        resTime = adapter!!.getItem(0)!!.resTime
                    }
                    resTime--
                    adapter!!.getItem(0)!!.resTime = resTime
                    // Redraws the whole list so the row showing the remaining time updates.
                    adapter!!.notifyDataSetChanged()

                    removeMessages(MESSAGE_WHAT)
                    // Reschedules itself one second later; the loop stops when onDestroyView or
                    // updateData removes the pending message.
                    sendEmptyMessageDelayed(MESSAGE_WHAT, 1000)
                }

            }
        }

    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Attaches this fragment as the presenter's view so the presenter's view?. calls reach
            // showRankList, refresh and setLoading.
            if (mPresenter != null) {
                mPresenter.attachView(this)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending countdown tick so it no longer touches the adapter once the view is
        // gone.
        countdownHandler.removeMessages(MESSAGE_WHAT)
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
        return R.layout.hall_activity_rank_rich
    }

    override fun initBefore() {
    }

    override fun findView() {
        recyclerView = findViewById<View>(R.id.rlv_recyclerview) as RecyclerView
        weekText = findViewById<View>(R.id.week_text) as TextView
        totalText = findViewById<View>(R.id.total_text) as TextView
        dayText = findViewById<View>(R.id.day_text) as TextView
    }

    override fun setView() {
        // Pads the root view by the status bar height so the content starts below the status bar.
        findViewById<View>(R.id.rank_rich_root).setPadding(0, StatusBarUtil.getStatusBarHeight(mActivity), 0, 0)
        recyclerView!!.layoutManager = LinearLayoutManager(context)
        adapter = RichAdapter(context!!)
        recyclerView!!.adapter = adapter
        // Runs after the adapter is set, because the response this requests ends in
        // adapter.setItems.
        initRichData()
    }

    override fun setListener() {

        // Each tab passes its index; switchType redraws from the cached response and then
        // refetches.
        totalText!!.setOnClickListener { switchType(2) }
        weekText!!.setOnClickListener { switchType(1) }
        dayText!!.setOnClickListener { switchType(0) }
    }

    override fun isCanBackDrawView(): Boolean {
        return false
    }

    /**
     * Resets to the day tab and requests data; the list fills only when the presenter delivers a
     * response.
     */
    fun initRichData() {
        Logger.i("HallService_", "RichPresenter initRichData")
        rankType = 0
        updateTabSelection()
        mPresenter.refresh()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        activity = context as Activity
        super.onAttach(context)
    }

    /**
     * Called by the presenter with the response for the current mode; updateData then picks the
     * entry for rankType.
     */
    override fun showRankList(rankList: RankListReq) {
        Logger.i("HallService_", "RichPresenter initStarRankData")
        this.rankList = rankList
        updateData()
        updateTextLabels()
    }

    override fun refresh() {
        // Skips the redraw when the fragment is not resumed; RichPresenter calls this on every
        // room status event.
        if (isResumed()) {
            adapter!!.notifyDataSetChanged()
        }

    }


    /**
     * Called by RichPresenter when the mode changes: true sets adapter rank type 6 and swaps the
     * day and week labels, false sets rank type 2 and restores them, matching the types the
     * presenter requests.
     */
    override fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            adapter?.setRankType(6)

            view!!.findViewById<TextView>(R.id.day_text).setText("昨日榜")
            view!!.findViewById<TextView>(R.id.week_text).setText("上周榜")
        } else {
            adapter?.setRankType(2)
            view!!.findViewById<TextView>(R.id.day_text).setText("日榜")
            view!!.findViewById<TextView>(R.id.week_text).setText("周榜")
        }
        // Clears the list so rows from the old mode are not shown while the refresh fetches the
        // new one.
        adapter?.setItems(null)
        mPresenter.refresh()
    }

    /**
     * Scrolls to the top and redraws from the cached response without a request; updateData logs
     * and returns if no response has arrived yet.
     */
    fun selectRankType(rankType: Int) {
        this.rankType = rankType
        updateTabSelection()
        recyclerView?.scrollToPosition(0)
        updateData()
    }

    private fun updateData() {
        if (rankList == null) {//请求协议还没回来
            Logger.e("RichFragment", "updateDataByTimeState error: mRankList is null!")
            return
        }

        // Reads the entry at index rankType, so the response's array needs at least rankType + 1
        // entries, and ranks must be a mutable list of RankBean for the cast.
        val rankItems = rankList!!.getRankItemBeanArray().get(rankType).ranks as MutableList<RankBean>
        Logger.i("HallService_", "updateDataByTimeState rich type " + rankType + ", rankItems " + rankItems.size)
        adapter!!.setItems(rankItems)
        //计时减一
        countdownHandler.removeMessages(MESSAGE_WHAT)
        // The total tab has no countdown; for day and week only the first item gets a resTime, and
        // the first tick comes one second later.
        if (rankType != 2) {
            if (rankItems.size > 0) {
                fillResTime(rankItems.get(0))
                countdownHandler.sendEmptyMessageDelayed(MESSAGE_WHAT, 1000)
            }
        }
    }

    /**
     * Sets the remaining time for the current tab: seconds until tomorrow on tab 0, until the week
     * end on tab 1, otherwise 0; a null bean is left unchanged.
     */
    private fun fillResTime(bean: RankBean?) {
        if (rankType == 0) {
            bean?.resTime = TimeUtil2.getSecondsToTomorrow()
        } else if (rankType == 1) {
            bean?.resTime = TimeUtil2.getSecondsToWeekEnd()
        } else {
            bean?.resTime = 0
        }
    }

    private fun switchType(type: Int) {
        selectRankType(type)
        mPresenter.refresh()
    }

    @SuppressLint("SetTextI18n")
    private fun updateTextLabels() {

    }

    /**
     * Marks exactly one of the three tabs selected; a rankType outside 0 to 2 leaves none
     * selected.
     */
    fun updateTabSelection() {
        dayText!!.setSelected(rankType == 0)
        weekText!!.setSelected(rankType == 1)
        totalText!!.setSelected(rankType == 2)
    }

}
