/*
 * Full-screen activity that wraps one WebViewFragment. setView reads the intent extras, builds the
 * fragment through ARouter with the same keys, and places it as the root fragment. The activity
 * finishes itself when the fragment calls destroy.
 */
package com.dream.toffee.activitys.webview

import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.R
import com.lansabex.utils.ActivityStatusBar
import com.lansabex.utils.StatusBarUtil
import com.dalvenix.core.ui.mvp.MVPBaseActivity
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/common/webview/XWebViewActivity")
class XWebViewActivity : MVPBaseActivity<IXWebView, XWebViewPresenter>(), IXWebView {

    private var mTitle = ""
    private var mUrl = ""
    private var mWebViewFragment: WebViewFragment? = null
    private var mCanLeave = true
    private var mIsShowTitle = true
    private var mShareType = ""
    private var mShareUrl = ""
    private var mContent = ""
    private var mThumb = ""
    private var mShareTitle = ""

    /**
     * Missing extras fall back to empty strings and to true for both flags.
     */
    private fun initData() {
        if (intent != null) {
            mTitle = intent.getStringExtra(WebViewConstans.TITLE) ?: ""
            mUrl = intent.getStringExtra(WebViewConstans.URL) ?: ""
            mCanLeave = intent.getBooleanExtra(WebViewConstans.CAN_LEAVE, true)
            mIsShowTitle = intent.getBooleanExtra(WebViewConstans.IS_SHOW_TOOLBAR, true)
            mShareType = intent.getStringExtra(WebViewConstans.SHARE_TYPE) ?: ""
            mShareUrl = intent.getStringExtra(WebViewConstans.SHARE_URL) ?: ""
            mContent = intent.getStringExtra(WebViewConstans.CONTENT) ?: ""
            mThumb = intent.getStringExtra(WebViewConstans.THUMB) ?: ""
            mShareTitle = intent.getStringExtra(WebViewConstans.SHARE_TITLE) ?: ""
        }
    }

    override fun createPresenter(): XWebViewPresenter {
        return XWebViewPresenter()
    }

    override fun getContentViewId(): Int = R.layout.common_xwebview

    override fun findView() {
    }

    override fun setListener() {
    }

    override fun setView() {
        StatusBarUtil.setDarkMode(this)
        ActivityStatusBar.setStatusTranslucent(this)

        initData()
        // The toolbar background and back button flags are not forwarded, so the fragment uses its
        // own default of true for both.
        mWebViewFragment = ARouter.getInstance().build(WebViewConstans.WebViewFragment)
                .withString(WebViewConstans.TITLE, mTitle)
                .withString(WebViewConstans.URL, mUrl)
                .withBoolean(WebViewConstans.CAN_LEAVE, mCanLeave)
                .withBoolean(WebViewConstans.IS_SHOW_TOOLBAR, mIsShowTitle)
                .withString(WebViewConstans.SHARE_TYPE, mShareType)
                .withString(WebViewConstans.SHARE_URL, mShareUrl)
                .withString(WebViewConstans.CONTENT, mContent)
                .withString(WebViewConstans.THUMB, mThumb)
                .withString(WebViewConstans.SHARE_TITLE, mShareTitle)
                .navigation() as WebViewFragment

        // Without this listener the fragment's destroy would do nothing, and its close and back
        // buttons could not end the activity.
        mWebViewFragment?.setOnDestroyListener(object : WebViewFragment.OnDestroyListener{
            override fun onDestroy() {
                finish()
            }
        })

        // Places the fragment in fl_container.
        loadRootFragment(R.id.fl_container, mWebViewFragment!!)
    }

    /**
     * Reloads the current page in the wrapped fragment.
     */
    override fun refresh() {
        mWebViewFragment?.refresh()
    }

    override fun destroy() {
        finish()
    }
}
