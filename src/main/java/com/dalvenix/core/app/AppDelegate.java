package com.dalvenix.core.app;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

/** The app's logic behind an Application shell (DefaultApp or TinkerLikeApp). */
public interface AppDelegate {
    void init(Application application);

    void onBaseContextAttached(Context base);

    void onCreate();

    void onConfigurationChanged(Configuration newConfig);

    void onLowMemory();

    void onTerminate();

    void onTrimMemory(int level);
}
