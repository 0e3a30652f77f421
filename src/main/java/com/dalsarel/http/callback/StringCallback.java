package com.dalsarel.http.callback;

import okhttp3.Response;

/**
 * Delivers the response body as text.
 */
public abstract class StringCallback extends AbsCallback<String> {
    @Override
    public String convert(Response response) throws Exception {
        return response.body().string();
    }
}
