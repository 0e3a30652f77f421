/*
 * Builds scheduled thread pools with numbered thread names and failure logging, wrapped as a
 * ScheduledTaskExecutor. Each pool gets its own NamedThreadFactory, and its afterExecute hook
 * pulls out exceptions that a finished future would otherwise keep to itself and logs them through
 * Logger.error.
 */
package com.dalvenix.core.executor.impl;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorFactory
{
    public static TaskExecutor createExecutor(String name, int size)
    {
        return new ScheduledTaskExecutor(new ScheduledThreadPoolExecutor(size, new NamedThreadFactory(name))
        {
            protected void afterExecute(Runnable r, Throwable t)
            {
                super.afterExecute(r, t);
                // Submitted tasks run inside futures, so a thrown exception arrives with t null;
                // calling get on a done future rethrows it wrapped, while cancellation is ignored.
                if (t == null && r instanceof Future<?> && ((Future<?>) r).isDone())
                {
                    try
                    {
                        ((Future<?>) r).get();
                    }
                    catch (CancellationException ce)
                    {
                        // cancelled tasks are not failures
                    }
                    catch (ExecutionException ee)
                    {
                        // Unwraps the cause so the task's own exception is logged.
                        t = ee.getCause();
                    }
                    catch (InterruptedException ie)
                    {
                        // Restores the interrupt flag cleared by the interrupted get.
                        Thread.currentThread().interrupt();
                    }
                }
                if (t != null)
                {
                    com.dalvenix.core.log.Logger.error("Executor", t);
                }
            }
        });
    }

    private static class NamedThreadFactory
            implements ThreadFactory
    {
        /**
         * Static, so the number rises with every factory regardless of name.
         */
        private static final AtomicInteger poolNumber = new AtomicInteger(1);
        private final AtomicInteger threadNumber = new AtomicInteger(1);
        private final String namePrefix;

        NamedThreadFactory(String name)
        {
            // The first factory created for "self-executor" gives the prefix
            // "self-executor1-thread-", and its threads are named "self-executor1-thread-1",
            // "self-executor1-thread-2" and so on.
            this.namePrefix = (name + poolNumber.getAndIncrement() + "-thread-");
        }

        public Thread newThread(Runnable r)
        {
            return new Thread(r, this.namePrefix + this.threadNumber.getAndIncrement());
        }
    }
}
