/*
 * Screen that lists preset web pages and lets the user type any URL to open in the web view route.
 * The presenter comes from createPresenter via buildPresenter. onCreate asks the presenter to load
 * items, and the presenter answers through showItems. showItems feeds the adapter that setView
 * attaches to the list.
 */
package com.dream.toffee.user.ui.web

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.modules.user.R
import com.lansabex.utils.ActivityStatusBar
import com.lansabex.utils.TextUtil
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * H5页面集中入口
 */
@Route(path = "/user/ui/testh5/H5UnifiedPortalActivity")
class WebGateActivity : MVPBaseActivity<WebGateView, WebGatePresenter>(), WebGateView {

    private val adapter = H5InfoAdapter()

    override fun createPresenter(): WebGatePresenter {
        return buildPresenter()
    }

    override fun getContentViewId(): Int {
        return R.layout.user_activity_web_gate
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each call appends the full preset list again, because the adapter only ever adds items.
        mPresenter.loadItems()
    }

    override fun setView() {
        ActivityStatusBar.setDrakStatusBar(this)

        findViewById<TextView>(R.id.txtTitle).text = "H5集中入口"

        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            finish()
        }

        // Opens whatever was typed without checking its form; an empty or null field does nothing.
        findViewById<Button>(R.id.btn_go).setOnClickListener {
            val link = findViewById<EditText>(R.id.et_url).text?.toString()
            if (!TextUtil.isEmpty(link)) {
                ARouter.getInstance().build("/common/webview/XWebViewActivity").withString("url", link).navigation()
            }
        }
        // Both lines look up the same list view by id, and it shares the adapter instance that
        // showItems fills.
        findViewById<RecyclerView>(R.id.rv_data).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_data).adapter = adapter
    }

    override fun findView() {
    }

    override fun setListener() {
    }

    override fun showItems(items: MutableList<H5Info>) {
        adapter.addItems(items)
    }

    protected fun buildPresenter(): WebGatePresenter {
        return WebGatePresenter()
    }
}
