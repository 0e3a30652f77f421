/*
 * Adapts a ScheduledExecutorService to TaskExecutor: each task goes to the pool's plain execute,
 * so it runs on a pool thread with no delay.
 */
package com.dalvenix.core.executor.impl;

import java.util.concurrent.ScheduledExecutorService;

/** A {@link TaskExecutor} over a scheduled pool. */
public class ScheduledTaskExecutor implements TaskExecutor {
    private final ScheduledExecutorService executor;

    public ScheduledTaskExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    @Override
    public void execute(Runnable task) {
        executor.execute(task);
    }
}
