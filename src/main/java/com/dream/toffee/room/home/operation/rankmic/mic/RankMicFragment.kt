/*
 * Shows the presenter's member list in a ListView, with one button that lets the current user join
 * or leave that list. setView builds the adapter once, attaches it and calls showRankList.
 * showRankList swaps in the items and re-runs updateButtonVisibility. That method hides the button
 * when the list is open or locked, and otherwise hands the label to updateButtonText. All views
 * are looked up through an id-keyed cache that onDestroyView empties, so a recreated view never
 * gets references from the old one.
 */
package com.dream.toffee.room.home.operation.rankmic.mic

import com.alibaba.android.arouter.facade.annotation.Route
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import app.proto2.RoomProtos2
import com.dream.toffee.common.LevelIcons
import com.dream.toffee.image.ImageLoader2
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.adapter.BaseListAdapter
import com.dream.toffee.widgets.adapter.CommonViewHolder
import com.dream.toffee.widgets.view.CircleImageView
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.util.ClickFilter

@Route(path = "/room/RankMicFragment")
class RankMicFragment : MVPBaseFragment<RankMicView, RoomPresenter>(), RankMicView {

    /**
     * Null until setView first runs, so showRankList and refreshAdapter do nothing before then.
     */
    private var rankAdapter: BaseListAdapter<RoomProtos2.MemberInfo>? = null
    /**
     * Asked with the button id and 300 before a click is acted on, so quick repeated taps are
     * dropped.
     */
    private val clickThrottle = ClickFilter()

    override fun needCacheInMemory() = false

    override fun createPresenter(): RoomPresenter = newPresenter()

    override fun getContainerViewId(): Int = 0

    override fun getContentViewId(): Int = R.layout.room_fragment_rank_mic

    override fun initBefore() {
    }

    override fun findView() {
    }

    override fun setView() {
        updateButtonVisibility()
        // The adapter is built only once; later setView calls reuse it and only re-attach it to
        // the list below.
        if (rankAdapter == null) {
            rankAdapter = object : BaseListAdapter<RoomProtos2.MemberInfo>(context, R.layout.rank_list_item, mPresenter.getRankList()) {
                override fun bind(helper: CommonViewHolder, item: RoomProtos2.MemberInfo, i: Int) {
                    val sn = helper.findView<TextView>(R.id.room_rank_tv_rank_serial)
                    // Serials are 1-based: the item at position 0 shows "1".
                    sn.text = "${i + 1}"
                    helper.setText2(R.id.tv_rank_name, item.name)
                    // Only the current user's own row gets COLOR_T9; every other row gets
                    // color_575757.
                    if (item.id == mPresenter.getSelfId()) {
                        helper.setTextColor2(R.id.tv_rank_name, resources.getColor(R.color.COLOR_T9))
                    } else {
                        helper.setTextColor2(R.id.tv_rank_name, resources.getColor(R.color.color_575757))
                    }
                    val rankToTop = helper.findView<TextView>(R.id.tv_rank_to_top)
                    rankToTop.text = if (mPresenter.isAgreeMode()) "同意" else "置顶"
                    // The per-row action is shown if either flag holds, and hidden only when both
                    // are false.
                    if (mPresenter.isRankOpen() || mPresenter.isTopVisible()) {
                        rankToTop.visibility = View.VISIBLE
                    } else {
                        rankToTop.visibility = View.GONE
                    }
                    // Listeners are set on every bind, so a row view that is reused for another
                    // item acts on that item's id.
                    rankToTop.setOnClickListener { mPresenter.toTop(item.id) }
                    val head = helper.findView<CircleImageView>(R.id.iv_rank_head)
                    ImageLoader2.loadAvatar(activity, item.icon, head, false)
                    
                    // 设置魅力等级图标
                    val playerLevel = helper.findView<android.widget.ImageView>(R.id.player_level)
                    // A level of zero or below hides the icon. For example, charmLevel 0 gives
                    // GONE, while 3 shows LevelIcons.getIconRes(3).
                    if (item.charmLevel <= 0) {
                        playerLevel.visibility = View.GONE
                    } else {
                        playerLevel.visibility = View.VISIBLE
                        playerLevel.setImageResource(LevelIcons.getIconRes(item.charmLevel))
                    }
                    
                    head.setOnClickListener { mPresenter.onHeadClick(item.id) }
                }
            }
        }
        findCachedView(R.id.lv_rank_mike).let { listView ->
            (listView as ListView).adapter = rankAdapter
        }
        // This also calls updateButtonVisibility again, now that the list has been handed to the
        // adapter.
        showRankList(mPresenter.getRankList())
    }

    override fun setListener() {
        (findCachedView(R.id.btn_start_rank_mic) as Button).setOnClickListener {
            val btn = findCachedView(R.id.btn_start_rank_mic) as Button
            if (!clickThrottle.isFrequent(btn.id, 300)) {
                if (mPresenter.isRankLocked()) return@setOnClickListener
                val index = mPresenter.getRankIndex()
                if (index > -1) {
                    mPresenter.cancelRank(mPresenter.getSelfId())
                } else {
                    if (mPresenter.isRankForbidden()) {
                        return@setOnClickListener
                    }
                    mPresenter.joinRank(mPresenter.getSelfId())
                }
            }
        }
    }

    protected fun newPresenter(): RoomPresenter {
        return RoomPresenter()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * After new items arrive, the button is re-evaluated so its visibility and label follow the
     * presenter's current state.
     */
    override fun showRankList(list: MutableList<RoomProtos2.MemberInfo>) {
        rankAdapter?.replaceItems(list)
        updateButtonVisibility()
    }

    override fun onRankHidden() {
    }

    override fun onRankReset() {
    }

    override fun updateButtonText() {
        val rankMikeBtn = findCachedView(R.id.btn_start_rank_mic) as Button
        val index = mPresenter.getRankIndex()
        // The branch order matters: an index above -1 wins over the forbidden check, so a user who
        // is already listed still sees the cancel label while joining is forbidden.
        when {
            index > -1 -> rankMikeBtn.text = "取消排麦"
            mPresenter.isRankForbidden() -> rankMikeBtn.text = "禁止排麦"
            else -> rankMikeBtn.text = "排麦"
        }
    }

    override fun updateButtonVisibility() {
        val rankMikeBtn = findCachedView(R.id.btn_start_rank_mic) as Button
        // Hidden when open or locked; the onRankHidden hook it then calls has an empty body.
        if (mPresenter.isRankOpen() || mPresenter.isRankLocked()) {
            rankMikeBtn.visibility = View.GONE
            onRankHidden()
        } else {
            rankMikeBtn.visibility = View.VISIBLE
            updateButtonText()
        }
    }

    override fun refreshAdapter() {
        rankAdapter?.notifyDataSetChanged()
    }

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * Returns the cached view on a hit. On a miss it searches the root view and caches the result.
     * When there is no root yet, it returns null and caches nothing. Null entries are looked up
     * again on the next call.
     */
    fun findCachedView(resId: Int): View? {
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        var view = cache[resId]
        if (view == null) {
            val root = getView()
            if (root != null) {
                view = root.findViewById(resId)
                cache[resId] = view
            }
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the next view lifecycle starts with an empty cache.
        clearViewCache()
    }

}
