package com.dalvenix.core.request.cache.model;

/**
 * A memory cache entry: the parsed response and its expiry times (ms since epoch; 0 = not set).
 */
public class MemoryCacheResult implements RequestResult<Object> {
    public Object data;
    public long ttl;
    public long softTtl;

    public MemoryCacheResult(Object data) {
        this.data = data;
    }
}
