/*
 * Adds an application holder, a lazy singleton and a pool-size helper on top of ThreadHelper's
 * static execute and postToMain.
 */
package com.dalsarel.thread;

import android.app.Application;

public class ThreadManager extends ThreadHelper {
    /**
     * Computed once when the class loads, from the processor count at that moment.
     */
    public static final int POOL_SIZE = defaultPoolSize();
    private static Application application;
    private static ThreadManager instance;

    public static void setApplication(Application app) {
        application = app;
    }

    public static ThreadManager getInstance() {
        if (instance == null) {
            synchronized (ThreadManager.class) {
                if (instance == null) {
                    instance = new ThreadManager();
                }
            }
        }

        return instance;
    }

    public static int defaultPoolSize() {
        return clampPoolSize(8);
    }

    // 处理器数 * 2 + 1，且不超过 max
    public static int clampPoolSize(int max) {
        int size = Runtime.getRuntime().availableProcessors() * 2 + 1;
        // With max 8: 2 processors give 5, 3 give 7, and 4 give 9, which is capped to 8.
        return size <= max ? size : max;
    }
}
