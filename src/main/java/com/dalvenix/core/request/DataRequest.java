package com.dalvenix.core.request;

import android.os.Handler;
import android.os.Looper;

import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.LruCacheHandler;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.cache.policy.CachePolicy;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.request.cache.model.MemoryCacheRequest;
import com.dalvenix.core.request.cache.model.MemoryCacheResult;
import com.dalvenix.core.request.cache.model.RequestParam;
import com.dalvenix.core.request.cache.model.RequestResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The request engine. execute() runs the handlers set on the request by priority (highest first):
 * a transport handler answers with a result that handleResponse parses; the memory cache
 * (LruCacheHandler) is consulted only under a CachePolicy: NetFirst falls back to it when the
 * transport fails, CacheFirst answers from a fresh entry first and then asks the transport as well. A parsed
 * answer is stored in the cache under a policy. Answers and errors are delivered on the handler
 * given to setHandler(Handler), else on the main thread.
 */
public abstract class DataRequest<P extends RequestParam, R extends RequestResult<?>, Rsp> implements RequestParam, RequestCallback<Rsp> {
    private final List<PrioritizedHandler> handlers = new ArrayList<>();
    private Handler deliverHandler;
    private CachePolicy policy;

    public DataRequest setHandler(PrioritizedHandler handler) {
        synchronized (handlers) {
            if (handler != null && !handlers.contains(handler)) {
                handlers.add(handler);
                Collections.sort(handlers);
            }
        }
        return this;
    }

    public DataRequest setHandler(Handler handler) {
        deliverHandler = handler;
        return this;
    }

    public CachePolicy getPolicy() {
        return policy;
    }

    public void setPolicy(CachePolicy policy) {
        execute(policy);
    }

    public void execute() {
        execute(policy);
    }

    public void execute(CachePolicy policy) {
        this.policy = policy;
        List<PrioritizedHandler> chain;
        synchronized (handlers) {
            chain = new ArrayList<>(handlers);
        }
        if (policy == CachePolicy.CacheFirst) {
            List<PrioritizedHandler> ordered = new ArrayList<>();
            for (PrioritizedHandler h : chain) {
                if (h instanceof LruCacheHandler) {
                    ordered.add(h);
                }
            }
            for (PrioritizedHandler h : chain) {
                if (!(h instanceof LruCacheHandler)) {
                    ordered.add(h);
                }
            }
            chain = ordered;
        }
        Logger.debug(this, "execute %s", this);
        next(chain, 0, null, null);
    }

    private void next(final List<PrioritizedHandler> chain, final int index, final RequestError lastError, final PrioritizedHandler lastHandler) {
        if (index >= chain.size()) {
            deliverError(lastError == null ? new RequestError(-1, "no handler answered") : lastError, lastHandler);
            return;
        }
        final PrioritizedHandler handler = chain.get(index);
        if (handler instanceof LruCacheHandler) {
            MemoryCacheResult cached = policy == null ? null : ((LruCacheHandler) handler).getCached((MemoryCacheRequest) this);
            if (cached != null && cached.data != null && (policy == CachePolicy.NetFirst || cached.ttl > System.currentTimeMillis())) {
                deliverResponse(cached.data, true);
                if (policy == CachePolicy.NetFirst || index + 1 >= chain.size()) {
                    return;
                }
            }
            next(chain, index + 1, lastError, lastHandler);
            return;
        }
        handler.handle(this, new Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                Object rsp = handleResponse((R) result);
                if (policy != null) {
                    for (PrioritizedHandler h : chain) {
                        if (h instanceof LruCacheHandler) {
                            ((LruCacheHandler) h).store((MemoryCacheRequest) DataRequest.this, new MemoryCacheResult(rsp));
                        }
                    }
                }
                deliverResponse(rsp, false);
            }

            @Override
            public void onError(RequestError error) {
                next(chain, index + 1, error, handler);
            }

            @Override
            public void onCancel() {
                Logger.debug(DataRequest.this, "cancelled");
            }
        });
    }

    private volatile boolean cancelled;

    /** After this the request's answer, response or error, is no longer delivered. */
    public void cancel() {
        cancelled = true;
    }

    private void deliver(final Runnable r) {
        if (cancelled) {
            return;
        }
        Handler h = deliverHandler;
        if (h == null) {
            h = new Handler(Looper.getMainLooper());
        }
        h.post(new Runnable() {
            @Override
            public void run() {
                if (!cancelled) {
                    r.run();
                }
            }
        });
    }

    private void deliverResponse(final Object rsp, final boolean fromCache) {
        deliver(new Runnable() {
            @Override
            public void run() {
                onResponse((Rsp) rsp, fromCache);
            }
        });
    }

    private void deliverError(final RequestError error, final PrioritizedHandler handler) {
        Logger.warn(this, "request error %s", error);
        deliver(new Runnable() {
            @Override
            public void run() {
                onRequestError(error, handler);
            }
        });
    }

    /** Parses what a transport handler brought back; a RequestError fails the request. */
    public abstract Object handleResponse(R response) throws RequestError;

    /**
     * The last handler tried failed with error. The hooks run in turn, each by default calling the
     * next: onRequestError, onFailure, onError (handler); then notifyError reaches onError and
     * onFailure (notify).
     */
    public void onRequestError(RequestError error, PrioritizedHandler<?, ?> handler) {
        onFailure(error, handler);
    }

    public void onFailure(RequestError error, PrioritizedHandler<?, ?> handler) {
        onError(error, handler);
    }

    public void onError(RequestError error, PrioritizedHandler<?, ?> handler) {
        notifyError(error, true);
    }

    protected void notifyError(RequestError error, boolean notify) {
        onError(error, notify);
    }

    @Override
    public void onResponse(Rsp response, boolean fromCache) {
    }

    @Override
    public void onError(RequestError error, boolean notify) {
        onFailure(error, notify);
    }

    public void onFailure(RequestError error, boolean notify) {
    }
}
