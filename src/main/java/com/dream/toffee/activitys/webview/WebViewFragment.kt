/*
 * Hosts an H5 page in an HWebView and is the IWebView that WebViewPresenter drives when page
 * events arrive. setView reads the argument bundle, sets up the toolbar and share button, then
 * clears cookies, sets session cookies and loads the URL. Back handling runs through
 * onBackPressed, which returns false when the host may close. Closing is left to the host: destroy
 * only notifies the OnDestroyListener. mIsResume gates which presenter events run, and
 * h5FilePathCallback is held between onShowFileChooser and the picker's answer.
 */
package com.dream.toffee.activitys.webview

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.support.v4.app.SupportActivity
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.callback.NavCallback
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.dream.toffee.R
import com.dream.toffee.common.router.RouterHelper
import com.dream.toffee.common.util.YoungModeUtils
import com.dream.toffee.im.MessageCache
import com.dream.toffee.me.bean.PlayerData
import com.dream.toffee.share.ShareDialogManager
import com.dream.toffee.utils.PhotoPicker
import com.lansabex.bridge.JSBridge
import com.lansabex.core.TaskExecutor
import com.lansabex.widget.HWebChromeClient
import com.lansabex.widget.HWebView
import com.lansabex.widget.HWebViewClient
import com.dalsarel.Kerry
import com.dalsarel.core.UpdateManager
import com.share.ShareParam
import com.dalvenix.core.AppConfig
import com.dalvenix.core.EventBus
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MVPBaseFragment
import com.tencent.smtt.sdk.CookieManager
import com.tencent.smtt.sdk.CookieSyncManager
import com.galdador.xhx.serviceapi.app.ImageUrls
import com.galdador.xhx.serviceapi.music.MusicService
import com.galdador.xhx.serviceapi.pay.PayManagerProvider
import com.galdador.xhx.serviceapi.user.UserComponent

import java.io.File
import com.alibaba.android.arouter.facade.annotation.Route

private const val TAG = "WebViewFragment"

/**
 * Webview容器界面
 */
@Route(path = "/common/webview/WebViewFragment")
class WebViewFragment : MVPBaseFragment<IWebView, WebViewPresenter>(), IWebView {
    private var mTitle = ""
    private var mUrl = ""
    /**
     * When false, back presses go through canNotLeave instead of goBack.
     */
    private var mCanLeave = true
    private var mIsShowTitle = true
    private var mIsShowTitleBackground = true
    private var mOnDestroyListener: OnDestroyListener? = null
    private var mShareManager: ShareDialogManager? = null
    private var mShareType = ""
    private var mShareUrl = ""
    private var mContent = ""
    private var mThumb = ""
    private var mShareTitle = ""
    /**
     * Set by onShareCallback. While true, the share button asks the page through shareClick()
     * instead of opening the native share dialog; onResume resets it.
     */
    private var mIsShare = false
    /**
     * True between onResume and onPause; WebViewPresenter runs page events only while this is
     * true.
     */
    private var mIsResume = false
    /**
     * When true, onBackPressed hands every back press to the page's hardwareBackPress() and
     * reports it as consumed.
     */
    private var mIsCanGoBack = false
    private var mIsShowBackBtn = true

    /**
     * Copied from PlayerData in onStart and cleared right after use.
     */
    private var mIsSharing: Boolean = false

    /**
     * Pending answer for the page's file chooser. Each path that answers it sets it to null first,
     * so it is answered at most once.
     */
    var h5FilePathCallback: ValueCallback<Array<Uri>>? = null

    /**
     * Created lazily by getPhotoUtil; stays null when the context is not a SupportActivity.
     */
    private var photoUtil: PhotoPicker? = null

    override fun createPresenter(): WebViewPresenter {
        return WebViewPresenter()
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_webview
    }

    override fun findView() {
    }

    override fun initBefore() {
    }

    /**
     * initArgs must run first, since every later step reads the fields it fills. With the toolbar
     * hidden, the share button, toolbar background, title and back button are all left as the
     * layout has them.
     */
    override fun setView() {
        initArgs()
        photoUtil = getPhotoUtil()
        if (!mIsShowTitle) {
            requireView().findViewById<RelativeLayout>(R.id.toolbar).visibility = View.GONE
        } else {
            // Only share types "0" and "1" get a share button; any other value, including the
            // empty default, gets none.
            when (mShareType) {
                "0", "1" -> initShareView()
            }
            if (!mIsShowTitleBackground) {
                requireView().findViewById<RelativeLayout>(R.id.toolbar).setBackgroundResource(android.R.color.transparent)
            }
            setTitle(mTitle)
            this.setBackButtonVisible(mIsShowBackBtn)
        }
        initWebView()
    }

    override fun getContainerViewId(): Int {
        return 0
    }

    /**
     * Missing keys, or a missing bundle, keep the defaults, such as true for canLeave,
     * isShowBackBtn and both toolbar flags.
     */
    private fun initArgs() {
        if (arguments != null) {
            mTitle = arguments!!.getString("title", "")
            mIsShowBackBtn = arguments!!.getBoolean("isShowBackBtn", true)
            mUrl = arguments!!.getString("url", "")
            mCanLeave = arguments!!.getBoolean("canLeave", true)
            mIsShowTitle = arguments!!.getBoolean("isShowToolbar", true)
            mIsShowTitleBackground = arguments!!.getBoolean("isShowToolbarBackground", true)
            mShareType = arguments!!.getString("shareType", "")
            mShareUrl = arguments!!.getString("shareUrl", "")
            mContent = arguments!!.getString("content", "")
            mThumb = arguments!!.getString("thumb", "")
            mShareTitle = arguments!!.getString("shareTitle", "")
        }
    }

    private fun initWebView() {
        // clearCache removes every cookie, so it must run before initCookie; in the other order,
        // the session cookies just set would be wiped.
        clearCache()
        initCookie()
        // Registers LiveApi as the JS bridge client that the page calls into.
        JSBridge.registJSBridgeClient(LiveApi::class.java)
        val webView = requireView().findViewById<HWebView>(R.id.webView)
        val settings = webView!!.settings
        val userAgent = settings.userAgentString
        // Keeps the default agent string and appends a space, the app name and a slash.
        settings.userAgentString = "$userAgent ${AppConfig.appName}/"
        webView.webViewClient = WebViewClient()
        webView.webChromeClient = WebViewChromeClient()
        // The load runs as a UI-thread task, and any exception is logged instead of thrown.
        TaskExecutor.runTaskOnUiThread {
            try {
                requireView().findViewById<HWebView>(R.id.webView).loadUrl(getUri(mUrl))
            } catch (e: Exception) {
                Logger.e(TAG, e.message)
            }
        }
    }

    override fun isResume() = mIsResume

    /**
     * Also carries javascript: strings from WebViewPresenter and onBackPressed, which run script
     * in the page currently shown.
     */
    override fun loadWebUrl(url: String) {
        val webView = requireView().findViewById<HWebView>(R.id.webView)
        if (webView != null) {
            webView.loadUrl(getUri(url))
        }

    }

    /**
     * Posts onto the web view's queue, so the load runs on the UI thread after delay milliseconds;
     * WebViewPresenter uses 200.
     */
    override fun loadWebUrlDelay(uri: String, delay: Long) {
        val webView = requireView().findViewById<HWebView>(R.id.webView)
        webView.postDelayed({
            loadWebUrl(uri)
        }, delay)
    }

    override fun clearWebHistory() {
        requireView().findViewById<HWebView>(R.id.webView).clearHistory()
    }

    /**
     * mIsShare takes the page's flag, and the toolbar shows the given title, or the original
     * mTitle when that title is empty.
     */
    override fun onShareCallback(mIsShare: Boolean, title: String) {
        this.mIsShare = mIsShare
        mShareTitle = title
        if (TextUtils.isEmpty(mShareTitle)) {
            setTitle(mTitle)
        } else {
            setTitle(mShareTitle)
        }
    }

    /**
     * Starts the pay manager with this fragment's context.
     */
    override fun goCharge() {
        ServiceManager.get(PayManagerProvider::class.java).payManager.init(context)
    }

    /**
     * Web view client that sends non-web schemes out to the system and takes the page title once
     * loading ends.
     */
    private inner class WebViewClient : HWebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            //这里拦截H5的DIY跳转
            if (!TextUtils.isEmpty(url)) {
                // Anything not starting with "http" goes to the system as an ACTION_VIEW intent. A
                // launched or failed intent returns true, so the web view does not load the URL
                // itself. Empty URLs, http(s) links and a view without a context return false and
                // load normally.
                if (!url!!.startsWith("http") && !url.startsWith("https") && view != null) {
                    try {
                        val context = view.context
                        if (context != null) {
                            //外部通过Intent浏览器跳转
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            context.startActivity(intent)
                            return true
                        }
                    } catch (e: Exception) {
                        Logger.e(TAG, e.message)
                        return true
                    }

                }
            }
            return false
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            if (view != null) {
                val title = view.title
                // Skips empty titles and any containing "http", such as a title that is only the
                // page URL, so the toolbar keeps its last readable title.
                if (!TextUtils.isEmpty(title) && !title.contains("http")) {
                    setTitle(title)
                }
            }

        }
    }

    /**
     * Chrome client that also feeds received titles to the toolbar and turns the page's file input
     * into a photo pick.
     */
    private inner class WebViewChromeClient : HWebChromeClient() {

        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            if (!TextUtils.isEmpty(title)) {

                if (!title!!.contains("http")) {
                    setTitle(title)
                }
            }
        }

        /**
         * Stores the callback for getPhotoUtil's listener or onActivityResult to answer. Without a
         * picker it answers null at once so the page is not left waiting. Both paths return true,
         * telling the web view the request was taken.
         */
        override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            h5FilePathCallback = filePathCallback
            val picker = getPhotoUtil()
            if (picker == null) {
                h5FilePathCallback = null
                filePathCallback?.onReceiveValue(null)
                return true
            }
            picker.pickImage()
            return true
        }
    }

    /**
     * Visible: the back arrow shows, and menu_img shows the close icon. Hidden: both are gone,
     * leaving the toolbar with no close control.
     */
    override fun setBackButtonVisible(isVisible: Boolean) {
        Logger.d(TAG, "setBackButtonVisible isVisible = %b", isVisible)
        if (isVisible) {
            requireView().findViewById<ImageView>(R.id.btnBack).visibility = View.VISIBLE
            requireView().findViewById<ImageView>(R.id.menu_img).setImageResource(R.drawable.miwo_pop_ups_close)
            requireView().findViewById<ImageView>(R.id.menu_img).visibility = View.VISIBLE
        } else {
            requireView().findViewById<ImageView>(R.id.btnBack).visibility = View.GONE
            requireView().findViewById<ImageView>(R.id.menu_img).visibility = View.GONE
        }
    }

    /**
     * With true, it notifies the login manager and closes the host through destroy. With false, it
     * clears cached messages, the player config and the egg setting, and notifies the login
     * manager with the two flags swapped; the page stays open.
     */
    override fun quitLogin(isJumpLogin: Boolean) {
        Logger.d(TAG, "quitLogin isJumpLogin = %b", isJumpLogin)
        if (isJumpLogin) {
            ServiceManager.get(UserComponent::class.java).loginManager.onMuteChanged(false, true)
            destroy()
        } else {
            MessageCache.getInstance().addMessages(null)
            ServiceManager.get(UserComponent::class.java).loginManager.onMuteChanged(true, false)
            ServiceManager.get(MusicService::class.java).musicContext.cleanPlayerConfig()
            //清空彩蛋开关
            ServiceManager.get(UserComponent::class.java).userSession.asset.clearEggSetting()
        }
    }

    override fun setIsCanGoBack(mIsCanGoBack: Boolean) {
        Logger.d(TAG, "setIsCanGoBack isCanGoBack = %b", mIsCanGoBack)
        this.mIsCanGoBack = mIsCanGoBack
    }

    /**
     * The back arrow first tries in-page back handling and closes the host only when nothing
     * consumed the press; the close icon always closes.
     */
    override fun setListener() {
        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            if (!onBackPressed()) {
                destroy()
            }
        }
        requireView().findViewById<ImageView>(R.id.menu_img).setOnClickListener{
            destroy()
        }
    }

    override fun setShareType(shareType: String) {
        this.mShareType = shareType
    }


    /**
     * The share button appears only when the share URL is not empty. A tap either defers to the
     * page's shareClick() or shares natively, with mThumb as the image and mShareUrl as the link.
     */
    private fun initShareView() {
        if (!TextUtils.isEmpty(mShareUrl)) {
            requireView().findViewById<TextView>(R.id.tv_left_name).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_left_name).text = getString(R.string.common_menu_share)
            requireView().findViewById<TextView>(R.id.tv_left_name).setOnClickListener {
                if (mIsShare) {
                    requireView().findViewById<HWebView>(R.id.webView).loadUrl("javascript:shareClick()")
                } else {
                    share(mShareTitle, mContent, mThumb, mShareUrl)
                }
            }
        }
        // This runs after the listener is set, but the listener reads mContent at tap time, so the
        // default text is what gets shared.
        if (TextUtils.isEmpty(mContent)) {
            mContent = getString(R.string.skin_common_share_content)
        }
    }

    /**
     * Builds a ShareParam and shows the share dialog. It shows at once with the launcher icon when
     * imageUrl is empty, or else after Glide loads the image. For share type "0" with a saved
     * bitmap, the dialog gets share type 2 and the local file path instead of the remote image
     * URL.
     */
    override fun share(shareTitle: String, content: String, imageUrl: String, siteUrl: String) {
        // Created on first use and reused for later shares.
        if (mShareManager == null) {
            mShareManager = ShareDialogManager(activity)
        }
        val file = Environment.getExternalStorageDirectory()
        val storePath = file.absolutePath + File.separator + AppConfig.appName + File.separator + "sharePicture"
        // The millisecond stamp gives each share its own file, e.g. <external storage>/<app
        // name>/sharePicture/1234_share.jpg.
        val filePath = storePath + File.separator + System.currentTimeMillis() + "_share.jpg"
        val param = ShareParam()
        param.setTitle(shareTitle)
        param.setText(content)
        param.siteUrl = siteUrl
        if (TextUtils.isEmpty(imageUrl)) {
            param.setImageUrl(ImageUrls.getLauncherIconUrl())
            mShareManager?.showVoiceShare(param)
        } else {
            (Glide.with(context).load(imageUrl))
                    .asBitmap()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(bitmap: Bitmap?, glideAnimation: GlideAnimation<in Bitmap>?) {
                            Logger.i(TAG, "glide  onResourceReady")
                            // A null or recycled bitmap ends here without showing the dialog.
                            if (bitmap == null || bitmap.isRecycled) {
                                return
                            }
                            val isSaveImage = mPresenter.saveImage(bitmap, storePath, filePath)
                            if ("0" == mShareType && isSaveImage) {
                                param.setShareType(2)
                                param.setImageUrl(filePath)
                            } else {
                                param.setImageUrl(imageUrl)
                            }
                            mShareManager?.showVoiceShare(param)
                        }

                        // A failed load still shows the dialog, with the launcher icon in place of
                        // the image.
                        override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                            super.onLoadFailed(e, errorDrawable)
                            Logger.w(TAG, "glide  onLoadFailed")
                            param.setImageUrl(ImageUrls.getLauncherIconUrl())
                            mShareManager?.showVoiceShare(param)
                        }
                    })
        }
    }

    /**
     * Only forwards to the host's listener, and with none set nothing happens. XWebViewActivity
     * finishes and XWebViewDialogFragment dismisses in response.
     */
    override fun destroy() {
        mOnDestroyListener?.onDestroy()
    }

    /**
     * Opens the given title and URL in a new XWebViewActivity.
     */
    override fun onOpenPage(title: String, url: String) {
        ARouter.getInstance().build("/common/webview/XWebViewActivity")
                .withString("title", title)
                .withString("url", url)
                .navigation()
    }

    /**
     * Hands the URI to whatever activity handles ACTION_VIEW for it.
     */
    override fun onOpenPageByUri(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        startActivity(intent)
    }

    /**
     * Routes an in-app URI through RouterHelper; parse or routing exceptions are printed and
     * dropped.
     */
    override fun onOpenPageByRouterUri(url: String) {
        try {
            RouterHelper.route(Uri.parse(url), context, object : NavCallback() {
                override fun onArrival(postcard: Postcard) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns whether the back press was consumed; false lets the caller close the page. For
     * example, with mIsCanGoBack false, mCanLeave true and no web history, goBack returns false
     * and the back arrow calls destroy.
     */
    override fun onBackPressed(): Boolean {
        //自定义跳转逻辑
        if (mIsCanGoBack) {
            // The page handles back itself through hardwareBackPress(), so the press always counts
            // as consumed.
            loadWebUrl("javascript:hardwareBackPress()")
            return true
        }
        return when {
            mCanLeave -> {
                goBack()
            }
            else -> {
                canNotLeave()
            }
        }
    }

    /**
     * 有上一级页面，但是不能返回
     *
     * @return 是否已处理返回事件
     */
    private fun canNotLeave(): Boolean {
        // In young mode the press is always consumed, stepping back in history when there is any,
        // so back never closes the page. Otherwise this behaves like goBack.
        val canGoBack: Boolean = if (YoungModeUtils.isYoungModeOpen()) {
            if (requireView().findViewById<HWebView>(R.id.webView).canGoBack()) {
                requireView().findViewById<HWebView>(R.id.webView).goBack()
                true
            } else {
                true
            }
        } else {
            goBack()
        }
        return canGoBack
    }

    /**
     * Steps back in the web history when possible and returns true; with no history it returns
     * false.
     */
    private fun goBack(): Boolean {
        val canGoBack: Boolean
        if (requireView().findViewById<HWebView>(R.id.webView).canGoBack()) {
            requireView().findViewById<HWebView>(R.id.webView).goBack()
            canGoBack = true
        } else {
            canGoBack = false
        }
        return canGoBack
    }

    override fun onStart() {
        super.onStart()
        // PlayerData's WeChat share flag is read once and cleared, so a later onStart does not act
        // on it again.
        mIsSharing = PlayerData.getInstance().isShareWechat
        Logger.i(getString(R.string.common_menu_share), "是否开启微信分享:$mIsSharing")
        if (mIsSharing) {
            mIsSharing = false
            PlayerData.getInstance().setShareWechat(false)
            // If the fragment has still not resumed 200 ms later, ShareSuccessEvent is posted,
            // provided PlayerData also marks a share.
            requireView().findViewById<HWebView>(R.id.webView).postDelayed({
                if (!mIsResume) {
                    Logger.i(getString(R.string.common_menu_share), "分享成功，留在微信")
                    if (PlayerData.getInstance().isShare) {
                        EventBus.post(LiveEvent.ShareSuccessEvent())
                    }
                }
            }, 200)
        }
    }

    override fun onPause() {
        super.onPause()
        Logger.i(getString(R.string.common_menu_share), "onPause")
        // Ends the window in which WebViewPresenter runs page events.
        mIsResume = false
        requireView().findViewById<HWebView>(R.id.webView).onPause()
    }

    override fun onResume() {
        super.onResume()
        Logger.i(getString(R.string.common_menu_share), "onResume")
        // Each resume starts again with native sharing until the page reports otherwise through
        // onShareCallback.
        mIsShare = false
        mIsResume = true
        requireView().findViewById<HWebView>(R.id.webView).onResume()
    }

    override fun onStop() {
        super.onStop()
        Logger.i(getString(R.string.common_menu_share), "onStop")
    }

    /**
     * Uses the nullable view because it may already be gone. The web view is cleared and destroyed
     * before the superclass drops the view.
     */
    override fun onDestroyView() {
        val webView = view?.findViewById<HWebView>(R.id.webView)
        if (webView != null) {
            webView.clearHistory()
            webView.removeAllViews()
            webView.clearCache(true)
            webView.destroy()
        }
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets PlayerData's share flag so it does not carry over to the next page.
        PlayerData.getInstance().setShare(false)
    }


    /**
     * Reloads the current page; the hosts call this from IXWebView.refresh.
     */
    fun refresh() {
        val webView = requireView().findViewById<HWebView>(R.id.webView)
        if (webView != null) {
            webView.reload()
        }
    }

    /**
     * Creates the sync manager before use, then clears the web cache and every cookie. Lollipop
     * and later flush the cookie store; older versions sync through CookieSyncManager.
     */
    private fun clearCache() {
        CookieSyncManager.createInstance(BaseApp.gContext)
        requireView().findViewById<HWebView>(R.id.webView).clearCache(true)
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeSessionCookies(null)
        cookieManager.removeAllCookie()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush()
        } else {
            CookieSyncManager.getInstance().sync()
        }
    }

    private fun getDomain(): String {
        val host = Uri.parse(mUrl).host ?: ""
        return if (isHostInDomain(host, "h5-site.example")) {
            ".h5-site.example"
        } else if (isHostInDomain(host, "mobile-site.example")) {
            "m.mobile-site.example"
        } else {
            ".main-site.example"
        }
    }

    /**
     * Strips leading dots from the domain and lowercases both sides; the host must equal the
     * domain or end with a dot plus the domain. So a.h5-site.example matches .h5-site.example,
     * xh5-site.example does not, and an empty host never matches.
     */
    private fun isHostInDomain(host: String, domain: String): Boolean {
        val d = domain.trimStart('.').toLowerCase()
        val h = host.toLowerCase()
        return h.isNotEmpty() && (h == d || h.endsWith(".$d"))
    }

    /**
     * The account key cookie is set only when the page's host is inside the chosen domain, while
     * the version cookie is set every time. For example, host other.org maps to
     * .main-site.example, does not match, and gets only the version cookie.
     */
    private fun initCookie() {
        val userSession = ServiceManager.get(UserComponent::class.java).userSession
        val host = Uri.parse(mUrl).host ?: ""
        if (isHostInDomain(host, getDomain())) {
            synCookies("miza-key=${userSession.accountKey};domain=${getDomain()};path=/")
        }
        synCookies("Version=${UpdateManager.getVersionName(Kerry.getContext())};domain=${getDomain()};path=/")
    }

    /**
     * Each cookie is stored for mUrl with cookies accepted. It is then flushed on Lollipop and
     * later and synced in every case.
     */
    private fun synCookies(cookie: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setCookie(mUrl, cookie)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            cookieManager.flush()
        }
        CookieSyncManager.getInstance().sync()
    }

    /**
     * Null-safe on the text view; a null title clears the text.
     */
    private fun setTitle(title: String?) {
        val txtTitle = requireView().findViewById<TextView>(R.id.txtTitle)
        txtTitle?.setText(title)
    }

    private fun getUri(uri: String): String {
        var urlStr = uri
        try {
            val u = Uri.parse(uri)
            val b = u.getBooleanQueryParameter("t", false)
            if (!b) {
                u.buildUpon().appendQueryParameter("t", System.currentTimeMillis().toString())
                urlStr = u.toString()
            }
        } catch (e: Exception) {
            Logger.e(TAG, e.message)
        }

        return urlStr
    }

    /**
     * Hook that the host container sets so that destroy can close it.
     */
    interface OnDestroyListener {
        fun onDestroy()
    }

    fun setOnDestroyListener(onDestroyListener: OnDestroyListener) {
        this.mOnDestroyListener = onDestroyListener
    }

    /**
     * Builds the picker lazily, only when the context is a support-library SupportActivity.
     * Otherwise it returns null, which onShowFileChooser treats as having no picker. The listener
     * answers the pending file chooser with the picked URI.
     */
    fun getPhotoUtil(): PhotoPicker? {
        if (photoUtil == null && context is SupportActivity) {
            photoUtil = PhotoPicker(context as SupportActivity, object : PhotoPicker.OnPhotoUriListener {

                override fun onPhotoUri(uri: Uri) {
                    val callback = h5FilePathCallback
                    h5FilePathCallback = null
                    callback?.onReceiveValue(arrayOf(uri))
                }
            })
        }
        return photoUtil
    }


    /**
     * The result goes to the picker first, which may answer through onPhotoUri. Any result other
     * than RESULT_OK then answers the page with null, so the request is not left pending.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        getPhotoUtil()?.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) {
            val callback = h5FilePathCallback
            h5FilePathCallback = null
            callback?.onReceiveValue(null)
        }
    }
}
