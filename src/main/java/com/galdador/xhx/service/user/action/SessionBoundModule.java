/*
 * Base for modules that hold a UserSession. attachSession stores the session and hands it to each
 * child module, and logError posts an object to EventBus.
 */
package com.galdador.xhx.service.user.action;

import com.dalvenix.core.EventBus;
import com.galdador.xhx.service.user.session.UserSession;

import java.util.Map;

public class SessionBoundModule {
    protected UserSession session;
    private Map<Class<? extends SessionBoundModule>, SessionBoundModule> childModules;

    public void attachSession(UserSession session) {
        this.session = session;
        if (childModules != null) {
            for (Map.Entry<Class<? extends SessionBoundModule>, SessionBoundModule> entry : childModules.entrySet()) {
                entry.getValue().attachSession(session);
            }
        }
    }

    protected void logError(Object obj) {
        EventBus.post(obj);
    }
}
