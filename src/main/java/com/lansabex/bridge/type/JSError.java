package com.lansabex.bridge.type;

/**
 * An error of a script run from native code.
 */
public class JSError {
    public final String message;

    public JSError(String message) {
        this.message = message;
    }
}
