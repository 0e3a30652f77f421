/*
 * Fulfils the ModuleInit lifecycle for the pay module, and all five hooks are left empty.
 */
package com.calnolix.oxygen.pay

import com.dalvenix.core.module.ModuleInit

class PayInit : ModuleInit {

    override fun registerRouterAction() {

    }

    override fun registerServices() {
    }

    override fun delayInit() {
    }

    override fun init() {
    }

    override fun registerARouter() {
    }

}
