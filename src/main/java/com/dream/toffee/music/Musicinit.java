/*
 * Hooks the music module into the app's module lifecycle: init only logs, registerServices binds
 * the MusicViewFactory interface to an implementation named by a class-name string, and delayInit
 * starts that service; both router hooks do nothing.
 */
package com.dream.toffee.music;

import com.dream.toffee.music.api.MusicViewFactory;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;

public class Musicinit implements ModuleInit
{
    @Override
    public void init()
    {
        Logger.info("im_log", "Musicinit init()");
    }

    @Override
    public void delayInit()
    {
        ServiceManager.startService(MusicViewFactory.class);
    }

    @Override
    public void registerServices()
    {
        ServiceManager2.getInstance().registerService(MusicViewFactory.class, "com.dream.toffee.music.service.MusicModuleService");
    }

    @Override
    public void registerARouter()
    {

    }

    @Override
    public void registerRouterAction()
    {

    }
}
