/*
 * Hooks the user module into the app's module lifecycle. init only logs, and delayInit starts the
 * UserService. registerServices binds the UserService interface to an implementation named by a
 * class-name string. registerRouterAction maps four action names to the router classes that turn
 * them into ARouter pages, and registerARouter does nothing.
 */
package com.dream.toffee.user;

import com.dream.toffee.user.model.UserService;
import com.dream.toffee.user.router.BindPhoneRouter;
import com.dream.toffee.user.router.LevelRouter;
import com.dream.toffee.user.router.MeowRouter;
import com.dream.toffee.user.router.SettingRouter;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.router.action.ActionFactory;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;

public class UserInit implements ModuleInit {
    private static final String TAG = "UserInit";

    @Override
    public void init() {
        Logger.info(TAG, "init()");
    }

    @Override
    public void delayInit() {
        Logger.info(TAG, "delayInit()");
        ServiceManager.startService(UserService.class);
    }

    @Override
    public void registerServices() {
        Logger.info(TAG, "registerServices()");
        // The implementation is given as a plain string, so renaming or moving that class is not
        // caught at compile time.
        ServiceManager2.getInstance().registerService(UserService.class, "com.dream.toffee.user.service.UserModuleSvr");
    }

    @Override
    public void registerARouter() {


    }

    @Override
    public void registerRouterAction() {
        ActionFactory.registerAction("miwo", MeowRouter.class);
        ActionFactory.registerAction("level", LevelRouter.class);
        ActionFactory.registerAction("setting", SettingRouter.class);
        ActionFactory.registerAction("bindphone", BindPhoneRouter.class);

    }
}
