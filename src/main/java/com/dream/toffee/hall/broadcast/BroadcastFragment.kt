/*
 * Hosts the broadcast list. setView asks the presenter to load data, creates a BroadcastAdapter,
 * and attaches it to rvBroadcastList with a vertical layout and divider. The presenter calls back
 * through the BroadcastView methods: setBroadcastList replaces every row, prependBroadcast adds a
 * pushed entry on top, and showHeadline fills topBroadcastView. adapter is null until setView
 * creates it, and the callbacks reach it through ?.
 */
package com.dream.toffee.hall.broadcast

import android.support.v7.widget.LinearLayoutManager

import com.dream.toffee.hall.DividerItemDecoration
import com.dream.toffee.modules.hall.R
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.service.SC
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import kotlinx.android.synthetic.main.fragment_broadcast.*
import app.proto2.RoomProtos2

class BroadcastFragment : MVPBaseFragment<BroadcastView, BroadcastPresenter>(), BroadcastView {

    private var adapter: BroadcastAdapter? = null

    override fun getContentViewId(): Int {
        return R.layout.fragment_broadcast
    }

    override fun setListener() {
    }

    override fun findView() {
    }

    override fun initBefore() {
    }

    /**
     * The presenter calls run before the adapter exists; results come back as events, and one
     * reaching setBroadcastList while adapter is null is dropped by ?.
     */
    override fun setView() {
        mPresenter.loadBroadcastList()
        mPresenter.releaseBroadcast()

        adapter = BroadcastAdapter()

        val layoutManager = LinearLayoutManager(context)
        rvBroadcastList.layoutManager = layoutManager
        rvBroadcastList.adapter = adapter

        // The divider's size argument is 14dp converted to pixels.
        rvBroadcastList.addItemDecoration(DividerItemDecoration(context, LinearLayoutManager.VERTICAL,
                DensityUtil.dp2px(BaseApp.gContext, 14f), -1))
    }

    override fun createPresenter(): MvpPresenter<*> {
        return buildPresenter()
    }

    protected fun buildPresenter(): BroadcastPresenter {
        return BroadcastPresenter()
    }

    override fun onBackPressed(): Boolean {
        return true
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun setBroadcastList(res: com.dream.serviceapi.hall.bean.GetBroadcastListBean) {
        val list = res.broadcastMakeFriend

        // reverse() flips the bean's own list in place, so the list passed next is the reversed
        // one, e.g. [a, b, c] is shown with c on top.
        list.reverse()

        adapter?.replaceItems(res.broadcastMakeFriend)
    }

    override fun prependBroadcast(res: com.dream.serviceapi.hall.bean.GetBroadcastListBean) {
        // A null or empty push adds nothing; otherwise only its first entry is used.
        if (res.broadcastMakeFriend.isNullOrEmpty()) {
            return
        }

        adapter?.prependItem(res.broadcastMakeFriend[0])

        val layoutManager = rvBroadcastList.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()

        // Scrolls back to the top only when the first visible row was already position 0, so the
        // new entry stays in view without moving a user who scrolled down.
        if (firstVisibleItemPosition == 0) {
            rvBroadcastList.scrollToPosition(0)
        }
    }

    override fun showHeadline(headlineMessage: RoomProtos2.HeadlineMessage?) {
        // The view is left unchanged unless both the message and its headline are present.
        if (headlineMessage == null || headlineMessage.headline == null) {
            return
        }
        topBroadcastView.showBroadcast(headlineMessage)

        // Each headline replaces the previous listener, so a tap reports the current headline's
        // playerId and name to the room's notice callback.
        topBroadcastView.setOnClickListener {

            SC.get(IRoomService::class.java)
                    .roomBasicMgr
                    .noticeCallback
                    .onNoticeUpdate(headlineMessage.headline.playerId,
                            headlineMessage.headline.name)

        }

    }
}
