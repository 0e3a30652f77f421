package com.dalvenix.core.executor;

/** Thread count of the ExecutorCenter pool (the pool has one more). */
class ExecutorConfig {
    static int threadCount = Math.max(2, Runtime.getRuntime().availableProcessors());
}
