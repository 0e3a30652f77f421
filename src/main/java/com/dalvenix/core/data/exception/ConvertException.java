package com.dalvenix.core.data.exception;

/** A response that could not be converted. */
public class ConvertException extends RequestError {
    public ConvertException(String message) {
        super(message);
    }
}
