package com.dalvenix.core.cache.policy;

/**
 * Order of the handler chain: the network first (the cache answers only when it fails), or the
 * cache first (then the network as well).
 */
public enum CachePolicy {
    NetFirst, CacheFirst
}
