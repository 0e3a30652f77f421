/*
 * Tinker ApplicationLike that forwards the application lifecycle to an AppDelegate created by
 * reflection from the class name TinkerSupportApplication supplies. The constructor builds and
 * initialises the delegate, so every later callback can use it, and each callback runs the Tinker
 * superclass first and then the delegate. When the base context is attached, Bugly's Tinker
 * support is installed by reflection before the delegate sees the context.
 */
package com.dalvenix.core.tinker;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.AppDelegate;
import com.dalvenix.core.util.DontProguardClass;
import com.tencent.tinker.entry.ApplicationLike;

import java.lang.reflect.Method;

@DontProguardClass
public class TinkerLikeApp extends ApplicationLike {

    private AppDelegate mAppDelegate;

    public TinkerLikeApp(Application application, int tinkerFlags,
                         boolean tinkerLoadVerifyFlag, long applicationStartElapsedTime,
                         long applicationStartMillisTime, Intent tinkerResultIntent) {
        super(application, tinkerFlags, tinkerLoadVerifyFlag,
                applicationStartElapsedTime, applicationStartMillisTime,
                tinkerResultIntent);
        try {
            // Needs a public no-argument constructor; any failure to load or create the class
            // stops startup with a RuntimeException.
            mAppDelegate = (AppDelegate) Class.forName(TinkerSupportApplication.getAppDelegateClassName()).newInstance();
        } catch (Exception e) {
            throw new RuntimeException("Cannot create app delegate", e);
        }
        mAppDelegate.init(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mAppDelegate.onCreate();
    }

    @Override
    public void onBaseContextAttached(Context base) {
        super.onBaseContextAttached(base);

        installBuglyTinkerIfNeed();

        mAppDelegate.onBaseContextAttached(base);
    }

    /**
     * Subclasses return false to skip the Bugly install.
     */
    protected boolean useBuglyTinker() {
        return true;
    }

    private void installBuglyTinkerIfNeed() {
        if (useBuglyTinker()) {
            try {
                // Looked up by name, so the app compiles without Bugly; a missing class or method
                // is reported through EventBus and startup goes on.
                Class<?> clazz = Class.forName("com.tencent.bugly.beta.Beta");
                Method installMethod = clazz.getMethod("installTinker", Object.class);
                // installTinker is static, hence the null target; it receives this
                // ApplicationLike.
                installMethod.invoke(null, this);
            } catch (Exception e) {
                EventBus.reportError(e, "installTinker fail");
            }
        }
    }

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
}
