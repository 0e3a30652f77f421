/*
 * Callback set for a web view's page life cycle: URL overrides, request interception, load errors,
 * and page start and finish.
 */
package com.talmero;

import android.graphics.Bitmap;

import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;

/**
 * Hears the page events of a WebViewLayout; a non-null interceptRequest answer replaces the
 * request.
 */
public interface WebViewClientListener {
    void onOverrideUrl(WebView view, String url);

    /**
     * Two forms of the same hook, one keyed by the URL string and one by the request object.
     */
    WebResourceResponse interceptRequest(WebView view, String url);

    WebResourceResponse interceptRequest(WebView view, WebResourceRequest request);

    void onReceivedError(WebView view, int errorCode, String description, String failingUrl);

    void onPageStarted(WebView view, String url, Bitmap favicon);

    void onPageFinished(WebView view, String url);
}
