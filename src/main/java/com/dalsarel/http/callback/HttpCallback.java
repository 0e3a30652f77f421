package com.dalsarel.http.callback;

import okhttp3.Response;

/**
 * Delivers the response body as text (T is the caller's view of it).
 */
public abstract class HttpCallback<T> extends AbsCallback<T> {
    @SuppressWarnings("unchecked")
    @Override
    public T convert(Response response) throws Exception {
        return (T) response.body().string();
    }
}
