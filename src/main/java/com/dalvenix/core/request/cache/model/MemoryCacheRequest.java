package com.dalvenix.core.request.cache.model;

/**
 * A request the memory cache can answer: its key and how long an entry stays fresh (ms).
 */
public interface MemoryCacheRequest extends RequestParam {
    String getCacheKey();

    long getTtl();

    long getSoftTtl();
}
