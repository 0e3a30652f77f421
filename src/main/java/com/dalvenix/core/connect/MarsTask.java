package com.dalvenix.core.connect;

import android.os.SystemClock;

/**
 * A task as queued: ordered like its task, stamped when it entered the queue.
 */
public class MarsTask implements Comparable<MarsTask> {
    private final Task task;
    public long startTime = SystemClock.elapsedRealtime();

    public MarsTask(Task task) {
        this.task = task;
    }

    public Task getTask() {
        return task;
    }

    @Override
    public int compareTo(MarsTask another) {
        return task.compareTo(another.task);
    }
}
