package com.dalvenix.core.cache.strategy;

import com.dalvenix.core.cache.policy.CachePolicy;

/** The cache policy under another name. */
public class CacheStrategy {
    public static final CachePolicy NetFirst = CachePolicy.NetFirst;
}
