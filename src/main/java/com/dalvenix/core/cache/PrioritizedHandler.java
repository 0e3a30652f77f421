/*
 * Base for handlers that serve one request type through a callback, can be asked to cancel a
 * request, and carry a priority that orders them.
 */
package com.dalvenix.core.cache;

import com.dalvenix.core.request.cache.model.RequestParam;
import com.dalvenix.core.request.cache.model.RequestResult;

public abstract class PrioritizedHandler<Req extends RequestParam, Rsp extends RequestResult>
        implements Comparable {
    private volatile int priority;

    @Override
    public int compareTo(Object another) {
        return comparePriority((PrioritizedHandler) another);
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public synchronized int comparePriority(PrioritizedHandler another) {
        // Higher priority sorts first. Example: this 1 against another 5 gives 4, placing this
        // after; a null other compares equal.
        return another == null ? 0 : another.getPriority() - this.getPriority();
    }

    public abstract boolean cancel(Req request);

    public abstract void handle(Req request, Callback<Rsp> callback);
}
