package com.dalvenix.core.cache.model;

import com.android.volley.NetworkResponse;
import com.dalvenix.core.data.cache.model.ResponseWrapper;

/**
 * The answer of a network handler.
 */
public class Response extends ResponseWrapper {
    public Response(NetworkResponse networkResponse) {
        super(networkResponse);
    }
}
