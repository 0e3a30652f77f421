package com.dalvenix.core.connect;

import com.dalvenix.core.cache.model.NetworkRequestParams;

/**
 * One request on the long link. The retry count doubles as the request id the queue gives it.
 */
public interface Task extends Comparable {
    byte[] getBody() throws Exception;

    NetworkRequestParams getRequest();

    void onResponse(byte[] response);

    void onError(Exception err);

    void cancel();

    boolean isCancelled();

    boolean isEnabled();

    boolean isSameRequest(Task task);

    int getRetryCount();

    void setRetryCount(int retryCount);

    RetryPolicy getRetryPolicy();
}
