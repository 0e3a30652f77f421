/*
 * Static entry point for uri routing: init stores the scheme and the action-parameter key and
 * builds a two-link chain, the action handler followed by the default handler, and route passes
 * each request to its head.
 */
package com.dalvenix.core.router;

import android.net.Uri;

import com.dalvenix.core.log.Logger;
import com.dalvenix.core.router.handler.ActionRouteHandler;
import com.dalvenix.core.router.handler.DefaultRouteHandler;
import com.dalvenix.core.router.handler.RouteHandler;

public class UriRouter {
    private static RouteHandler routerChain;
    public static String scheme = "";
    public static String actionKey = "";

    public static void init(final String scheme, String actionKey) {
        UriRouter.scheme = scheme;
        UriRouter.actionKey = actionKey;
        routerChain = new ActionRouteHandler();
        routerChain.setNext(new DefaultRouteHandler());
    }

    public static synchronized boolean route(RouterRequest navigation) {
        // route needs init to have run first, because the chain is built only there; calls are
        // serialized on the class lock.
        if (navigation == null || Uri.EMPTY.equals(navigation.getUri())) {
            Logger.logError("UriRouter", "navigation null");
            return false;
        }
        return routerChain.handle(navigation);
    }
}
