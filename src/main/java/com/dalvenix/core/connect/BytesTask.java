/*
 * Task whose body is the raw byte body of its request params, and whose enabled flag is read from
 * those params instead of always being true.
 */
package com.dalvenix.core.connect;

import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.model.ExtendedRequestParams;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;

/**
 * A task whose body is the byte data of its request
 */
public class BytesTask extends BaseTask {

    private ExtendedRequestParams getExtendedRequestParams() {
        // Requires the params to be ExtendedRequestParams; isEnabled throws ClassCastException
        // otherwise.
        return (ExtendedRequestParams) request;
    }

    @Override
    public boolean isEnabled() {
        return getExtendedRequestParams().isEnabled();
    }

    @Override
    public byte[] getBody() {
        return request.getBody();
    }

    public BytesTask(NetworkRequestParams params, Callback<Response> callback) {
        super(params, callback);
    }
}
