package com.dalsarel.http.internal;

import java.util.Map;

import okhttp3.Request;

public class HttpUtils {
    /**
     * A request builder carrying the headers.
     */
    public static Request.Builder appendHeaders(HttpHeaders headers) {
        Request.Builder builder = new Request.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                builder.header(e.getKey(), e.getValue());
            }
        }
        return builder;
    }
}
