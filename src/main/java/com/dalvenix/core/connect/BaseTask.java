/*
 * Base network task that carries request parameters and a response callback, and provides the
 * shared behaviour the task queue relies on: ordering, same-request matching, cancellation and
 * error delivery. The constructor copies the timeout, retry and backoff settings from the params
 * into a per-task DefaultRetryPolicy, which TaskTimeoutMonitor later changes on each timeout. Raw
 * reply bytes enter through onResponse and are wrapped into a Response for the callback. Any
 * RequestError the callback throws is sent through onError, which turns every exception into a
 * RequestError before calling callback.onError.
 */
package com.dalvenix.core.connect;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;
import com.dalvenix.core.data.exception.RequestError;

public class BaseTask implements Task {
    protected final NetworkRequestParams request;
    protected final Callback<Response> responseCallback;
    private volatile boolean cancelled = false;
    /**
     * Serves as the request id: SenderThread keys its sent map by it, and TaskTimeoutMonitor logs
     * it as requestId.
     */
    private int retryCount = 0;

    private RetryPolicy retryPolicy = new DefaultRetryPolicy();

    @Override
    public int compareTo(Object o) {
        Task otherTask = (Task) o;
        return compareWith(otherTask);
    }

    public BaseTask(NetworkRequestParams requestParams, Callback<Response> responseCallback) {
        Logger.debug(this, "newTask %s", responseCallback);
        this.request = requestParams;
        this.responseCallback = responseCallback;
        applyConfig();
    }

    /**
     * Leaves the callback null; TransmitCenter.cancelRequest builds tasks this way only to name
     * the request to cancel.
     */
    public BaseTask(NetworkRequestParams requestParams) {
        this(requestParams, null);
    }

    void applyConfig() {
        retryPolicy.setTimeoutMs(request.getTimeoutMs());
        retryPolicy.setRetriesLeft(request.getMaxRetries());
        // The backoff multiplier becomes the timeout step, which TaskTimeoutMonitor adds to the
        // timeout in milliseconds after each retry.
        retryPolicy.setTimeoutStep(request.getBackoffMultiplier());
    }

    @Override
    public byte[] getBody() throws Exception {
        return null;
    }

    @Override
    public void onResponse(byte[] response) {
        Callback<Response> responseCallback = this.responseCallback;
        try {
            responseCallback.onSuccess(new Response(new NetworkResponse(response)));
        } catch (RequestError requestError) {
            onError(requestError);
        }
    }


    @Override
    public void onError(Exception err) {
        RequestError requestError;
        if (err instanceof RequestError) {
            requestError = (RequestError) err;
        } else {
            // Other exceptions are wrapped with code -1; a null exception, or one without a message
            // (Volley's TimeoutError), gives "Network Error".
            requestError = new RequestError(err == null || err.getMessage() == null ? "Network Error" : err.getMessage());
            requestError.setErrorCode(-1);
        }
        deliverError(requestError);

    }

    private void deliverError(final RequestError error) {
        responseCallback.onError(error);
    }

    @Override
    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    @Override
    public int getRetryCount() {
        return this.retryCount;
    }

    @Override
    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return retryPolicy;
    }


    /**
     * Returns a negative value when this task should come first in an ascending priority queue.
     * With different priorities the higher Volley priority wins: mine HIGH (ordinal 2) against LOW
     * (0) gives 0 - 2 = -2. With equal priorities the lower retry count wins. A task that is not a
     * BaseTask compares as 0.
     */
    public int compareWith(Task another) {
        Request.Priority myPriority = this.request.getPriority();
        int pc = 0;
        if (another instanceof BaseTask) {
            // 优先级比较
            Request.Priority hisPriority = ((BaseTask) another).request.getPriority();
            if (myPriority == hisPriority) {
                // 优先级相同比较重试次数
                pc = getRetryCount() - another.getRetryCount();
            } else {
                // 优先级不同比较优先级
                pc = hisPriority.ordinal() - myPriority.ordinal();
            }
        }
        return pc;
    }

    @Override
    public boolean isSameRequest(Task task) {
        boolean isSame = false;
        if (task != null && task instanceof BaseTask) {
            // Matches on NetworkRequestParams.equals, so two tasks wrapping equal params count as
            // the same request whatever their callbacks.
            isSame = this.request.equals(((BaseTask) task).request);
        }
        return isSame;
    }

    @Override
    public void cancel() {
        // The flag is set before the callback runs, so TaskTimeoutMonitor drops the task on its
        // next check.
        cancelled = true;
        responseCallback.onCancel();
    }

    @Override
    public NetworkRequestParams getRequest() {
        return request;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }
}
