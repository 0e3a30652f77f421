/*
 * Shows a list of conversations that grows page by page in a RecyclerView, with a Clear action for
 * all rows and a delete menu for each row. Views are bound in findView, built in setView and wired
 * in setListener. setListener uses the adapter created in setView, so it must run after it.
 * Scrolling to the bottom calls StrangerPresenter.loadMore, and the presenter answers through the
 * MessageHelpView methods. The number of rows in the adapter decides whether the empty view shows
 * and whether Clear is enabled.
 */
package com.dream.toffee.im.ui.message.stranger

import com.alibaba.android.arouter.facade.annotation.Route

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.dream.toffee.im.R
import com.dream.toffee.im.R2
import com.dream.toffee.utils.ActivityUtil
import com.dream.toffee.widgets.dialog.ConfirmCallback
import com.dream.toffee.widgets.dialog.TipDialog
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.dalvenix.core.log.Logger
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.galdador.xhx.serviceapi.im.bean.NormalConversation

@Route(path = "/im/ui/MessageHelpFragment")
class MessageHelpFragment : MVPBaseFragment<MessageHelpView, StrangerPresenter>(), MessageHelpAdapter.ItemLongClickListener, MessageHelpView {
    @BindView(R2.id.im_btnBack)
    lateinit var mBtnBack: ImageView
    @BindView(R2.id.im_TextBarText)
    lateinit var mTextView: TextView
    @BindView(R2.id.tvBarIgnore)
    lateinit var tvBarIgnore: TextView
    @BindView(R2.id.mRecyclerView)
    lateinit var mRecyclerView: RecyclerView
    @BindView(R2.id.mRefreshLayout)
    lateinit var mRefreshLayout: SmartRefreshLayout
    @BindView(R2.id.tvEmptyMsg)
    lateinit var emptyView: View
    @BindView(R2.id.root)
    lateinit var root: View

    lateinit var adapter: MessageHelpAdapter
    private var footerView: View? = null
    private var cache: HashMap<String, Any>? = null

    override fun getContainerViewId(): Int {
        return 0
    }

    override fun getContentViewId(): Int {
        return R.layout.im_message_help_fragment
    }

    override fun initBefore() {

    }

    override fun findView() {
        // Fills every @BindView field from mContentView, so each lateinit view is unset until this
        // runs and any earlier access throws.
        ButterKnife.bind(this, mContentView)
    }

    override fun setView() {
        Logger.log("im_log", "MessageHelpFragment setView = %s", mActivity.javaClass.simpleName)
        ActivityUtil.setRoomDialogBackground(mActivity, root)
        // Clear starts disabled and is enabled only when showConversations gets a non-empty page.
        updateClearButtonState(false)
        mTextView.setText(getString(R.string.im_msg_type_greet_title))
        tvBarIgnore.setText(getString(R.string.im_clear))
        tvBarIgnore.setVisibility(View.VISIBLE)

        // Pull-to-refresh is off, so load-more at the bottom is the only gesture that fetches
        // data.
        mRefreshLayout.setEnableRefresh(false)
        mRecyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        // The adapter is created here. setListener, the presenter callbacks and the menus all read
        // it, so none of them may run before setView.
        adapter = MessageHelpAdapter()
        mRecyclerView.setAdapter(adapter)

        footerView = LayoutInflater.from(context).inflate(R.layout.recyclerview_no_more_data_foot, mRecyclerView, false)
    }

    override fun setListener() {
        // ask the presenter for more conversations
        mRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshlayout: RefreshLayout) {
                // Each load-more asks the presenter for the next page. The loading state ends when
                // the presenter calls back showConversations or finishRefreshing, since both call
                // finishLoadMore.
                mPresenter.loadMore()
            }
        })
        // footer shown while loading more
        mRefreshLayout.setRefreshFooter(RefreshFooterView(mActivity))
        tvBarIgnore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showClearDialog()
            }
        })
        // Long presses on rows reach onItemLongClick, which opens the delete menu for that
        // conversation.
        adapter.setItemLongClickListener(this)
    }

    public override fun isCanBackDrawView(): Boolean = false

    override fun onBackPressed(): Boolean = false

    override fun createPresenter(): StrangerPresenter {
        return newPresenter()
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.log("im_log", "MessageHelpFragment onDestroyView = %s", mActivity.javaClass.simpleName)
        // Clears the cache map each time the view is destroyed.
        clearCache()
    }

    fun clearCache() {
        // With a null cache this does nothing, so it is safe to call before anything was cached.
        if (cache != null) {
            cache!!.clear()
        }
    }

    protected fun newPresenter(): StrangerPresenter {
        return StrangerPresenter()
    }

    /**
     * An empty list leaves the adapter untouched and, when no rows remain, disables Clear and shows
     * the empty view. A non-empty list goes to addConversations instead of replacing the current rows.
     */
    override fun showConversations(summary: List<NormalConversation>) {
        if (summary.isEmpty()) {
            if (adapter.getItemCount() == 0) {
                updateClearButtonState(false)
                emptyView.setVisibility(View.VISIBLE)
            }
        } else {
            updateClearButtonState(true)
            adapter.addConversations(summary)
            emptyView.setVisibility(View.GONE)
        }
        // This runs in both branches, so an empty page still stops the load-more footer. For
        // example, an empty first page with no rows shows the empty view, disables Clear and ends
        // loading.
        mRefreshLayout.finishLoadMore()
    }

    override fun addConversation(conversation: NormalConversation) {
        // The conversation goes in as the first row. The empty view and the Clear button are left
        // unchanged here.
        adapter.addFirstConversation(conversation)
    }

    override fun finishRefreshing() {
        mRefreshLayout.finishLoadMore()
        // After this, load-more stays off, so scrolling no longer calls loadMore. Nothing in this
        // class turns it back on.
        mRefreshLayout.setEnableLoadMore(false)
    }

    override fun notifyDataChanged() {
        adapter.notifyDataSetChanged()
    }

    @OnClick(R2.id.im_btnBack)
    fun onViewClicked() {
        ActivityUtil.onBackPressedCompat(mActivity)
    }

    private fun showClearDialog() {
        val dialog = TipDialog(mActivity)
        dialog.setMessage(getString(R.string.im_clear_dialog_context))
        dialog.setSubmitText(getString(R.string.dy_sure))
        dialog.setCancelText(getString(R.string.dy_cancel))
        // Nothing changes unless the user confirms. Cancel leaves the rows and the presenter as
        // they are.
        dialog.setSubmitListener(object : ConfirmCallback {
            override fun run() {
                // The presenter is reset before the local rows are cleared, so that paging can
                // start over, and the screen is set to its empty state.
                mPresenter.reset()
                updateClearButtonState(false)
                adapter.clearConversations()
                emptyView.setVisibility(View.VISIBLE)
            }
        })
        dialog.show()
    }

    override fun onItemLongClick(view: View, conversation: NormalConversation) {
        showConversationMenu(view, conversation)
    }

    private fun showConversationMenu(view: View, conversation: NormalConversation) {
        val menu = PopupMenu(mActivity, view)
        menu.getMenu().add(resources.getString(R.string.common_delete))
        menu.show()
        menu.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                val identify = conversation.getIdentify()
                // The conversation is marked as read first and then deleted, both by its
                // identifier.
                mPresenter.markAsRead(identify)
                mPresenter.deleteConversation(identify)
                // The row is removed only from the local adapter, and the empty view is worked out
                // again from the rows left. Deleting the last of one row gives a count of 0, so
                // the empty view appears.
                adapter.removeConversation(conversation)
                emptyView.setVisibility(if (adapter.getItemCount() > 0) View.GONE else View.VISIBLE)
                // Returning true marks the menu click as handled.
                return true
            }
        })
    }

    private fun updateClearButtonState(enabled: Boolean) {
        // Only the enabled flag differs between the two branches.
        if (enabled) {
            tvBarIgnore.setEnabled(true)
            tvBarIgnore.setTextColor(resources.getColor(R.color.color_8B53FF))
        } else {
            tvBarIgnore.setEnabled(false)
            tvBarIgnore.setTextColor(resources.getColor(R.color.color_8B53FF))
        }
    }
}
