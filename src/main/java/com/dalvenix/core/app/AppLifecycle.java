/*
 * Routes RoomPresenter's configuration steps through default methods to five steps named after
 * lifecycle events: initCommon to configure, initTest to onForeground, initDebug to onBackground,
 * initRelease to onTrimMemory, afterInit to onTerminate. The names therefore do not say when the
 * steps run. The static init registers activity callbacks that keep BaseApp.gStack in step with
 * activity creation, visibility, resumption and destruction, and switch AppState between
 * foreground and background.
 */
package com.dalvenix.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dalvenix.core.service.ServiceManager2;

/**
 * Environment configuration task (configure = common step, onForeground = test, onBackground =
 * debug, onTrimMemory = release, onTerminate = after); {@link #init} tracks the activities.
 */
public interface AppLifecycle extends RoomPresenter {
    void configure();

    void onForeground();

    void onBackground();

    void onTrimMemory();

    void onTerminate();

    @Override
    default void initCommon() {
        configure();
    }

    @Override
    default void initTest() {
        onForeground();
    }

    @Override
    default void initDebug() {
        onBackground();
    }

    @Override
    default void initRelease() {
        onTrimMemory();
    }

    @Override
    default void afterInit() {
        onTerminate();
    }

    /** Keeps BaseApp.gStack and the foreground state, and tells the services on each change. */
    static void init(Application app) {
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // Counts activities that have started but not yet stopped. It is changed only in
            // lifecycle callbacks, which Android runs on the main thread.
            private int started;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                BaseApp.gStack.push(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                BaseApp.gStack.incrementVisible();
                // Post-increment means only the change from 0 to 1 started activities marks the
                // app as foreground. Moving between activities does not fire it, because the next
                // activity starts before the previous one stops.
                if (started++ == 0) {
                    AppState.sBackground = false;
                    ServiceManager2.getInstance().notifyForeground();
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                BaseApp.gStack.setCurrentActivity(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                BaseApp.gStack.clearCurrentActivity(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                BaseApp.gStack.decrementVisible();
                // The started > 0 check keeps the count from going below zero when a stop arrives
                // without a counted start. Only the change from 1 to 0 marks the app as
                // background.
                if (started > 0 && --started == 0) {
                    AppState.sBackground = true;
                    ServiceManager2.getInstance().notifyBackground();
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                BaseApp.gStack.remove(activity);
            }
        });
    }
}
