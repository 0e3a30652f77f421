/*
 * Logs heap usage in MiB every 10 seconds on the shared service thread, using a task that re-posts
 * itself after each run.
 */
package com.galdador.xhx.service.app;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceThread;

public class MemoryMonitor {

    public static void startMonitor() {
        // The first log appears 10 s after this call, and the chain never stops once started.
        ServiceThread.getInstance().getHandler().postDelayed(monitorTask, 10 * 1000);
    }

    private static Runnable monitorTask = new Runnable() {
        @Override
        public void run() {
            logMemory();
            ServiceThread.getInstance().getHandler().postDelayed(monitorTask, 10 * 1000);
        }
    };

    static void logMemory() {
        printMemoryInfo();
    }

    private static void printMemoryInfo() {
        final Runtime runtime = Runtime.getRuntime();
        // Integer division by 1048576 (1024 × 1024) gives whole MiB. For example, 50 used of 256
        // max logs avail 206.
        final long usedMemSize = (runtime.totalMemory() - runtime.freeMemory()) / 1048576L;
        final long maxHeapSize = runtime.maxMemory() / 1048576L;
        final long availHeapSize = maxHeapSize - usedMemSize;
        Logger.debugFormat("MemoryMonitor", "MemoryInfo %d/%d , avail mem : %d", usedMemSize, maxHeapSize, availHeapSize);
    }
}
