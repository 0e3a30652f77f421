package com.dalvenix.core.cache;

import com.dalvenix.core.data.exception.RequestError;

/**
 * Result of one handler: a result, an error, or cancelled. A RequestError thrown by onSuccess is
 * the handler's error.
 */
public interface Callback<T> {
    void onSuccess(T result);

    void onError(RequestError error);

    void onCancel();
}
