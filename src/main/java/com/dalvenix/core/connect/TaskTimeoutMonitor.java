/*
 * Looper thread that expires or retries tasks waiting in a shared id map and a shared pending
 * queue. Each scheduleCheck posts a single pass of checkTimeouts, and a pass does not schedule
 * another, so callers must keep scheduling. Expired tasks with retries left get a longer timeout
 * and go back into the TaskQueue; the rest fail with a Volley TimeoutError.
 */
package com.dalvenix.core.connect;

import android.os.Handler;
import android.os.SystemClock;

import com.android.volley.TimeoutError;
import com.dalvenix.core.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;

class TaskTimeoutMonitor extends LooperThread {
    private final TaskQueue taskQueue;
    private final Map<Integer, MarsTask> pendingById;
    private final Queue<MarsTask> pendingQueue;


    public TaskTimeoutMonitor(TaskQueue taskQueue, Map<Integer, MarsTask> pendingById, Queue<MarsTask> pendingQueue) {
        super("monitor");
        this.taskQueue = taskQueue;
        this.pendingById = pendingById;
        this.pendingQueue = pendingQueue;
    }

    /**
     * 计划一次任务检查
     */
    public void scheduleCheck(long delay) {
        // Throws unless the thread was started; with a null handler nothing is scheduled.
        if (!isStarted()) {
            throw new RuntimeException("call start first");
        }
        Handler monitorHandler = getHandler();
        if (monitorHandler != null) {
            // The check runs at least 100 ms after the requested delay, and is skipped once the
            // thread has quit.
            monitorHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isQuit()) {
                        checkTimeouts();
                    }
                }
            }, 100 + delay);
        }
    }

    /**
     * 检查超时任务
     */
    private void checkTimeouts() {
        // Retries from both collections are gathered here and requeued only after both scans.
        List<MarsTask> retry = new ArrayList<>();
        synchronized (pendingById) {
            if (!pendingById.isEmpty()) {
                long realtime = SystemClock.elapsedRealtime();
                for (Iterator<Map.Entry<Integer, MarsTask>> iterator = pendingById.entrySet().iterator(); iterator.hasNext(); ) {
                    MarsTask task = iterator.next().getValue();
                    if (task.getTask().isCancelled()) {
                        iterator.remove();
                        continue;
                    }
                    RetryPolicy policy = task.getTask().getRetryPolicy();
                    // A task expires when now passes startTime plus its current timeout: started
                    // at 10000 with 2500 ms, it expires once elapsedRealtime exceeds 12500. With a
                    // step of 1000, a retry raises the timeout to 3500 and uses up one retry.
                    if ((policy.getTimeoutMs() + task.startTime) < realtime) {
                        if (policy.getRetriesLeft() > 0) {
                            policy.setRetriesLeft(policy.getRetriesLeft() - 1);
                            policy.setTimeoutMs(policy.getTimeoutMs() + (policy.getTimeoutStep()));
                            retry.add(task);
                        } else {
                            task.getTask().onError(new TimeoutError());
                            Logger.warn("TaskQueue", "task has been removed , because of timeOut , requestId : %d", task.getTask().getRetryCount());
                        }
                        // Expired tasks leave the map whether retried or failed; cancelled ones
                        // were dropped above without a callback.
                        iterator.remove();
                    }
                }
            }
        }
        synchronized (pendingQueue) {
            if (!pendingQueue.isEmpty()) {
                long realtime = SystemClock.elapsedRealtime();
                for (Iterator<MarsTask> iterator = pendingQueue.iterator(); iterator.hasNext(); ) {
                    MarsTask task = iterator.next();
                    if (task.getTask().isCancelled()) {
                        iterator.remove();
                        continue;
                    }
                    RetryPolicy policy = task.getTask().getRetryPolicy();
                    if ((policy.getTimeoutMs() + task.startTime) < realtime) {
                        // 超过重试时间
                        if (policy.getRetriesLeft() > 0) {
                            // 还有重试机会
                            policy.setRetriesLeft(policy.getRetriesLeft() - 1);
                            policy.setTimeoutMs(policy.getTimeoutMs() + (policy.getTimeoutStep()));
                            retry.add(task);
                            iterator.remove();
                        } else {
                            // 无重试机会
                            task.getTask().onError(new TimeoutError());
                            Logger.info("TaskQueue", String.format("task has been removed from cache, because of timeOut , requestId : %d", task.getTask().getRetryCount()));
                            iterator.remove();
                        }
                    }
                }
            }
            // Requeuing runs while holding the pendingQueue lock; TaskQueue.add receives the inner
            // Task, not the MarsTask.
            if (!retry.isEmpty()) {
                for (MarsTask task : retry) {
                    taskQueue.add(task.getTask());
                }
            }
        }
    }
}
