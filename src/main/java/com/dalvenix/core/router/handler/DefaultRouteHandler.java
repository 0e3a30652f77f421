/*
 * Opens the route by handing the request's Uri to ARouter with the request's context and
 * navigation callback. If building or navigating throws, the error is reported and the request
 * moves along the handler chain.
 */
package com.dalvenix.core.router.handler;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.router.RouterRequest;

/** Last handler: opens the ARouter page whose path is the Uri's path. */
public class DefaultRouteHandler extends RouteHandler {
    @Override
    public boolean handle(RouterRequest navigation) {
        try {
            ARouter.getInstance().build(navigation.getUri()).navigation(navigation.getContext(), navigation.getNavigationCallback());
            return true;
        } catch (Exception e) {
            EventBus.reportError(e, "default route fail");
            // The result is whatever passToNext returns for this request.
            return passToNext();
        }
    }
}
