/*
 * Module hooks for the IM feature. registerServices maps two callback interfaces to implementation
 * class names, and delayInit then starts the services for those same interfaces.
 * registerRouterAction binds the "sysmessage" and "conversation" actions to their router classes.
 * init only writes a log line, and registerARouter does nothing.
 */
package com.dream.toffee.im;

import com.dream.serviceapi.callback.HallCallback;
import com.dream.serviceapi.callback.HallStateCallback;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.Module;
import com.dalvenix.core.router.action.ActionFactory;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;
import com.dream.toffee.im.router.ChatRouter;
import com.dream.toffee.im.router.SysMsgRouter;

public class ImInit implements Module {
    @Override
    public void init() {
        Logger.info("im_log", "ImInit init()");
    }

    @Override
    public void delayInit() {
        ServiceManager.initService(HallStateCallback.class);
        ServiceManager.initService(HallCallback.class);
    }

    @Override
    public void registerServices() {
        // Implementations are named by string, so the service classes are resolved by
        // ServiceManager2 rather than referenced at compile time here.
        ServiceManager2.getInstance().
                registerService(HallStateCallback.class, "com.dream.toffee.im.service.ImSvr");
        ServiceManager2.getInstance().registerService(HallCallback.class, "com.dream.toffee.im.service.IMMessageGreetSvr");
    }

    @Override
    public void registerARouter() {

    }

    @Override
    public void registerRouterAction() {
        ActionFactory.registerAction("sysmessage", SysMsgRouter.class);
        ActionFactory.registerAction("conversation", ChatRouter.class);
    }
}
