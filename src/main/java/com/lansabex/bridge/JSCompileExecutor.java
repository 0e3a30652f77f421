/*
 * Evaluates a script in the given web view and passes its result to an optional callback; below
 * API 19 it reports a JSError without running anything.
 */
package com.lansabex.bridge;

import android.os.Build;
import android.webkit.ValueCallback;

import com.lansabex.bridge.type.JSError;
import com.lansabex.bridge.type.JSReturnCallback;
import com.lansabex.widget.HWebView;

/**
 * Runs a script in the page and hands its value (JSON text) to the callback.
 */
public class JSCompileExecutor {
    public static void compileJS(HWebView webView, final JSReturnCallback callback, String js) {
        // evaluateJavascript exists only from KitKat, so older systems get the error at once.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            if (callback != null) {
                callback.returnCallback(null, new JSError("evaluateJavascript needs API 19"));
            }
            return;
        }
        // Must be called on the UI thread. The value arrives there later as JSON text, such as
        // "null" for an undefined result, and the error passed along is then null.
        webView.evaluateJavascript(js, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
                if (callback != null) {
                    callback.returnCallback(value, null);
                }
            }
        });
    }
}
