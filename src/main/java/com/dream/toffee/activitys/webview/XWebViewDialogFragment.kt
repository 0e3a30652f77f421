/*
 * Bottom-anchored dialog that hosts one WebViewFragment as a child fragment. setView reads the
 * arguments, builds the child through ARouter, wires closing and the back key, and adds the child
 * to fl_container. onStart then sizes and styles the window. Unlike XWebViewActivity, it forwards
 * the back button and toolbar background flags, both defaulting to off, and a half-window charge
 * mode shows an extra title bar.
 */
package com.dream.toffee.activitys.webview

import android.content.Intent
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.dream.toffee.R
import com.dalvenix.core.ui.mvp.MVPBaseDialogFragment
import com.dalvenix.core.util.DensityUtil
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider
import com.alibaba.android.arouter.facade.annotation.Route

@Route(path = "/common/webview/XWebViewDialogFragment")
open class XWebViewDialogFragment : MVPBaseDialogFragment(), IXWebView {

    private var mTitle = ""
    private var mIsShowBackBtn = false
    private var mUrl = ""
    private var mWebViewFragment: WebViewFragment? = null
    private var mCanLeave = true
    private var mIsShowTitle = true
    private var mIsShowTitleBackground = false
    private var mShareType = ""
    private var mShareUrl = ""
    private var mContent = ""
    private var mThumb = ""
    private var mShareTitle = ""
    /**
     * Dialog height in dp, converted to pixels in onStart.
     */
    private var mHeight = 350f

    // 充电窗口使用, 半屏窗口webview
    private var mIsHalfWindoewCharge = false

    /**
     * Missing keys keep their defaults: false for the back button, toolbar background and charge
     * mode, true for leaving and the toolbar, and 350 for the height.
     */
    private fun initArgs() {
        if (arguments != null) {
            mTitle = arguments!!.getString(WebViewConstans.TITLE, "")
            mIsShowBackBtn = arguments!!.getBoolean(WebViewConstans.IS_SHOW_BACK_BTN, false)
            mUrl = arguments!!.getString(WebViewConstans.URL, "")
            mCanLeave = arguments!!.getBoolean(WebViewConstans.CAN_LEAVE, true)
            mIsShowTitle = arguments!!.getBoolean(WebViewConstans.IS_SHOW_TOOLBAR, true)
            mIsShowTitleBackground = arguments!!.getBoolean(WebViewConstans.IS_SHOW_TOOLBAR_BACKGROUND, false)
            mShareType = arguments!!.getString(WebViewConstans.SHARE_TYPE, "")
            mShareUrl = arguments!!.getString(WebViewConstans.SHARE_URL, "")
            mContent = arguments!!.getString(WebViewConstans.CONTENT, "")
            mThumb = arguments!!.getString(WebViewConstans.THUMB, "")
            mShareTitle = arguments!!.getString(WebViewConstans.SHARE_TITLE, "")
            mHeight = arguments!!.getFloat(WebViewConstans.DIALOG_HEIGHT, 350f)
            mIsHalfWindoewCharge = arguments!!.getBoolean(WebViewConstans.IS_HALF_CHARGE, false)
        }
    }

    override fun createPresenter(): XWebViewPresenter {
        return XWebViewPresenter()
    }

    override fun findView() {

    }

    override fun getContentViewId(): Int {
        return R.layout.common_xwebview
    }

    override fun initBefore() {

    }

    override fun setView() {
        initArgs()
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)

        mWebViewFragment = ARouter.getInstance().build(WebViewConstans.WebViewFragment)
                .withString(WebViewConstans.TITLE, mTitle)
                .withBoolean(WebViewConstans.IS_SHOW_BACK_BTN, mIsShowBackBtn)
                .withString(WebViewConstans.URL, mUrl)
                .withBoolean(WebViewConstans.CAN_LEAVE, mCanLeave)
                .withBoolean(WebViewConstans.IS_SHOW_TOOLBAR, mIsShowTitle)
                .withBoolean(WebViewConstans.IS_SHOW_TOOLBAR_BACKGROUND, mIsShowTitleBackground)
                .withString(WebViewConstans.SHARE_TYPE, mShareType)
                .withString(WebViewConstans.SHARE_URL, mShareUrl)
                .withString(WebViewConstans.CONTENT, mContent)
                .withString(WebViewConstans.THUMB, mThumb)
                .withString(WebViewConstans.SHARE_TITLE, mShareTitle)
                .navigation() as WebViewFragment
        // The child's destroy dismisses this dialog, allowing state loss so the dismissal still
        // works after state is saved.
        mWebViewFragment?.setOnDestroyListener(object : WebViewFragment.OnDestroyListener {
            override fun onDestroy() {
                dismissAllowingStateLoss()
            }
        })

        // Only a back ACTION_DOWN asks the child, so one press steps back once. When onBackPressed
        // returns false, or there is no child, the key is left to the dialog's default back
        // handling.
        dialog!!.setOnKeyListener { _, keyCode, event -> keyCode == KeyEvent.KEYCODE_BACK
                    && event.action == KeyEvent.ACTION_DOWN && (mWebViewFragment?.onBackPressed() ?: false) }


        if (mIsHalfWindoewCharge) {
            view!!.findViewById<FrameLayout>(R.id.layoutTitle).visibility = View.VISIBLE
        }

        // Added as a child fragment, so its lifecycle follows this dialog.
        childFragmentManager.beginTransaction().add(R.id.fl_container, mWebViewFragment!!).commitAllowingStateLoss()

    }

    override fun refresh() {
        mWebViewFragment?.refresh()
    }

    override fun destroy() {
        dismissAllowingStateLoss()
    }

    override fun setListener() {
        // Opens the charge protocol page in XWebViewActivity with a fixed title.
        view!!.findViewById<Button>(R.id.btnChargeProtocol).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                startActivity(Intent(context, XWebViewActivity::class.java).putExtra(WebViewConstans.TITLE, "充值协议").putExtra(WebViewConstans.URL, WebUrlProvider.getUserProtocolUrl()))
            }
        })
    }

    /**
     * The window settings are applied on every start, once the dialog window exists.
     */
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        if (window != null) {
            val layoutParams = window.attributes
            layoutParams.gravity = Gravity.BOTTOM         //底部
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT //宽度填充
            // mHeight is converted from dp by DensityUtil, so the default gives a 350 dp tall
            // sheet.
            layoutParams.height = DensityUtil.dp2px(mActivity, mHeight)
            // Clears the dim, so the screen behind the dialog stays at full brightness.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.attributes = layoutParams
            window.setBackgroundDrawable(resources.getDrawable(R.drawable.common_xwebview_dialog_bg))
        }
    }
}
