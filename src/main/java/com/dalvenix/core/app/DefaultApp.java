/*
 * Application subclass that forwards each lifecycle callback to an AppDelegate, after the
 * framework's own handling. The constructor hands the delegate this Application at once, so the
 * delegate holds it before attachBaseContext and onCreate are forwarded.
 */
package com.dalvenix.core.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

public class DefaultApp extends Application {
    private AppDelegate mAppDelegate;

    public DefaultApp(AppDelegate delegate){
        mAppDelegate = delegate;
        mAppDelegate.init(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mAppDelegate.onCreate();
    }

    //可选
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        mAppDelegate.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        mAppDelegate.onTrimMemory(level);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        mAppDelegate.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mAppDelegate.onConfigurationChanged(newConfig);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Forwarding here lets the delegate act before onCreate, as BaseApp does with MultiDex.
        mAppDelegate.onBaseContextAttached(base);
    }
}
