package com.dalvenix.core.request.cache.model;

/**
 * What a handler takes.
 */
public interface RequestParam {
}
