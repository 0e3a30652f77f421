package com.lansabex.core;

import android.os.Handler;
import android.os.Looper;

public class TaskExecutor {
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    /**
     * Runs the task on the UI thread: now when called there, else posted.
     */
    public static void runTaskOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            sMainHandler.post(task);
        }
    }
}
