/*
 * Builds a bodiless OkHttp GET for the stored url, carrying the request's tag, so that cancelTag
 * can match it.
 */
package com.dalsarel.http;

import okhttp3.Request;
import okhttp3.RequestBody;

public class GetRequest extends HttpRequest {

    @Override
    public HttpRequest setTag(Object tag) {
        return withTag(tag);
    }

    public GetRequest withTag(Object tag) {
        super.setTag(tag);
        return this;
    }

    public GetRequest(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public RequestBody createRequestBody() {
        return null;
    }

    @Override
    public Request buildRequest(RequestBody requestBody) {
        return new Request.Builder()
                .get()
                .url(url)
                .tag(tag)
                .build();
    }
}
