/*
 * Request that is both a memory-cache request and a network request, typed by its response class,
 * with id, name, sync and cache flags.
 */
package com.dalvenix.core.cache.model;

import com.dalvenix.core.request.cache.model.MemoryCacheRequest;

/**
 * An interface represents a generic request.
 */

public interface GenericRequest<Rsp> extends MemoryCacheRequest, NetworkRequestParams {

    Class<? extends Rsp> getResponseClass();

    boolean isSync();

    String getRequestId();

    String getRequestName();

    boolean isCacheEnabled();
}
