package com.dalvenix.core.request.cache.model;

import com.android.volley.Cache;

/**
 * An HTTP cache entry of the request's key, or null.
 */
public class NetCacheResult implements RequestResult<Cache.Entry> {
    public Cache.Entry entry;

    public NetCacheResult(Cache.Entry entry) {
        this.entry = entry;
    }
}
