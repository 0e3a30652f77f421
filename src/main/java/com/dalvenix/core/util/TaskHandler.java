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

    /** Runs task after delayMillis once condition is ready, checking again every delayMillis; returns the posted runnable. */
    public Runnable postWhen(final Runnable task, final long delayMillis, final com.dalvenix.core.util.task.ReadyCondition condition) {
        Runnable check = new Runnable() {
            @Override
            public void run() {
                if (condition.isReady()) {
                    task.run();
                } else {
                    postDelayed(this, delayMillis);
                }
            }
        };
        postDelayed(check, delayMillis);
        return check;
    }
}
