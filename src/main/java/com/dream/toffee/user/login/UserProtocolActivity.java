/*
 * Shows a web page chosen by the int extra "user" inside a WebView, with a title, a load progress
 * bar and a back button. setView reads the extras and then sets the title, the user agent and the
 * URL in that order. It relies on findView having already bound the views through ButterKnife. The
 * URL comes from WebUrlProvider for codes 0, 1 and 4 and from the "payUrl" extra for codes 2 and
 * 3. Certificate errors during loading become an alert dialog whose one button cancels the load.
 */
package com.dream.toffee.user.login;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.support.annotation.NonNull;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dream.toffee.modules.user.R;
import com.lansabex.utils.ActivityStatusBar;
import com.dalsarel.Kerry;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.ui.mvp.MVPBaseActivity;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.galdador.xhx.serviceapi.app.env.WebUrlProvider;

import java.util.Locale;

/**
 * Privacy Policy
 *
 */

@Route(path = "/login/UserProtocolActivity")
public class UserProtocolActivity extends MVPBaseActivity{

    /**
     * Copied from the intent in setView; used as the page address only for codes 2 and 3.
     */
    private String payUrl;
    /**
     * Address passed to loadUrl; reset to an empty string at the start of initWebView.
     */
    private String url;

    @BindView(R.id.wv_webview)
    WebView mWebView;
    @BindView(R.id.tv_detail_title)
    TextView mTitile;
    @BindView(R.id.pb_web_loading)
    ProgressBar mPbLoading;



    @NonNull
    @Override
    protected MvpPresenter createPresenter()
    {
        return null;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.user_activity_user_protocol;
    }

    @Override
    public void findView() {
        // Must run before setView, which uses mWebView and mTitile.
        ButterKnife.bind(this);
        ActivityStatusBar.setDrakStatusBar(this);
    }

    @Override
    public void setView() {
        // Defaults to 0 when the extra is absent, which selects the user protocol page.
        int intExtra = getIntent().getIntExtra("user", 0);
        payUrl = getIntent().getStringExtra("payUrl");
        updateTitle(intExtra);
        initWebSettings();
        initWebView(intExtra);
    }

    private void initWebSettings() {
        WebSettings ws = mWebView.getSettings();
        // Keeps the WebView's default agent and appends a space, the app name and a slash. A
        // default agent D becomes "D Name/", where Name is AppConfig.appName.
        ws.setUserAgentString(ws.getUserAgentString() + " " + AppConfig.appName +  "/");
    }

    @Override
    public void setListener() {

    }

   @OnClick(R.id.iv_privacy_back)
   public void onBack(){
       finish();
   }

    private void updateTitle(int from) {
        // Language code of the default locale, such as "zh". Codes 0 and 1 set a title only for
        // zh, en, vi and th, and each of those branches loads the same string resource. Any other
        // language keeps the layout's title.
        String lang = Locale.getDefault().getLanguage();
        if (from == 0) {
            if ("zh".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_user_protocol));
            } else if ("en".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_user_protocol));
            } else if ("vi".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_user_protocol));
            } else if ("th".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_user_protocol));
            }
        } else if (from == 1) {
            if ("zh".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_privacy_policy));
            } else if ("en".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_privacy_policy));
            } else if ("vi".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_privacy_policy));
            } else if ("th".equals(lang)) {
                mTitile.setText(getResources().getString(R.string.login_privacy_policy));
            }
        } else if (from == 2) {
            // Literal text rather than a resource. Code 3 has no branch, so a page opened with 3
            // keeps the layout title.
            mTitile.setText("Pay");
        } else if (from == 4) {
            mTitile.setText(getResources().getString(R.string.login_children_privacy));
        }

    }

    private void initWebView(int from) {
        // Any code outside 0 to 4 leaves the address empty.
        url = "";
        switch (from) {
            case 0:
                url = WebUrlProvider.INSTANCE.getUserProtocolUrl();
                break;
            case 1:
                url = WebUrlProvider.INSTANCE.getPrivacyUrl();
                break;
            case 2:
            case 3:
                url = payUrl;
                break;
            case 4:
                url = WebUrlProvider.INSTANCE.getChildrenAgreementUrl();
                break;
            default:
                break;
        }
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                mPbLoading.setProgress(newProgress);
                // The bar hides only at exactly 100 and shows again for any lower value, so a new
                // navigation brings it back.
                if (newProgress == 100) {
                    mPbLoading.setVisibility(View.GONE);
                } else {
                    mPbLoading.setVisibility(View.VISIBLE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });

        // Enabled before loadUrl, so the first page already runs scripts.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(url);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                // Built on this activity; if show() throws, the exception is logged and the
                // load is cancelled.
                AlertDialog.Builder builder = new AlertDialog.Builder(UserProtocolActivity.this);
                String message = "SSL Certificate error.";
                // Only the primary error picks the text; codes not listed keep the generic
                // message.
                switch (error.getPrimaryError()) {
                    case SslError.SSL_UNTRUSTED:
                        message = "The certificate authority is not trusted.";
                        break;
                    case SslError.SSL_EXPIRED:
                        message = "The certificate has expired.";
                        break;
                    case SslError.SSL_IDMISMATCH:
                        message = "The certificate Hostname mismatch.";
                        break;
                    case SslError.SSL_NOTYETVALID:
                        message = "The certificate is not yet valid.";
                        break;
                    default:
                        break;
                }
                builder.setTitle("SSL Certificate Error");
                builder.setMessage(message);
                // The dialog's only button calls cancel on the handler. Nothing in this client
                // tells the handler to proceed.
                builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        handler.cancel();
                    }
                });
                final AlertDialog dialog = builder.create();
                try {
                    dialog.show();
                } catch (Exception e) {
                    EventBus.log("UserProtocolActivity",e.toString());
                    handler.cancel();
                }
            }
        });
    }

}
