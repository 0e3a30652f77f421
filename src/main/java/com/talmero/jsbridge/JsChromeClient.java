/*
 * Extends the X5 WebChromeClient to log console messages and forward alert, title, file-chooser
 * and custom-view events to an optional ChromeClientCallback. With no callback set, each override
 * falls back to the default handling or only logs. For custom-view show and hide the default
 * handling runs first, then the callback's onShowCustomView2 or onHideCustomView2 is called.
 */
package com.talmero.jsbridge;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;

import com.tencent.smtt.export.external.interfaces.ConsoleMessage;
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class JsChromeClient extends WebChromeClient {

    /**
     * Optional; every use checks it for null, so it may be set, replaced or never set.
     */
    private ChromeClientCallback chromeClientCallback;

    public JsChromeClient() {

    }

    public void setChromeClientCallback(ChromeClientCallback chromeClientCallback) {
        this.chromeClientCallback = chromeClientCallback;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        if (chromeClientCallback != null) {
            // The callback's boolean is ignored; the result always comes from super, so the
            // callback cannot mark the alert as handled.
            chromeClientCallback.onJsAlert2(view, url, message, result);
        }
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {

        // Logs message text, line number and level only; the source id is left out.
        Log.i("JSChromeClient", "javascript console:" + consoleMessage.message() + "," + "lineNumber=" + consoleMessage.lineNumber() + ",messageLevel=" + consoleMessage.messageLevel());

        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        Log.v("JSChromeClient", "webdev, title = " + title + ", mChromeClientCallback = " + chromeClientCallback);
        // Default handling runs before the callback sees the title.
        super.onReceivedTitle(view, title);

        if (chromeClientCallback != null) {
            chromeClientCallback.onReceivedTitle2(view, title);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // acceptType and capture are dropped; only the value callback reaches the host.
        Log.i("JSChromeClient", "call openFileChooser GTE JellyBean.");
        this.uploadFile(uploadFile);
    }

    private void uploadFile(ValueCallback<Uri> uploadMsg) {
        Log.i("JSChromeClient", "webdev, uploadFile = " + uploadMsg);
        if (chromeClientCallback != null) {
            chromeClientCallback.uploadFile(uploadMsg);
        }
    }

    @Override
    public Bitmap getDefaultVideoPoster() {
        return super.getDefaultVideoPoster();
    }

    @Override
    public View getVideoLoadingProgressView() {
        // With a callback set, its view fully replaces the default loading view, even when it
        // returns null.
        if (chromeClientCallback != null) {
            return chromeClientCallback.getVideoLoadingProgressView2();
        } else {
            return super.getVideoLoadingProgressView();
        }
    }

    @Override
    public void onShowCustomView(View view, IX5WebChromeClient.CustomViewCallback customViewCallback) {
        // Default handling runs before the host gets the view.
        super.onShowCustomView(view, customViewCallback);

        Log.v("JSChromeClient", "webdev, onShowCustomView1 view = " + view);
        if (chromeClientCallback != null) {
            chromeClientCallback.onShowCustomView2(view, customViewCallback);
        }
    }

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    @Override
    public void onShowCustomView(View view, int requestedOrientation, IX5WebChromeClient.CustomViewCallback callback) {

        // Runtime check matching the annotation; below API 14 the call is ignored entirely,
        // callback included.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            super.onShowCustomView(view, requestedOrientation, callback);

            if (chromeClientCallback != null) {
                chromeClientCallback.onShowCustomView2(view, callback);
                // Unlike the two-argument variant, this one logs only when a callback is set.
                Log.v("JSChromeClient", "webdev, onShowCustomView2 view = " + view);
            }
        }
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();

        Log.v("JSChromeClient", "webdev, onHideCustomView");

        if (chromeClientCallback != null) {
            chromeClientCallback.onHideCustomView2();
        }
    }

    /**
     * Host-side hooks called from the overrides above; onShowCustomView2 serves both show
     * variants, and the requested orientation is not passed on.
     */
    public interface ChromeClientCallback {

        /**
         * The returned view replaces the default loading view whenever a callback is set.
         */
        View getVideoLoadingProgressView2();

        /**
         * Called when the page asks to choose a file to upload.
         * @param callback
         */
        void uploadFile(ValueCallback<Uri> callback);

        /**
         * 通知更新title
         * @param view
         * @param title
         */
        void onReceivedTitle2(WebView view, String title);

        /**
         * Called when the page shows a JavaScript alert, before the default handling.
         */
        boolean onJsAlert2(WebView webView, String url, String message, JsResult jsResult);

        /**
         * Notify the host application that the current page would
         * like to show a custom View.
         * @param view is the View object to be shown.
         * @param callback is the callback to be invoked if and when the view is dismissed.
         */
        void onShowCustomView2(View view, IX5WebChromeClient.CustomViewCallback callback);

        /**
         * Notify the host application that the current page would
         * like to hide its custom view.
         */
        void onHideCustomView2();
    }
}
