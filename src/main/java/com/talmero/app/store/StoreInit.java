/*
 * Registers and starts the store query service: registerServices maps the StoreQuery interface to
 * a class named by string, delayInit later starts that service, init only logs, and the two router
 * hooks do nothing.
 */
package com.talmero.app.store;

import com.dream.toffee.im.store.StoreQuery;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;

/**
 * 商城
 */

public class StoreInit implements ModuleInit {
    
    private static final String TAG = "StoreInit";

    @Override
    public void init() {
        Logger.debug(TAG, "init");
    }

    @Override
    public void delayInit() {
        ServiceManager.startService(StoreQuery.class);
    }

    @Override
    public void registerARouter() {

    }

    @Override
    public void registerServices() {
        // The implementation is named by its fully qualified class name string, so it must match
        // StoreService's real package and name.
        ServiceManager2.getInstance().registerService(StoreQuery.class, "com.talmero.app.store.service.StoreService");
    }

    @Override
    public void registerRouterAction() {

    }
}
