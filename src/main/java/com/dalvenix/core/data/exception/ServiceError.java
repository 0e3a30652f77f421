package com.dalvenix.core.data.exception;

/** The server answered with an error code. */
public class ServiceError extends RequestError {
    public ServiceError(int code, String message) {
        super(code, message);
    }
}
