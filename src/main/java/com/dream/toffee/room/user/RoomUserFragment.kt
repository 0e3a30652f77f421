/*
 * Shows the room's member list as a dialog anchored to the bottom of the screen, with
 * pull-to-refresh and load-more. setView builds the adapter and the refresh layout, then asks the
 * presenter for the first page; the refresh listeners send later pulls back to the presenter.
 * Results return through the RoomUserView callbacks, which replace or extend the adapter's items
 * and put a member count in the title.
 */
package com.dream.toffee.room.user

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import app.proto2.RoomProtos2
import butterknife.ButterKnife
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.dream.toffee.modules.room.R
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.dream.toffee.widgets.refresh.RefreshHeaderView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.CollectionUtil
import com.galdador.xhx.serviceapi.effect.EffectProvider
import kotlinx.android.synthetic.main.room_user_fragment_view.*

class RoomUserFragment : MVPBaseDialogFragment(), RoomUserView {

    private var adapter: RoomUserAdapter? = null
    private var effectService: EffectProvider? = null

    // MVPBaseDialogFragment stores the result in mPresenter, which the rest of this class casts to
    // RoomUserPresenter.
    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.room_user_fragment_view
    }

    override fun initBefore() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here, before the dialog is built, for the bottom theme to take
        // effect.
        setStyle(STYLE_NORMAL, R.style.Visiting_Bottom_Theme)
    }

    override fun onStart() {
        super.onStart()
        //调整dialog显示位置
        val dialog = dialog
        val window = dialog.window
        // Full width, content height, bottom gravity and a transparent background make the window
        // sit as a sheet along the bottom edge.
        window?.let {
            it.setWindowAnimations(R.style.visitingAnim)
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
            it.setGravity(Gravity.BOTTOM)  //设置对话框显示在底部
            val colorDrawable = ColorDrawable(Color.TRANSPARENT)
            it.setBackgroundDrawable(colorDrawable)
        }
    }

    override fun findView() {
        effectService = ServiceManager.getService(EffectProvider::class.java)
        ButterKnife.bind(this, mContentView)
    }

    override fun setView() {
        // This placeholder title is replaced by the counted title once refreshUsers or appendUsers
        // runs.
        tvTitle.text = "房间用户"
        // The adapter is kept in a field, so a repeat call to setView reuses it along with its
        // items.
        if (adapter == null) {
            adapter = RoomUserAdapter(context!!)
        }
        refreshLayout.setRefreshFooter(RefreshFooterView(context))
        refreshLayout.setRefreshHeader(RefreshHeaderView(context))
        // Auto load-more fires onLoadMore as the list nears its end, and a header drag rate of 1
        // limits a pull to the header's own height.
        refreshLayout.setEnableAutoLoadMore(true)
        refreshLayout.setEnableLoadMore(true)
        refreshLayout.setHeaderMaxDragRate(1f)
        val layoutManager = VirtualLayoutManager(mActivity)
        recyclerView.layoutManager = layoutManager
        // The adapter is attached before the presenter is asked for the first page, so returned
        // members have a list to fill.
        recyclerView.adapter = adapter

        (mPresenter as RoomUserPresenter?)?.onUserListReady()
    }

    override fun setListener() {
        // onRefresh starts a full reload through reloadUsers; onLoadMore calls loadMoreUsers to append.
        refreshLayout.setOnRefreshLoadMoreListener(object : SimpleMultiPurposeListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                (mPresenter as RoomUserPresenter?)?.reloadUsers()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                (mPresenter as RoomUserPresenter?)?.loadMoreUsers()
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun isCanBackDrawView(): Boolean {
        return false
    }

    protected fun newPresenter(): RoomUserPresenter {
        return RoomUserPresenter()
    }

    // Replaces every item with the new page and shows the given count through the room_user_num
    // format string.
    override fun refreshUsers(users: MutableList<RoomProtos2.MemberInfo>?, count: Long) {
        adapter?.setItems(users)
        tvTitle?.text = getString(R.string.room_user_num, count)
    }

    // Appends a page; an empty page makes the title fall back to the adapter's current item count,
    // and otherwise the given count is shown.
    override fun appendUsers(users: MutableList<RoomProtos2.MemberInfo>?, count: Long) {
        adapter?.addItems(users)
        if (CollectionUtil.isEmpty(users)) {
            tvTitle?.text = getString(R.string.room_user_num, adapter?.itemCount)
        } else {
            tvTitle?.text = getString(R.string.room_user_num, count)
        }
    }
}
