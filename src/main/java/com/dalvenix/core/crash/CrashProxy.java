/*
 * Installs a default uncaught-exception handler that logs the crashing thread, the last user id
 * given to setUserId and the stack trace, then passes the crash on to the handler that was
 * installed before init.
 */
package com.dalvenix.core.crash;

import android.content.Context;

import com.dalvenix.core.log.Logger;

/** Logs uncaught exceptions (with the signed-in user) before the default handler ends the process. */
public class CrashProxy {
    /**
     * Volatile so the crashing thread sees an id set on another thread. It stays empty until
     * setUserId runs.
     */
    private static volatile String sUserId = "";

    public static void init(Context context) {
        final Thread.UncaughtExceptionHandler next = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                Logger.error("CrashProxy", "crash in %s, user %s", t.getName(), sUserId, e);
                if (next != null) {
                    next.uncaughtException(t, e);
                }
            }
        });
    }

    public static void setUserId(String userId) {
        sUserId = userId;
    }
}
