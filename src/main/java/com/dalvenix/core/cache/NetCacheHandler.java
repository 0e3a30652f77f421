/*
 * Cache handler over the HTTP client's response cache. fetch wraps the Volley Cache.Entry stored
 * under the request's cache key. store writes an entry back after filling in missing expiry times.
 * handle reports a lookup through the callback, and a RequestError through onError.
 */
package com.dalvenix.core.cache;

import com.android.volley.Cache;
import com.dalvenix.core.http.HttpClientProvider;
import com.dalvenix.core.cache.model.CacheRequest;
import com.dalvenix.core.request.cache.model.NetCacheResult;
import com.dalvenix.core.data.exception.RequestError;

public class NetCacheHandler
        extends PrioritizedHandler<CacheRequest, NetCacheResult> {

    public NetCacheResult fetch(CacheRequest request) {
        // The wrapped entry is null on a miss, but a result object is always returned.
        return new NetCacheResult(HttpClientProvider.getCacheEntry(request.getCacheKey()));
    }

    @Override
    public void handle(CacheRequest request, Callback<NetCacheResult> callback) {
        try {
            NetCacheResult cachedEntry = fetch(request);
            callback.onSuccess(cachedEntry);
        } catch (RequestError error) {
            callback.onError(error);
        }
    }

    public void store(CacheRequest request, NetCacheResult response) {
        Cache.Entry entry = withExpiry(request, response);
        HttpClientProvider.putCacheEntry(request.getCacheKey(), entry);
    }

    private Cache.Entry withExpiry(CacheRequest request, NetCacheResult item) {
        Cache.Entry entry = item.entry;
        if (entry == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        // Volley reads ttl and softTtl as absolute epoch millis, so zero values become now plus
        // the request's duration. The entry is changed in place.
        if (entry.softTtl == 0) {
            long softExpire = now + request.getSoftTtl();
            entry.softTtl = softExpire < 0 ? Long.MAX_VALUE : softExpire; // In case of overflow
        }
        if (entry.ttl == 0) {
            long ttlExpire = now + request.getTtl();
            entry.ttl = ttlExpire < 0 ? Long.MAX_VALUE : ttlExpire; // In case of overflow
        }
        return entry;
    }

    @Override
    public boolean cancel(CacheRequest request) {
        return false;
    }
}
