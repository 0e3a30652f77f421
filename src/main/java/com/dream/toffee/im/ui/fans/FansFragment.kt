/*
 * Shows a paged list of fan profiles with pull-to-refresh and load-more, and sends row taps to a
 * profile, a chat, a room or the presenter. Refresh, load-more and becoming visible call
 * FansPresenter. The presenter answers through the FansView methods showFans, finishLoadMore,
 * showRequestError and removeFanById. The loadingMore flag is the state shared between these
 * paths: it is set just before a next-page request so that showFans appends, and cleared by
 * refresh, by becoming visible and after every showFans. findView must run before setView, and
 * setView before setListener, because each step reads views or the lateinit adapter set by the one
 * before.
 */
package com.dream.toffee.im.ui.fans

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import app.proto2.ProtoMessages3
import com.dream.toffee.im.ChatWindowManager
import com.dream.toffee.im.R
import com.dream.toffee.im.R2
import com.dream.toffee.im.ui.friend.FriendAdapter
import com.dream.toffee.room.entry.RoomEnterService
import com.dream.toffee.widgets.WrapContentLinearLayoutManager
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.dream.toffee.widgets.refresh.RefreshHeaderView
import com.dalvenix.core.ui.ToastUtils as ToastHelper
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dalvenix.core.EventBus
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.ToastUtils
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.galdador.xhx.serviceapi.im.bean.FriendItem
import com.galdador.xhx.serviceapi.im.event.ImEvents
import com.galdador.xhx.serviceapi.room.RoomContext as IRoomService
import com.alibaba.android.arouter.launcher.ARouter
import java.util.ArrayList

/**
 * Acts as both the fragment and the FansView that FansPresenter drives.
 */
class FansFragment : MVPBaseFragment<FansView, FansPresenter>(), FansView {

    @BindView(R2.id.refresh_layout)
    lateinit var refreshLayout: SmartRefreshLayout

    @BindView(R2.id.recycler_view)
    lateinit var recyclerView: RecyclerView

    private lateinit var fansAdapter: FriendAdapter

    private var noMoreDataFoot: View? = null

    // Set while a next-page request is out, so showFans appends its result to the rows shown.
    private var loadingMore = false

    @BindView(R2.id.empty_font)
    lateinit var emptyView: View

    override fun onBackPressed() = false

    override fun createPresenter() = FansPresenter()

    override fun needCacheInMemory() = false

    override fun getContentViewId() = R.layout.im_fragment_fans

    override fun getContainerViewId() = 0

    override fun initBefore() {

    }

    override fun findView() {
        // Fills every @BindView field from the inflated content view; until this runs, touching
        // refreshLayout, recyclerView or emptyView throws.
        ButterKnife.bind(this, mContentView)
    }

    override fun setView() {
        // The adapter starts empty. showFans sets it to a first page and appends a next page.
        fansAdapter = FriendAdapter(ArrayList(), "其Ta粉丝")
        refreshLayout.setRefreshHeader(RefreshHeaderView(mActivity).setAnimating(true))
        refreshLayout.setRefreshFooter(RefreshFooterView(mActivity))
        // Scales the visible drag distance to 0.3 of the finger's movement.
        refreshLayout.setDragRate(0.3f)

        recyclerView.layoutManager = WrapContentLinearLayoutManager(mActivity)
        recyclerView.adapter = fansAdapter

        val layoutInflater = LayoutInflater.from(context)
        // Passing the RecyclerView as parent with attachToRoot false gives the footer proper
        // layout params without adding it to the list.
        noMoreDataFoot = layoutInflater.inflate(R.layout.recyclerview_no_more_data_foot, recyclerView, false)
    }

    override fun setListener() {
        refreshLayout.setOnRefreshLoadMoreListener(object : SimpleMultiPurposeListener() {

            // pull to refresh: reload from the first page
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Cleared so that the first-page reply replaces the rows instead of being appended
                // to them.
                loadingMore = false
                mPresenter?.requestFans(0)
            }

            // load the next page
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                loadingMore = true
                mPresenter?.loadMore()
            }
        })

        fansAdapter.setListener(object : FriendAdapter.OnItemActionListener {
            override fun onAvatarClick(position: Int) {
                // The position comes from the adapter, so the cast assumes every row is a
                // FriendItem.
                val item: FriendItem = fansAdapter.items.get(position) as FriendItem
                ARouter.getInstance().build("/user/ui/MeowControl")
                    .withLong("playerid", item.id).navigation()
            }

            override fun onFollowClick(position: Int) {
                val item: FriendItem = fansAdapter.items.get(position) as FriendItem
                // The row is not removed here; it disappears only when the presenter later relays
                // a FriendRspEvent to removeFanById.
                mPresenter.removeFan(item.id)
            }

            override fun onInRoomClick(position: Int) {
                // getItem may return null, and joinFriendRoomIfAny ignores null.
                joinFriendRoomIfAny(fansAdapter.getItem(position))
            }

            override fun onItemClick(position: Int) {
                val item = fansAdapter.getItem(position)
                if (item != null) {
                    // Any open chat window is closed before the chat screen is opened for the
                    // tapped fan.
                    ChatWindowManager.getInstance().closeChatActivity()
                    ARouter.getInstance()
                        .build("/im/ui/ChatActivity")
                        .withSerializable("FriendBean", item)
                        .navigation()
                }
            }
        })
    }

    /**
     * A first-page result replaces the list and a next-page result is appended to it. An empty
     * first page shows the empty view and clears the adapter.
     */
    override fun showFans(fansList: List<ProtoMessages3.UserProfile>) {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // Load-more is re-enabled on every result; only an empty first page or finishLoadMore
        // turns it off again.
        refreshLayout.setEnableLoadMore(true)

        // With loadingMore false and 0 profiles, the empty view is shown. With loadingMore true
        // and 0 profiles, the else branch runs and simply keeps the existing rows.
        if (fansList.isEmpty() && !loadingMore) {
            refreshLayout.setEnableLoadMore(false)
            emptyView.visibility = View.VISIBLE
            fansAdapter.setData(ArrayList())
        } else {
            emptyView.run {
                if (visibility == View.VISIBLE){
                    visibility = View.GONE
                }
            }
            val list = ArrayList<FriendItem>()
            // When appending, the current rows come first; for example, 20 shown plus a page of 10
            // gives 30 rows.
            if (loadingMore) list.addAll(fansAdapter.items.filterIsInstance<FriendItem>())
            fansList.forEach {
                val item = FriendItem(it)
                // Every row built from a profile gets type -1.
                item.type = -1
                list.add(item)
            }
            fansAdapter.setData(list)
        }
        // Reset so that a result arriving without a new load-more request replaces the list.
        loadingMore = false
    }

    override fun finishLoadMore(hasMore: Boolean) {
        refreshLayout.finishLoadMore()
        // Turns load-more off so the footer stops fetching; showFans turns it back on with the
        // next result.
        refreshLayout.setEnableLoadMore(false)
    }

    override fun showRequestError() {
        refreshLayout.finishRefresh()
        refreshLayout.finishLoadMore()
        // loadingMore is left as it is, so a refresh or visibility change clears it.
        ToastUtils.showById(R.string.request_error)
    }

    override fun removeFanById(id: Long) {
        fansAdapter.removeItem(id)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Each time the fragment becomes visible, the event is posted and the list is reloaded
            // from index 0.
            EventBus.post(ImEvents.FansVisibleEvent())
            loadingMore = false
            mPresenter?.requestFans(0)
        }
    }

    /**
     * A null item does nothing. If the current room's id equals the fan's sceneId, a toast
     * is shown instead of entering that room again.
     */
    private fun joinFriendRoomIfAny(item: FriendItem?) {
        if (item != null) {
            val roomSession = ServiceManager.get(IRoomService::class.java).roomSession
            val roomInfo = roomSession.roomInfo
            // Compares the current room's id with the fan's sceneId.
            if (roomInfo.roomId == item.sceneId) {
                ToastHelper.show(getString(R.string.at_same_room))
            } else {
                // Enters the fan's room, passing the scene id, the fan's id and the fan's name.
                ServiceManager.get(RoomEnterService::class.java).enterRoomFromFriendList(item.sceneId, item.id, item.name)
            }
        }
    }
}
