package com.dalvenix.core.executor.impl;

/** Runs tasks on a pool. */
public interface TaskExecutor {
    void execute(Runnable task);
}
