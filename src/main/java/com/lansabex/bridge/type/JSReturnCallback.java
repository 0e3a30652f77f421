package com.lansabex.bridge.type;

/**
 * Receives the value of a script run by JSCompileExecutor (JSON text), or its error.
 */
public interface JSReturnCallback {
    void returnCallback(Object value, JSError error);
}
