/*
 * Background thread that takes tasks from a priority queue in order and hands each to the channel,
 * failing a task at once when the channel reports no connection. Tasks handed over are recorded in
 * a shared map keyed by retry count, locked on the map itself, and removed again if send throws.
 * requestQuit stops the loop.
 */
package com.dalvenix.core.connect;

import android.os.Process;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;

import java.util.Map;
import java.util.concurrent.PriorityBlockingQueue;

class SenderThread extends Thread {
    private final PriorityBlockingQueue<MarsTask> sendQueue;
    private final Map<Integer, MarsTask> sentById;
    private SenderListener listener;
    private volatile boolean quitting = false;
    private ConnectService channel = null;

    public SenderThread(PriorityBlockingQueue<MarsTask> sendQueue, Map<Integer, MarsTask> sentById, SenderListener listener, ConnectService channel) {
        super.setName("Sender");
        this.sendQueue = sendQueue;
        this.sentById = sentById;
        this.listener = listener;
        this.channel = channel;
    }


    @Override
    public void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);

        while (true) {
            MarsTask marsTask;
            try {
                marsTask = sendQueue.take();
            } catch (InterruptedException interruptedException) {
                // Interrupts other than requestQuit are ignored, and the wait resumes.
                if (quitting) {
                    return;
                }
                continue;
            }

            if (marsTask == null) {
                Logger.info("TaskQueue", String.format("drop task in sender , svcChannelState error "));
                continue;
            }

            // 服务未连接时直接回调错误
            if (!channel.isConnected()) {
                // The task is neither requeued nor recorded; its callback receives the error.
                marsTask.getTask().onError(new RequestError("service not connected"));
                Logger.info("TaskQueue", "service not connected");
                continue;
            }

            if (sentById != null) {
                synchronized (sentById) {
                    // The entry is recorded before sending and removed if send throws, so the map
                    // holds only tasks the channel accepted.
                    sentById.put(marsTask.getTask().getRetryCount(), marsTask);
                }
            }
            try {
                channel.send(marsTask);
            } catch (Exception e) {
                if (sentById != null) {
                    synchronized (sentById) {
                        sentById.remove(marsTask.getTask().getRetryCount());
                    }
                }
                marsTask.getTask().onError(e);
                Logger.debug("TaskQueue", e);
            }
        }
    }

    public void requestQuit() {
        Logger.warn(this, "quit");
        // The flag is set before interrupting, so the woken take sees it and the loop returns.
        quitting = true;
        interrupt();
    }

    interface SenderListener {
    }
}
