/*
 * Abstract handler that processes a DataRequest typed by parameter, result and response types, and
 * reports the response through a RequestCallback.
 */
package com.dalvenix.core.request2;

import com.dalvenix.core.request.DataRequest;
import com.dalvenix.core.request.RequestCallback;
import com.dalvenix.core.request.cache.model.RequestParam;
import com.dalvenix.core.request.cache.model.RequestResult;

public abstract class RequestHandler<Param extends RequestParam, RESULT extends RequestResult<?>, Rsp> {
    public abstract void handle(DataRequest<? extends Param, RESULT, Rsp> request, RequestCallback<Rsp> callback);
}
