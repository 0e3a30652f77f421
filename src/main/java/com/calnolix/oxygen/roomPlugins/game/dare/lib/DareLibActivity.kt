/*
 * Shows the user's dare question library as a list that grows by load-more paging. setView sets up
 * the refresh layout for load-more only and attaches the shared QuestionAdapter to the
 * RecyclerView. setListener wires three things: the add-question dialog, load-more requests that
 * go to the presenter, and an adapter observer that switches between the list and the empty-state
 * view. The presenter pushes results back through the DareLibView callbacks, which replace,
 * append, remove or update adapter items.
 */
package com.calnolix.oxygen.roomPlugins.game.dare.lib

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.calnolix.oxygen.roomPlugins.R
import com.calnolix.oxygen.roomPlugins.game.dare.lib.add.DareAddQuestionDialog
import com.dream.toffee.LightActivity
import com.dream.toffee.hall.DividerItemDecoration
import com.dream.toffee.widgets.refresh.RefreshFooterView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.DensityUtil

import proto.game.nano.GameExt

class DareLibActivity : LightActivity<DareLibView, DareLibPresenter>(), DareLibView {
    /**
     * Created with the activity as context before any view exists. It is later attached to the
     * RecyclerView and mutated by every DareLibView callback.
     */
    val questionAdapter = QuestionAdapter(this)

    override fun getContentViewId(): Int {
        return R.layout.plugin_dare_act_lib
    }

    override fun findView() {

    }

    override fun createPresenter(): MvpPresenter<*> {
        return newPresenter()
    }

    protected fun newPresenter(): DareLibPresenter {
        return DareLibPresenter()
    }

    override fun setView() {
        findViewById<ImageView>(R.id.btnBack).setImageResource(R.drawable.common_back_white)
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }
        findViewById<TextView>(R.id.txtTitle).setTextColor(resources.getColor(R.color.white))
        findViewById<TextView>(R.id.txtTitle).setText("我的题库")

        //初始化 SmartRefreshLayout
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setRefreshFooter(RefreshFooterView(this))
        // Auto load-more is on and pull-to-refresh is off, so more questions load only from the
        // bottom and the empty onRefresh below is not expected to run.
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableAutoLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setHeaderMaxDragRate(1.0f)
        //初始化 RecyclerView
        val layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rvQuestionList).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvQuestionList).adapter = questionAdapter
        // The 12dp spacing is converted to pixels for the divider between question rows.
        val mItemDecoration = DividerItemDecoration(this, 1, DensityUtil.dip2px(BaseApp.gContext, 12.0f), 0)
        findViewById<RecyclerView>(R.id.rvQuestionList).addItemDecoration(mItemDecoration)
    }

    override fun setListener() {
        //点击添加按钮
        findViewById<TextView>(R.id.btnAddQuestion).setOnClickListener {
            // An existing dialog under the tag is reused, and the isAdded check skips show when it
            // is already attached, so repeated taps do not stack dialogs.
            var addDialog = supportFragmentManager.findFragmentByTag("TAG_ADD_QUESTION_DIALOG")
            if (addDialog == null) {
                addDialog = DareAddQuestionDialog()
            }
            if (!addDialog.isAdded) {
                (addDialog as DareAddQuestionDialog).show(supportFragmentManager, "TAG_ADD_QUESTION_DIALOG")
            }
        }
        //下拉 RefreshLayout
        findViewById<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshLoadMoreListener(object : SimpleMultiPurposeListener() {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The request is only sent here; new questions arrive later through
                // appendQuestions or showQuestions.
                mPresenter?.loadQuestions()
                // The footer is closed right after sending, without waiting for the response.
                refreshLayout.finishLoadMore()
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
            }
        })
        //有无数据
        questionAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only onChanged is overridden, so the list/empty toggle runs on whole-set
            // notifications such as the notifyDataSetChanged calls in QuestionAdapter.
            override fun onChanged() {
                super.onChanged()
                // Zero items hides the list and shows ll_no_data instead.
                if (questionAdapter.itemCount > 0) {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.GONE
                } else {
                    findViewById<SmartRefreshLayout>(R.id.refreshLayout).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_no_data).visibility = View.VISIBLE
                }
            }
        })
    }

    override fun showQuestions(round: Int, list: Array<GameExt.Question>) {
        // The round count goes into the title; for example, round 5 gives "我的题库(5)".
        findViewById<TextView>(R.id.txtTitle).text = "我的题库($round)"
        // This replaces the current items rather than appending to them.
        questionAdapter.setItems(list.toList())
    }

    override fun removeQuestion(id: Int) {
        questionAdapter.removeQuestionById(id)
    }

    override fun appendQuestions(list: Array<GameExt.Question>) {
        questionAdapter.addItems(list.toList())
    }

    override fun updateQuestion(question: GameExt.Question) {
        // Only the content of the matching stored question is overwritten.
        questionAdapter.replaceQuestion(question)
    }
}
