package me.yokeyword.fragmentation.task;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedList;
import java.util.Queue;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportHelper;

/**
 * TaskQueue
 */
public class TaskQueue {
    private Handler handler;
    private Queue<SupportTask> queue = new LinkedList<>();

    public TaskQueue(Handler handler) {
        this.handler = handler;
    }

    public void enqueue(final SupportTask task) {
        if (shouldSkip(task)) return;

        // The task is never added to the queue on this path, so it does not hold back later tasks.
        if (task.type == 4
                && queue.isEmpty()
                && Thread.currentThread() == Looper.
                getMainLooper().getThread()) {
            // type 4 runs at once when nothing is queued and we are on the main thread
            task.execute();
        } else {
            // All other tasks reach the queue through a handler post, so addToQueue and runNext
            // run on the handler's thread.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    addToQueue(task);
                }
            });
        }
    }

    private void addToQueue(SupportTask task) {
        queue.add(task);
        // if there is only one task, execute immediately
        if (queue.size() == 1) {
            runNext();
        }
    }

    private void runNext() {
        if (queue.isEmpty()) return;
        // Peek, not poll: the running task stays at the head through its delay, so a new
        // addToQueue sees size above 1 and waits.
        SupportTask task = queue.peek();
        task.execute();
        scheduleDelay(task);
    }

    private void scheduleDelay(SupportTask task) {
        // a pop task (type 1) waits for the top fragment's exit animation, or 300 ms without one
        if (task.type == 1) {
            ISupportFragment fragment = SupportHelper.getTopFragment(task.fragmentManager);
            if (fragment == null) {
                task.delay = 300;
            } else {
                task.delay = fragment.getSupportDelegate().getExitAnimDuration();
            }
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The finished task leaves the queue only here, after its delay; runNext ends the
                // chain once the queue is empty.
                queue.poll();
                runNext();
            }
        }, task.delay);
    }

    // a type 3 task is skipped while a pop task (type 1) is at the head of the queue
    private boolean shouldSkip(SupportTask task) {
        if (task.type == 3) {
            SupportTask prevTask = queue.peek();
            if (prevTask != null && prevTask.type == 1) {
                return true;
            }
        }
        return false;
    }
}
