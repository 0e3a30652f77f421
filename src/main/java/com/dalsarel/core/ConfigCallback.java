package com.dalsarel.core;

/**
 * Receives a config of ConfigManager: convert() turns the JSON text into the value, onSuccess gets
 * it on the main thread (null when there is none).
 */
public interface ConfigCallback<T> {
    T convert(String json);

    void onSuccess(T data);
}
