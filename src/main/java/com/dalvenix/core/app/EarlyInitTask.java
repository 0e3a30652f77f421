/*
 * When run, logs that the main looper is ready and whether this is the main process.
 */
package com.dalvenix.core.app;

import com.dalvenix.core.log.Logger;

/** First main-looper task after BaseApp.onCreate. */
class EarlyInitTask {
    static void run() {
        Logger.info("EarlyInitTask", "main looper ready, main process:%b", com.dalvenix.core.AppEnv.isMainProcess());
    }
}
