/*
 * Exposes one queued MarsTask to the Mars service over Binder. The service pulls the command id,
 * body, host, timeout and retries from it, stores the response through writeBody, then finishes
 * with onTaskEnd. A static map keeps one wrapper per MarsTask until its end. onTaskEnd reaches the
 * task only if TaskQueue still held it as sent.
 */
package com.dalvenix.core.connect.mars.ipc;

import com.dalvenix.core.cache.model.ExtendedRequestParams;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.connect.MarsTask;
import com.dalvenix.core.connect.TaskQueue;
import com.dalvenix.core.data.exception.RequestError;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The binder the Mars service reads a task through and ends it on. One per queued task, so a
 * cancel reaches the same binder the send registered.
 */
public class TaskCallbackImpl extends MarsTaskWrapper.MarsTaskWrapperStub {
    /**
     * MarsTask keeps Object's equals and hashCode, so keys match by identity. Entries leave in
     * onTaskEnd.
     */
    private static final Map<MarsTask, TaskCallbackImpl> live = new ConcurrentHashMap<>();
    private final MarsTask task;
    private byte[] response;

    private TaskCallbackImpl(MarsTask task) {
        this.task = task;
    }

    public static MarsTaskWrapper create(MarsTask task) {
        TaskCallbackImpl wrapper = live.get(task);
        if (wrapper == null) {
            wrapper = new TaskCallbackImpl(task);
            live.put(task, wrapper);
        }
        return wrapper;
    }

    private NetworkRequestParams request() {
        return task.getTask().getRequest();
    }

    @Override
    public int getCmdId() {
        Integer id = MarsServiceProxy.globalCmdIds.get(getPath());
        // A path with no entry in the shared table yields command id 0.
        return id == null ? 0 : id;
    }

    @Override
    public byte[] getBody() {
        try {
            return task.getTask().getBody();
        } catch (Exception e) {
            // A body that can't be built surfaces as an unchecked exception, since this override
            // declares none.
            throw new IllegalStateException("task body could not be built", e);
        }
    }

    @Override
    public String getHost() {
        return request().getUrl();
    }

    @Override
    public String getPath() {
        // Only ExtendedRequestParams carry a path, the text of their tag. Every other request
        // gives the empty string.
        return request() instanceof ExtendedRequestParams ? String.valueOf(((ExtendedRequestParams) request()).getTag()) : "";
    }

    @Override
    public int getRetryCount() {
        // These are the retries left in the policy, not the task's retry count, which holds the
        // queue's request id.
        return task.getTask().getRetryPolicy().getRetriesLeft();
    }

    @Override
    public int getTimeout() {
        return task.getTask().getRetryPolicy().getTimeoutMs();
    }

    @Override
    public boolean isLongLink() {
        return true;
    }

    @Override
    public boolean isNeedAuth() {
        return true;
    }

    @Override
    public boolean isCanceled() {
        return task.getTask().isCancelled();
    }

    @Override
    public int writeBody(byte[] body) {
        response = body;
        // Reports the stored length, or 0 for a null body.
        return body == null ? 0 : body.length;
    }

    /**
     * errType 0 delivers the body written before; any other ends the task with an error of
     * errCode. A task already timed out or cancelled is not called again.
     */
    @Override
    public void onTaskEnd(int errType, int errCode) {
        // The wrapper is removed first, so it leaves the map even when the end is ignored.
        live.remove(task);
        if (!TaskQueue.instance().remove(task)) {
            return;
        }
        // An errType of 0 with no stored body still ends in an error carrying errCode.
        if (errType == 0 && response != null) {
            task.getTask().onResponse(response);
        } else {
            RequestError error = new RequestError(errCode, "long link error " + errType + "/" + errCode);
            task.getTask().onError(error);
        }
    }
}
