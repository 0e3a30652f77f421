/*
 * Module setup hook for the shop: it logs on init, registers ShopService by class name as the
 * ShopApi implementation, and starts that service in delayInit; both router registration hooks are
 * empty.
 */
package com.dream.toffee.shop;

import com.dream.toffee.shop.api.ShopApi;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;

public class ShopInit implements ModuleInit {

    private static final String TAG = "ShopInit";

    public void init() {
        Logger.info(TAG, "init");
    }

    public void delayInit() {
        ServiceManager.startService(ShopApi.class);

    }

    public void registerServices() {
        ServiceManager2.getInstance().registerService(ShopApi.class, "com.dream.toffee.shop.service.ShopService");
    }

    public void registerARouter() {

    }

    public void registerRouterAction() {
    }
}
