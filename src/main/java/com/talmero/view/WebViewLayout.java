/*
 * Wraps a Tencent SDK WebView in a pull-to-refresh container and manages page loading around it.
 * Every constructor inflates the layout and configures the WebView, JS bridge, chrome client and
 * fullscreen-video helper before any other method can be called. URLs go through loadUrlIfChanged,
 * which skips a URL equal to currentUrl unless a failed page is being retried; loadUrl shows the
 * loading overlay before it starts the load. The inner WebClient then drives the shared state: it
 * records currentUrl, sets loadFailed on errors, hides or reshows the overlays, sets pageFinished,
 * and forwards events to the optional client and title listeners. After destroyWebView, the
 * methods that null-check webView do nothing.
 */
package com.talmero.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.talmero.WebViewClientListener;
import com.talmero.common.UserAgentUtil;
import com.talmero.web.JsSupportCallback;
import com.talmero.jsbridge.JsBridge;
import com.talmero.jsbridge.JsChromeClient;
import com.talmero.jsbridge.VideoFullscreenHelper;
import com.talmero.hybrid.status.ErrorView;
import com.talmero.hybrid.status.LoadingView;
import com.qualara.lib.dyhybrid.R;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.util.NetworkUtil;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class WebViewLayout extends FrameLayout {
    /**
     * Set to null by destroyWebView; several public methods check it before use.
     */
    private WebView webView;
    private SwipeRefreshLayout refreshLayout;
    private WebClient webClient;
    private JsChromeClient chromeClient;
    private WebViewTitleListener titleListener;
    private WebViewClientListener clientListener;
    private JsBridge jsBridge = null;
    private ErrorView errorView;
    private LoadingView loadingView;
    /**
     * Last URL loaded here or reported by the WebClient; loadUrlIfChanged compares against it to
     * skip repeat loads, and the error view's retry reloads it.
     */
    private String currentUrl;
    private VideoFullscreenHelper videoHelper;
    /**
     * Set by onReceivedError and cleared when a load or reload starts; onPageFinished reads it to
     * bring the error view back after hiding all overlays.
     */
    private boolean loadFailed = false;
    /**
     * Becomes true once any page finishes without error and is never reset; offline
     * pull-to-refresh shows the error view only while it is still false.
     */
    private boolean pageFinished = false;
    private boolean initialized = true;

    public WebViewLayout(@NonNull Context context) {
        super(context);
        initViews();
    }

    public WebViewLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public WebViewLayout(@NonNull Context context, @Nullable  AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Inflation has to come first because the lookups below search the inflated layout, and
     * initWebView needs webView to be non-null.
     */
    private void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.common_layout_web_view, this);
        refreshLayout = findViewById(R.id.layout_refresh);
        refreshLayout.setOnRefreshListener(refreshListener);
        // Pull-to-refresh starts disabled and nothing in this class enables it again.
        refreshLayout.setEnabled(false);
        webView = findViewById(R.id.webview_wb);
        setVerticalScrollBar(false);
        // Remote debugging of web contents is turned on only for debuggable builds on API 19 and
        // up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
        initWebView();
    }

    /**
     * 销毁webView实例
     */
    public void destroyWebView() {
        // Detaches the WebView from its parent before destroying it, then drops the reference so
        // that null-checked calls become no-ops.
        if (webView != null) {
            ViewGroup viewGroup = (ViewGroup) webView.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
    }

    /**
     * 设置JS交互回调
     *
     * @param jsSupportCallback
     */
    public void setJsSupportCallback(JsSupportCallback jsSupportCallback) {
        // jsBridge is assigned during construction and never cleared, so the callback is forwarded
        // whenever this is called, even after destroyWebView.
        if (jsBridge != null) {
            jsBridge.setHost(jsSupportCallback);
        }
    }

    /**
     * 获取webView实例对象
     *
     * @return
     */
    public WebView getWebView() {
        return webView;
    }

    private void initWebView() {
        // The bridge is bound to webView here, before any page can load.
        jsBridge = new JsBridge(webView);
        webClient = new WebClient();
        webView.setWebViewClient(webClient);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);

        //5.0以上混合内容兼容模式：允许http图片，禁止http脚本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // Keeps the engine's default agent and appends the app's string after a space; for
        // example, default "X" and app string "Y" give "X Y".
        String oldAgent = webView.getSettings().getUserAgentString();
        String temp = UserAgentUtil.getUserAgent();
        webView.getSettings().setUserAgentString(oldAgent + " " + temp);

        //各种JS交互辅助类
        chromeClient = new JsChromeClient();
        webView.setWebChromeClient(chromeClient);

        // getActivity() is null when the context is not an Activity, and that null is what the
        // helper receives; the helper is then registered as the chrome client's callback.
        videoHelper = new VideoFullscreenHelper(getActivity(), webView);
        chromeClient.setChromeClientCallback(videoHelper);
        initCacheMode();
    }

    @SuppressLint("ObsoleteSdkInt")
    private void initCacheMode() {
        //启用缓存模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            webView.getSettings().setCacheMode(-1);
        } else {
            webView.getSettings().setCacheMode(0);
        }
    }

    /**
     * 注册WebView事件回调
     * @param listener
     */
    public void setWebViewListener(WebViewTitleListener listener) {
        this.titleListener = listener;
    }

    public void setWebViewClientListener(WebViewClientListener listener) {
        this.clientListener = listener;
    }

    /**
     * 强制重新加载页面.
     */
    public void reloadPage() {
        // Clears loadFailed before reloading so that onPageFinished does not reshow the error view
        // for the earlier failure; currentUrl and the loading overlay are left as they are.
        if (webView != null) {
            loadFailed = false;
            webView.reload();
        }
    }

    /**
     * 通过url加载网页。传入的是正常的url地址。
     *
     * @param url
     */
    public void setUrl(String url) {
        // Same as loadUrlIfChanged with reloadFailed false, so setting the URL already shown does
        // nothing.
        loadUrlIfChanged(url, false);
    }


    /**
     * 如果URL有变化则重新加载
     *
     * @param webUrl
     * @param reloadFailed 是否是重新加载失败的页面
     */
    public void loadUrlIfChanged(String webUrl, boolean reloadFailed) {
        if (webView != null) {
            if (TextUtils.isEmpty(webUrl)) {
                // A null or empty URL only shows a long toast, even when retrying, and nothing
                // loads.
                Toast.makeText(getContext(), getResources().getString(R.string.common_web_null_error), Toast.LENGTH_LONG).show();
                Log.i("WebViewLayout", "setUrl, url is nulll");
                return;
            }
            // A retry loads even when the URL equals currentUrl. Otherwise an equal URL is
            // skipped: setUrl("a") twice loads once, and so does setUrl on a URL the WebClient
            // already recorded from navigation or onPageFinished.
            if (reloadFailed) {
                loadUrl(webUrl);
            } else {
                if (!webUrl.equals(currentUrl)) {
                    loadUrl(webUrl);
                }
            }
        }
    }

    public void setVerticalScrollBar(boolean isEnable) {
        if (webView != null) {
            webView.setVerticalScrollBarEnabled(isEnable);
            webView.setVerticalFadingEdgeEnabled(isEnable);
        }
    }

    /**
     * 通过url加载网页。传入的是正常的url地址。
     *
     * @param url
     */
    private void loadUrl(String url) {
        Log.i("WebViewLayout", "loadUrl, url = " + url);
        if (webView != null) {
            // The overlay is shown and currentUrl is recorded before the load starts, so a repeat
            // call for the same URL is skipped while this load is in progress.
            showLoading(R.string.common_loading);
            currentUrl = url;
            webView.loadUrl(url);
            loadFailed = false;
        }
    }

    public String getCurrentUrl() {
        return currentUrl;
    }

    /**
     * 加载网页的过程
     */
    public void showLoading(int tipResId) {
        // The loading view is created and added to status_layout only once, and its tip is set
        // only then, so tipResId values from later calls are ignored.
        FrameLayout statusLayout = findViewById(R.id.status_layout);
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            loadingView.setTip(tipResId);
            statusLayout.addView(loadingView);
        }
        loadingView.setVisibility(VISIBLE);
    }

    /**
     * 加载网页出现错误时显示错误页面
     */
    public void showErrorView() {
        // Created once and reused; the click handler reads currentUrl at click time and passes
        // reloadFailed true, so the same URL reloads even though it has not changed.
        FrameLayout statusLayout = findViewById(R.id.status_layout);
        if (errorView == null) {
            errorView = new ErrorView(getContext());
            errorView.setListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadUrlIfChanged(currentUrl, true);
                }
            });
            statusLayout.addView(errorView);
        }
        errorView.setVisibility(VISIBLE);
    }

    /**
     * 隐藏加载中和错误状态View
     */
    public void hideStatusViews() {
        // Either view may not exist yet, hence the checks; the views are hidden with GONE rather
        // than removed, so the show methods reuse them.
        if (errorView != null) {
            errorView.setVisibility(GONE);
        }

        if (loadingView != null) {
            loadingView.setVisibility(GONE);
        }
    }

    /**
     * 下拉刷新事件
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Offline: shows the error view only if no page has finished yet, then stops the
            // spinner after 500 ms. Online: removes the download listener and reloads, and
            // onPageFinished stops the spinner.
            if (!NetworkUtil.isNetworkAvailable(BaseApp.getContext())) {
                if (!pageFinished) {
                    showErrorView();
                }
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.setRefreshing(false);
                    }
                }, 500);
            } else {
                // Here this is the anonymous listener, not the layout.
                Log.i("WebViewLayout", "webdev, WebViewClient onPullDownToRefresh url = " + currentUrl + ", this = " + this);
                if (webView != null) {
                    webView.setDownloadListener(null);
                }
                reloadPage();
            }
        }
    };

    /**
     * webClient用于处理webview事件回调.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public class WebClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urlStr) {
            super.shouldOverrideUrlLoading(view, urlStr);
            if (clientListener != null) {
                clientListener.onOverrideUrl(view, urlStr);
            }
            if (!TextUtils.isEmpty(urlStr) && !urlStr.startsWith("http")
                    && !urlStr.startsWith("https")) {
                try {
                    if (getActivity() != null) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlStr));
                        getActivity().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    Log.e("WebViewLayout", e.getMessage());
                }
                return super.shouldOverrideUrlLoading(view, urlStr);
            } else {
                if (!TextUtils.isEmpty(urlStr) && (urlStr.startsWith("http")
                        || urlStr.startsWith("https"))) {
                    currentUrl = urlStr;
                }
                Log.i("WebViewLayout", "shouldOverrideUrlLoading load web url = " + urlStr);
            }
            return false;
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (clientListener != null) {
                WebResourceResponse response = clientListener.interceptRequest(view, url);
                if (response != null) {
                    return response;
                }
            }
            if (!TextUtils.isEmpty(url) && Uri.parse(url).getScheme() != null) {
                String scheme = Uri.parse(url).getScheme().trim();
                WebResourceResponse response = interceptCustomUrl(scheme, url);
                if (response != null) {
                    return response;
                }
            }
            return super.shouldInterceptRequest(view, url);
        }

        @SuppressLint("NewApi")
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            if (clientListener != null) {
                WebResourceResponse response = clientListener.interceptRequest(view, request);
                // 返回response不为null时，WebView不再重新请求,否则WebView会去重新请求资源
                if (response != null) {
                    return response;
                }
            }
            if (request != null && request.getUrl() != null) {
                if (request.getMethod().equalsIgnoreCase("get")) {
                    String scheme = request.getUrl().getScheme().trim();
                    WebResourceResponse response = interceptCustomUrl(scheme, request.getUrl().toString());
                    if (response != null) {
                        return response;
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        /**
         * 拦截请求
         * @param scheme 根据不同的scheme可以处理对应的资源请求
         * @param urlPath
         * @return null 不拦截，否则返回本地拦截的资源Response
         */
        private WebResourceResponse interceptCustomUrl(String scheme, String urlPath) {
            Log.i("WebViewLayout", "url : " + urlPath);
            WebResourceResponse webResourceResponse = null;
            if (NetworkUtil.isWifi()) {
            }
            return webResourceResponse;
        }

        /**
         * 网页加载资源时回调.
         *
         * @param view
         * @param url
         */
        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.i("WebViewLayout", "onLoadResource url = " + url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Log.e("WebViewLayout", "onReceivedError errorCode:" + errorCode + ",description:" + description + ",failingUrl:" + failingUrl);
            view.clearView();
            loadFailed = true;
            showErrorView();
            if (clientListener != null) {
                clientListener.onReceivedError(view, errorCode, description, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError sslError) {
            super.onReceivedSslError(view, handler, sslError);
            Log.e("WebViewLayout", "onReceivedSslError:" + sslError);
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (clientListener != null) {
                clientListener.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The URL the page finished on replaces currentUrl, so a later setUrl with that URL is
            // skipped.
            currentUrl = url;
            Log.i("WebViewLayout", "web onPageFinished url = " + url);
            hideStatusViews();
            if (titleListener != null && !TextUtils.isEmpty(view.getTitle())
                    && !TextUtils.isEmpty(url)
                    && view != null && !url.contains(view.getTitle())) {
                titleListener.onTitleChanged(view.getTitle());
            }
            // hideStatusViews above cleared both overlays, so a failed load gets its error view
            // back here; only a clean load sets pageFinished.
            if (loadFailed) {
                showErrorView();
            } else {
                pageFinished = true;
            }
            // Also ends the spinner that a pull-to-refresh reload started.
            if (refreshLayout != null) {
                refreshLayout.setRefreshing(false);
            }
            if (clientListener != null) {
                clientListener.onPageFinished(view, url);
            }
            super.onPageFinished(view, url);
        }
    }

    /**
     * 监听页面标题变化
     */
    public interface WebViewTitleListener {
        void onTitleChanged(String title);
    }

    /**
     * Returns the context only when it is itself an Activity; any other context, such as a
     * wrapper, gives null, which stops shouldOverrideUrlLoading from launching external links.
     */
    public Activity getActivity() {
        if (getContext() instanceof Activity) {
            return (Activity) getContext();
        }
        return null;
    }
}
