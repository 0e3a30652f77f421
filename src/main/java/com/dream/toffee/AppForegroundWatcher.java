/*
 * Tracks whether any of the app's activities is visible by counting activity starts and stops, and
 * updates the floating window on each switch between foreground and background. Nothing is tracked
 * until init() runs. init() makes a Kerry call, installs LivePlayDbHelper through Kerry and
 * initializes FloatWindowManager, all before it registers the callbacks. The count lives in this
 * instance, while the foreground flag is static and is written only by the callbacks.
 */
package com.dream.toffee;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dream.toffee.common.FloatWindowManager;
import com.dalsarel.Kerry;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;

public class AppForegroundWatcher {
    /**
     * Number of activities between onStart and onStop; 0 means none is visible.
     */
    private int startedActivityCount = 0;
    /**
     * Starts as true and is changed only when the count passes 0→1 or 1→0.
     */
    private static boolean appInForeground = true;

    static {
        // The library's name is not in the sources and no method here is native: a failed load
        // must not stop the app's start.
        try {
            System.loadLibrary("");
        } catch (UnsatisfiedLinkError e) {
            Logger.error("AppForegroundWatcher", "native library: %s", e.getMessage());
        }
    }
    public void init() {
        registerLifecycleCallbacks();
    }

    private void registerLifecycleCallbacks() {
        Kerry.isNetworkAvailable(BaseApp.getContext());
        Kerry.setSQLiteHelper(new LivePlayDbHelper(BaseApp.getContext()));
        // Runs before the callbacks are registered, so refreshFloatWindow always meets an
        // initialized manager.
        FloatWindowManager.getInstance().init(BaseApp.getContext());
        BaseApp.getContext().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // Only the 0→1 step counts as entering the foreground. Going from activity A to B,
                // B starts (count 2) before A stops (count 1), so neither step fires.
                if (startedActivityCount == 1) {
                    Logger.log("");
                    appInForeground = true;
                    FloatWindowManager.getInstance().refreshFloatWindow(false, activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {

            }

            @Override
            public void onActivityPaused(Activity activity) {

            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivityCount--;
                // Only the 1→0 step, when the last visible activity stops, counts as going to the
                // background, and the refresh gets true instead of false.
                if (startedActivityCount == 0) {
                    Logger.log("");
                    appInForeground = false;
                    FloatWindowManager.getInstance().refreshFloatWindow(true, activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(Activity activity) {

            }
        });
    }

    /**
     * Delegates to the activity stack kept by BaseApp.
     */
    public static Activity getTopActivity() {
        return BaseApp.gStack.getTopActivity();
    }
}
