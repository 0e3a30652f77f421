/*
 * Memory-cache handler that answers MemoryCacheRequest lookups from an LruCache keyed by the
 * request's cache key. handle looks up synchronously and reports through the callback. store
 * stamps absolute expiry times on a result before caching it. A miss counts as success with an
 * empty result, not as an error.
 */
package com.dalvenix.core.cache;

import android.util.LruCache;

import com.dalvenix.core.request.cache.model.MemoryCacheRequest;
import com.dalvenix.core.request.cache.model.MemoryCacheResult;
import com.dalvenix.core.data.exception.RequestError;

/**
 * A simple in-memory cache handler
 */
public class LruCacheHandler extends PrioritizedHandler<MemoryCacheRequest, MemoryCacheResult>  {

    protected LruCache<String, MemoryCacheResult> cache;

    public LruCacheHandler() {
        // LruCache's default sizeOf counts each entry as 1, so this limit is an entry count unless
        // a subclass weighs entries.
        this(new LruCache<String, MemoryCacheResult>(2 * 1024 * 1024)); // 2M
    }

    public LruCacheHandler(LruCache<String, MemoryCacheResult> cache) {
        this.cache = cache;
    }

    public MemoryCacheResult getCached(MemoryCacheRequest request) {
        MemoryCacheResult cached = cache.get(request.getCacheKey());
        // Never returns null; a miss gives a result with null data.
        return cached == null
                ? new MemoryCacheResult(null)
                : cached;
    }

    @Override
    public void handle(MemoryCacheRequest request, Callback<MemoryCacheResult> callback) {
        try {
            MemoryCacheResult cachedEntry = getCached(request);
            callback.onSuccess(cachedEntry);
        } catch (RequestError error) {
            callback.onError(error);
        }
    }

    public void store(MemoryCacheRequest request, MemoryCacheResult response) {
        MemoryCacheResult entry = withExpiry(request, response);
        cache.put(request.getCacheKey(), entry);
    }

    private MemoryCacheResult withExpiry(MemoryCacheRequest request, MemoryCacheResult item) {
        if (item == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Zero means unset, and the request's duration becomes an absolute time. Example: now
        // 1,000,000 and soft TTL 60,000 give 1,060,000. Nonzero values are kept, and the passed
        // result itself is changed.
        if (item.softTtl == 0) {
            long passiveExpire = now + request.getSoftTtl();
            item.softTtl = passiveExpire < 0 ? Long.MAX_VALUE : passiveExpire; // In case of overflow
        }
        if (item.ttl == 0) {
            long actualExpire = now + request.getTtl();
            item.ttl = actualExpire < 0 ? Long.MAX_VALUE : actualExpire; // In case of overflow
        }
        return item;
    }

    @Override
    public boolean cancel(MemoryCacheRequest request) {
        // The lookup finishes inside handle, so there is nothing to cancel.
        return false;
    }
}
