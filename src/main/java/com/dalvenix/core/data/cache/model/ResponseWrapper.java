package com.dalvenix.core.data.cache.model;

import com.android.volley.NetworkResponse;
import com.dalvenix.core.request.cache.model.RequestResult;

/**
 * The raw bytes a transport brought back (HTTP body or long-link answer).
 */
public class ResponseWrapper implements RequestResult<NetworkResponse> {
    public final NetworkResponse networkResponse;

    public ResponseWrapper(NetworkResponse networkResponse) {
        this.networkResponse = networkResponse;
    }
}
