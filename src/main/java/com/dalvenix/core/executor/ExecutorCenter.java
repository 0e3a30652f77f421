/*
 * Runs named tasks on one scheduled thread pool owned by a lazily created singleton. execute drops
 * null tasks with a warning, then wraps each task so its run time is measured and any Exception is
 * caught and logged before the wrapper reaches the pool built by ExecutorFactory. Listener
 * registration is passed straight to ExecutorRegistry.
 */
package com.dalvenix.core.executor;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.executor.impl.ExecutorFactory;
import com.dalvenix.core.executor.impl.ExecutorRegistry;
import com.dalvenix.core.executor.impl.TaskExecutor;

public class ExecutorCenter
{
    private static volatile ExecutorCenter instance = null;

    public static ExecutorCenter getInstance()
    {
        // Double-checked locking: the unlocked check skips synchronization once the instance
        // exists, and the volatile field makes other threads see it fully constructed.
        if (instance == null) {
            synchronized (ExecutorCenter.class) {
                if (instance == null) {
                    instance = new ExecutorCenter();
                }
            }
        }
        return instance;
    }

    private ExecutorCenter()
    {
        // The pool gets one thread more than ExecutorConfig.threadCount.
        executor = ExecutorFactory.createExecutor("self-executor", ExecutorConfig.threadCount + 1);
    }

    public static void registerListener(ExecutorRegistry.ExecutorListener listener)
    {
        ExecutorRegistry.registerListener(listener);
    }

    private static TaskExecutor executor;

    public void execute(final ExecutorTask task)
    {
        if (isNull(task)) {
            return;
        }
        executor.execute(wrapTask(task));
    }

    private Runnable wrapTask(final ExecutorTask task)
    {
        return new Runnable()
        {
            public void run()
            {
                try {
                    long ts = System.currentTimeMillis();
                    task.run();
                    long useTime = System.currentTimeMillis() - ts;
                    // Quiet tasks skip timing logs, but their exceptions are still logged below.
                    if (task.isQuiet()) {
                        return;
                    }
                    // Timing thresholds: a 12000 ms run goes to EventBus.log, a 3500 ms run gets a
                    // debug line, and a 1500 ms run logs nothing.
                    if (useTime > 10000L) {
                        EventBus.log("[ExecutorCenter] 耗时：run = %s, useTime = %d", new Object[]{task.name(), Long.valueOf(useTime)});
                    } else if (useTime > 2000L) {
                        com.dalvenix.core.log.Logger.debug("ExecutorCenter", "耗时：run = %s, useTime = %d", new Object[]{task.name(), Long.valueOf(useTime)});
                    }
                } catch (Exception e) {
                    EventBus.logError(e, "Executor(%s) Exception", new Object[]{task.name()});
                }
            }
        };
    }

    private boolean isNull(Runnable runnable)
    {
        if (runnable == null) {
            com.dalvenix.core.log.Logger.warn("ExecutorCenter", "runnable null!!!!");
            return true;
        }
        return false;
    }
}
