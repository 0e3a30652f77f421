package com.dalvenix.core.request.cache.model;

/**
 * What a handler gives back, holding data of type T.
 */
public interface RequestResult<T> {
}
