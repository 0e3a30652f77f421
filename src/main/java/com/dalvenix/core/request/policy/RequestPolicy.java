package com.dalvenix.core.request.policy;

import com.dalvenix.core.cache.policy.CachePolicy;

/** The cache policy under another name. */
public class RequestPolicy {
    public static final CachePolicy NetFirst = CachePolicy.NetFirst;
}
