/*
 * Wraps greenrobot's default EventBus behind static methods, so every alias subclass uses the same
 * bus instance. It also sends many error-reporting names to Logger under the tag "EventBus".
 * register and unregister check isRegistered first, so calling either one twice does nothing
 * extra. postDelayed runs tasks on the main looper whatever thread the caller is on.
 */
package com.dalvenix.core;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.log.Logger;

import org.greenrobot.eventbus.EventBusException;

/**
 * The app's event bus: events go through greenrobot's default bus (subscribers use its @Subscribe),
 * and errors the code reports are written to the log.
 */
public class EventBus {
    private static final String TAG = "EventBus";
    /**
     * Created at class load and bound to the main looper, so delayed tasks run on the UI thread
     * from any caller.
     */
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Protected so the alias classes can extend it. No instance is needed, because every method is
     * static.
     */
    protected EventBus() {
    }

    private static org.greenrobot.eventbus.EventBus bus() {
        return org.greenrobot.eventbus.EventBus.getDefault();
    }

    /** Registers the subscriber once; an object without @Subscribe methods is left out. */
    public static void register(Object subscriber) {
        // Skipping subscribers that are already registered avoids greenrobot's exception for
        // registering twice.
        if (subscriber == null || bus().isRegistered(subscriber)) {
            return;
        }
        try {
            bus().register(subscriber);
        } catch (EventBusException e) {
            // greenrobot throws EventBusException for a class with no @Subscribe methods. The
            // exception is logged at verbose level and the object stays unregistered.
            Logger.verbose(TAG, "register %s: %s", subscriber.getClass().getName(), e.getMessage());
        }
    }

    public static void unregister(Object subscriber) {
        if (subscriber != null && bus().isRegistered(subscriber)) {
            bus().unregister(subscriber);
        }
    }

    public static void post(Object event) {
        if (event != null) {
            bus().post(event);
        }
    }

    public static void postEvent(Object event) {
        post(event);
    }

    public static void postSticky(Object event) {
        bus().postSticky(event);
    }

    public static boolean removeStickyEvent(Object event) {
        return bus().removeStickyEvent(event);
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        sMainHandler.postDelayed(task, delayMillis);
    }

    public static void assertMainThread(String msg) {
        // Off the main thread this only logs an error; execution continues.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            Logger.error(TAG, "assertMainThread: %s", msg);
        }
    }

    // ----- error and log reports: (Throwable | tag | pattern, args...) -----
    public static void reportError(Object what, Object... args) { Logger.error(TAG, what, args); }
    /**
     * Like reportError, each of these names logs at error level under TAG.
     */
    public static void reportException(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void handleException(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void handleError(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void postError(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void postMessage(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void error(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void logError(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void logException(Object what, Object... args) { Logger.error(TAG, what, args); }
    public static void report(Object what, Object... args) { Logger.error(TAG, what, args); }
    /**
     * warn logs at warn level, and log and logFormatted log at info level.
     */
    public static void warn(Object what, Object... args) { Logger.warn(TAG, what, args); }
    public static void log(Object what, Object... args) { Logger.info(TAG, what, args); }
    public static void logFormatted(Object what, Object... args) { Logger.info(TAG, what, args); }
}
