package com.dalvenix.core.connect;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Queue of long-link tasks: a sender thread hands them to the channel, a monitor times them out.
 * Each task gets its request id through setRetryCount when first added.
 */
public class TaskQueue {
    private static final TaskQueue instance = new TaskQueue();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private final PriorityBlockingQueue<MarsTask> sendQueue = new PriorityBlockingQueue<>();
    private final Map<Integer, MarsTask> sentById = new HashMap<>();
    private final Queue<MarsTask> pendingQueue = new LinkedList<>();
    private ConnectService channel;
    private SenderThread sender;
    private TaskTimeoutMonitor monitor;

    public static TaskQueue instance() {
        return instance;
    }

    synchronized void start(ConnectService channel) {
        this.channel = channel;
        if (sender == null) {
            sender = new SenderThread(sendQueue, sentById, null, channel);
            sender.start();
            monitor = new TaskTimeoutMonitor(this, sentById, pendingQueue);
            monitor.start();
        }
    }

    void add(Task task) {
        if (task.getRetryCount() == 0) {
            task.setRetryCount(nextId.getAndIncrement());
        }
        sendQueue.add(new MarsTask(task));
        if (monitor != null) {
            monitor.scheduleCheck(task.getRetryPolicy().getTimeoutMs());
        }
    }

    boolean cancel(Task key) {
        MarsTask found = null;
        for (Iterator<MarsTask> it = sendQueue.iterator(); it.hasNext() && found == null; ) {
            MarsTask t = it.next();
            if (t.getTask().isSameRequest(key)) {
                found = t;
                sendQueue.remove(t);
            }
        }
        synchronized (sentById) {
            for (Iterator<MarsTask> it = sentById.values().iterator(); it.hasNext() && found == null; ) {
                MarsTask t = it.next();
                if (t.getTask().isSameRequest(key)) {
                    found = t;
                    it.remove();
                    channel.cancel(t);
                }
            }
        }
        if (found != null) {
            found.getTask().cancel();
        }
        return found != null;
    }

    /**
     * A task the channel has finished leaves the sent map, so it is not timed out later.
     * Returns false when it was no longer there (timed out or cancelled before).
     */
    public boolean remove(MarsTask task) {
        synchronized (sentById) {
            return sentById.remove(task.getTask().getRetryCount()) != null;
        }
    }
}
