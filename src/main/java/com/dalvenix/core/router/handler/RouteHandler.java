/*
 * Base of the chain of handlers used by UriRouter: setNext links a successor and returns it so
 * links can be chained, and handle reports whether a request was routed.
 */
package com.dalvenix.core.router.handler;

import com.dalvenix.core.router.RouterRequest;

public abstract class RouteHandler {

    public RouteHandler nextHandler;

    public RouteHandler setNext(RouteHandler next) {
        nextHandler = next;
        return nextHandler;
    }

    protected boolean passToNext() {
        if (nextHandler != null) {
            return nextHandler.passToNext();
        }

        return false;
    }

    public abstract boolean handle(RouterRequest navigation);

}
