package com.dalvenix.core.data.exception;

/** A failed request: an error code and a message (unchecked, so any call may pass it on). */
public class RequestError extends RuntimeException {
    private int errorCode;

    public RequestError(String message) {
        super(message);
    }

    public RequestError(int code, String message) {
        super(message);
        this.errorCode = code;
    }

    public RequestError(Throwable cause) {
        super(cause == null ? null : cause.getMessage(), cause);
    }

    public int getCode() {
        return errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int code) {
        this.errorCode = code;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(" + errorCode + "): " + getMessage();
    }
}
