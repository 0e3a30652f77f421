package com.dalvenix.core.request.error;

import com.dalvenix.core.data.exception.RequestError;

/** A transport failure of an HTTP request. */
public class NetworkError extends RequestError {
    public NetworkError(Throwable cause) {
        super(cause);
    }

    public NetworkError(int code, String message) {
        super(code, message);
    }
}
