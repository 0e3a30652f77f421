package com.dalvenix.core.net.error;

import com.dalvenix.core.data.exception.RequestError;

/** No task factory was set to build the request's task. */
public class NoTaskFactoryError extends RequestError {
    public NoTaskFactoryError() {
        super("no task factory");
    }
}
