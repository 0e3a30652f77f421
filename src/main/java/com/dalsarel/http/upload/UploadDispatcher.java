package com.dalsarel.http.upload;

import com.dalsarel.http.HttpRequest;

/**
 * Sends a request whose body reports upload progress to the callback.
 */
public class UploadDispatcher<T> {
    private final HttpRequest mRequest;

    public UploadDispatcher(HttpRequest request) {
        this.mRequest = request;
    }

    public void dispatch(UploadCallback<?> callback) {
        this.mRequest.enqueue(callback);
    }
}
