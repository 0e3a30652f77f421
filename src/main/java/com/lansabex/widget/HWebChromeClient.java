/*
 * Routes JavaScript prompt() text to ApiBridge.callNative and returns its result to the page, and
 * can drop console messages. getInstance creates one shared instance on first call.
 */
package com.lansabex.widget;

import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lansabex.bridge.api.ApiBridge;

public class HWebChromeClient extends WebChromeClient {

    private boolean mEnableConsoleLog;

    private static HWebChromeClient mInstance = null;

    public static HWebChromeClient getInstance() {
        if (mInstance == null) {
            mInstance = new HWebChromeClient();
        }
        return mInstance;
    }

    public HWebChromeClient() {

    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (!mEnableConsoleLog) {
            // Returning true marks the message handled, so it is not logged.
            return true;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        // The confirmed string becomes prompt()'s return value, and returning true suppresses the
        // dialog.
        if (view instanceof HWebView) {
            HWebView hWebView = (HWebView) view;
            String callback = ApiBridge.callNative(hWebView, message);
            result.confirm(callback);
            return true;
        }
        result.cancel();
        return true;
    }

}
