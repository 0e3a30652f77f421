package com.dalvenix.core.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Handler bound to a looper that runs posted tasks, now or after a delay.
 */
public class TaskHandler extends Handler {
    public TaskHandler(Looper looper) {
        super(looper);
    }

    public boolean execute(Runnable task) {
        return this.post(task);
    }

    public boolean execute(Runnable task, long delayMillis) {
        return this.postDelayed(task, delayMillis);
    }

    public boolean postDelayedTask(Runnable task, long delayMillis) {
        return this.postDelayed(task, delayMillis);
    }
}
