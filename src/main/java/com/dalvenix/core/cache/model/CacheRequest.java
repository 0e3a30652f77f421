/*
 * Cache request giving a key and TTL and soft TTL durations.
 */
package com.dalvenix.core.cache.model;

import com.dalvenix.core.request.cache.model.RequestParam;

public interface CacheRequest extends RequestParam {
    long getTtl();

    long getSoftTtl();

    String getCacheKey();
}
