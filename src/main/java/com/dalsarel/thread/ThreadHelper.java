/*
 * Static helpers that run tasks on a lazily created thread pool and post tasks to the main looper.
 */
package com.dalsarel.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadHelper {

    private static ScheduledThreadPoolExecutor scheduler = null;
    private static Handler mainHandler = null;
    private static ExecutorService workerPool = null;
    private static ExecutorService backgroundPool = null;

    public static void execute(Runnable runnable) {
        initWorkerPool();
        workerPool.execute(runnable);
    }

    /**
     * Runs the runnable later on the main thread, in the order posts were made.
     */
    public static void postToMain(Runnable runnable) {
        initMainHandler();
        mainHandler.post(runnable);
    }

    private static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Synchronized so that concurrent first calls create only one pool.
     */
    private static synchronized void initWorkerPool() {
        if (workerPool == null) {
            // Core size 5, maximum 10, with a 60-second idle timeout. Because the
            // LinkedBlockingQueue is unbounded, tasks beyond the 5 busy core threads wait in the
            // queue instead of starting new threads, so at most 5 run at once.
            workerPool = new ThreadPoolExecutor(5, 10, 60, TimeUnit.SECONDS,
                    new LinkedBlockingQueue(), Executors.defaultThreadFactory());
        }
    }


}
