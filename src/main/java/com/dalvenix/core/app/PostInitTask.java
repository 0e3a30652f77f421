package com.dalvenix.core.app;

import com.dalvenix.core.log.Logger;

/** Runs after {@link EarlyInitTask} once BaseApp.onCreate has returned. */
class PostInitTask {
    static void run() {
        Logger.info("PostInitTask", "app started, foreground:%b", !AppState.isBackground());
    }
}
