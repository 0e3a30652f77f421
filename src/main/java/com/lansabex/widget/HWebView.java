/*
 * WebView subclass whose three constructors all run the same setup, so views built in code and
 * views inflated from XML behave alike. Each instance gets the chrome client returned by
 * HWebChromeClient.getInstance().
 */
package com.lansabex.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView of the hybrid pages: JavaScript and DOM storage on, native calls through
 * HWebChromeClient (see ApiBridge).
 */
public class HWebView extends WebView {
    public HWebView(Context context) {
        super(context);
        this.init();
    }

    public HWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public HWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init();
    }

    /**
     * Suppresses lint's warning about enabling JavaScript, which the first line of init does.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        this.getSettings().setJavaScriptEnabled(true);
        this.getSettings().setDomStorageEnabled(true);
        this.setWebChromeClient(HWebChromeClient.getInstance());
    }
}
