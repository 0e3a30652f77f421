/*
 * Fulfils the ModuleInit lifecycle for the room plugins module, and all five hooks are left empty.
 */
package com.calnolix.oxygen.roomPlugins

import com.dalvenix.core.module.ModuleInit

class RoomPluginsInit : ModuleInit {

    override fun registerRouterAction() {
    }

    override fun registerServices() {
    }

    override fun delayInit() {
    }

    override fun registerARouter() {
    }

    override fun init() {
    }

}
