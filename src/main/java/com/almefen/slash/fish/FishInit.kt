/*
 * Wires the fish module into the app's module system. registerServices binds the FishViewApi
 * interface to FishModuleService, and delayInit starts the service by that same interface.
 */
package com.almefen.slash.fish

import com.dalvenix.core.log.Logger
import com.dalvenix.core.module.ModuleInit
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.service.ServiceManager2
import com.almefen.slash.fish.api.FishViewApi

class FishInit : ModuleInit {
    override fun delayInit() {
        Logger.debug("ModuleInit", "FishInit delay init")
        ServiceManager.startService(FishViewApi::class.java)
    }

    override fun registerARouter() {
    }

    override fun registerServices() {
        // The implementation is named by its fully qualified class name as a string, so renaming
        // or moving FishModuleService must be matched here.
        ServiceManager2.getInstance().registerService(FishViewApi::class.java,
            "com.almefen.slash.fish.service.FishModuleService")
    }

    override fun init() {
        Logger.debug("ModuleInit", "FishInit init")
    }

    override fun registerRouterAction() {
    }
}
