package com.lansabex.widget;

import android.webkit.WebViewClient;

/**
 * Page client base of HWebView screens.
 */
public class HWebViewClient extends WebViewClient {
}
