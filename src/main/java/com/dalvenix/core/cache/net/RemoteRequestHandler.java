/*
 * Sends network params through RemoteRequest. handle reuses any pending request for equal params,
 * sets its callback and enqueues it. cancel acts only on a pending request and returns whether one
 * was found.
 */
package com.dalvenix.core.cache.net;

import com.dalvenix.core.cache.Callback;
import com.dalvenix.core.cache.model.NetworkRequestParams;
import com.dalvenix.core.cache.model.Response;

public class RemoteRequestHandler extends NetworkHandler<NetworkRequestParams> {

    @Override
    public void handle(NetworkRequestParams request, Callback<Response> callback) {
        RemoteRequest.obtain(request, true)
                .setCallback(callback)
                .enqueue();
    }

    @Override
    public boolean cancel(NetworkRequestParams request) {
        RemoteRequest remote = RemoteRequest.obtain(request, false);
        if (remote != null) {
            remote.cancel();
            return true;
        }
        return false;
    }
}
