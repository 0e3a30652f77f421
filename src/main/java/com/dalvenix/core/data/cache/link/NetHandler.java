/*
 * Sends cache-layer network requests over the long link. handle passes the request and its
 * callback to the TransmitCenter singleton, which reports success or error through that callback.
 * cancel asks TransmitCenter to drop the same request object and returns its answer.
 */
package com.dalvenix.core.data.cache.link;

import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;
import com.dalvenix.core.cache.net.NetworkHandler;
import com.dalvenix.core.connect.TransmitCenter;

/**
 * The long-link handler: sends the request through TransmitCenter.
 */
public class NetHandler extends NetworkHandler<NetworkRequestParams> {
    @Override
    public void handle(NetworkRequestParams request, Callback<Response> callback) {
        TransmitCenter.getInstance().execute(request, callback);
    }

    @Override
    public boolean cancel(NetworkRequestParams request) {
        return TransmitCenter.getInstance().cancelRequest(request);
    }
}
