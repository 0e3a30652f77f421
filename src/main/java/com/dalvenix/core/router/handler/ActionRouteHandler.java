/*
 * First link of the route chain: it takes the action name from the uri, asks ActionFactory for the
 * matching RouterAction and performs it, returning true on success. Anything it cannot resolve, or
 * whose perform throws, is handed on with passToNext.
 */
package com.dalvenix.core.router.handler;

import android.text.TextUtils;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.router.RouterRequest;
import com.dalvenix.core.router.UriParams;
import com.dalvenix.core.router.action.ActionFactory;
import com.dalvenix.core.router.action.RouterAction;

public class ActionRouteHandler extends RouteHandler {

    @Override
    public boolean handle(RouterRequest navigation) {
        Logger.logInfo("UriRouter", "navigation %s", navigation);
        String action = null;
        // A uri without a scheme skips the lookup and leaves action null, which createAction
        // answers with null, so the request falls through to the error log and passToNext.
        if (!TextUtils.isEmpty(navigation.getUri().getScheme())) {
            action = UriParams.getAction(navigation.getUri());
            if (TextUtils.isEmpty(action))
                return passToNext();
        }

        Logger.logInfo("UriRouter", "handle action:%s", action);
        RouterAction routerAction = ActionFactory.createAction(action);
        if (routerAction != null) {
            try {
                routerAction.perform(navigation);
                return true;
            } catch (Exception e) {
                EventBus.reportError(e, "router exception");
            }
        } else {
            Logger.logError("UriRouter", "Cannot handle action");
        }

        return passToNext();
    }
}
