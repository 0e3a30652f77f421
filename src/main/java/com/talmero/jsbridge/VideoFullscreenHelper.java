/*
 * Shows a page's custom view fullscreen by layering it in a black, touch-absorbing container over
 * the activity's decor view, and removes it when the page hides it. JsChromeClient drives it
 * through onShowCustomView2 and onHideCustomView2, which map to enterFullscreen and
 * exitFullscreen; uploadFile, onReceivedTitle2 and onJsAlert2 do nothing. The activity and WebView
 * are held weakly, and customView serves as the fullscreen-active flag that enter and exit share.
 */
package com.talmero.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebView;

import java.lang.ref.WeakReference;

public class VideoFullscreenHelper implements JsChromeClient.ChromeClientCallback{
    private IX5WebChromeClient.CustomViewCallback customViewCallback;
    private FrameLayout fullscreenContainer;
    /**
     * Non-null exactly while fullscreen is shown; enterFullscreen refuses a second view while it
     * is set.
     */
    private View customView;
    private WeakReference<WebView> webViewRef;
    /**
     * Starts as an empty reference so get() returns null, rather than the field being null, when
     * no activity is passed.
     */
    private WeakReference<Activity> activityRef = new WeakReference<>(null);

    private FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);

    public VideoFullscreenHelper(Activity activity, WebView webView) {
        if (activity != null) {
            activityRef = new WeakReference<>(activity);
        }

        this.webViewRef = new WeakReference<>(webView);
    }

    @Override
    public View getVideoLoadingProgressView2() {
        Activity activity = activityRef.get();
        if (activity == null) {
            return null;
        }
        // Empty full-size frame used as the loading view; without an activity null is returned and
        // JsChromeClient passes that null on.
        FrameLayout frameLayout = new FrameLayout(activity);
        frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return frameLayout;
    }


    @Override
    public void uploadFile(ValueCallback<Uri> callback) {
        //Empty implementation.
    }

    @Override
    public void onReceivedTitle2(WebView view, String title) {
        //Empty implementation.
    }

    @Override
    public boolean onJsAlert2(WebView webView, String url, String message, JsResult jsResult) {
        //Empty implementation.
        return false;
    }

    @Override
    public void onHideCustomView2() {
        exitFullscreen();
    }

    @Override
    public void onShowCustomView2(View view, IX5WebChromeClient.CustomViewCallback callback) {
        enterFullscreen(view, callback);
    }

    static class FullscreenContainer extends FrameLayout {

        public FullscreenContainer(Context context) {
            super(context);
            setBackgroundColor(context.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            // Consumes every touch so taps do not reach the page under the fullscreen layer.
            return true;
        }

    }

    private void enterFullscreen(View customView, IX5WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (this.customView != null) {
            // Only one custom view at a time: the new one is dismissed at once through its own
            // callback.
            callback.onCustomViewHidden();
            return;
        }
        Activity parentActivity = activityRef.get();
        // Without an activity nothing is shown and customView stays null; the callback is neither
        // called nor stored.
        if (parentActivity != null) {
            parentActivity.getWindow().getDecorView();
            // Decor view is cast to FrameLayout so the container can cover the whole window.
            FrameLayout decorView = (FrameLayout) parentActivity.getWindow().getDecorView();
            fullscreenContainer = new FullscreenContainer(parentActivity);
            fullscreenContainer.addView(customView, layoutParams);
            decorView.addView(fullscreenContainer, layoutParams);
            this.customView = customView;
            // false means go fullscreen: setFullscreenFlag sets FLAG_FULLSCREEN when its argument
            // is false.
            setFullscreenFlag(false);
            this.customViewCallback = callback;
        }

    }

    /**
     * 退出全屏
     */
    private void exitFullscreen() {

        // If the activity or WebView has been collected, everything is left in place and the page
        // is not told the view was hidden.
        if(customView == null || activityRef.get() == null || webViewRef.get() == null) {
            return;
        }
        setFullscreenFlag(true); //显示状态栏
        FrameLayout decorView = (FrameLayout) activityRef.get().getWindow().getDecorView();
        decorView.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // The page is told the view is gone only after the container is removed and the state
        // cleared.
        customViewCallback.onCustomViewHidden();
        webViewRef.get().setVisibility(View.VISIBLE);
    }

    private void setFullscreenFlag(boolean fullscreen) {
        // The mask limits the change to FLAG_FULLSCREEN: true clears it (flag 0), false sets it;
        // both callers check the activity first, since an empty reference would throw.
        int flag = fullscreen ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        this.activityRef.get().getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
