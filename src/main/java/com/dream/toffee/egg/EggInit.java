/*
 * Module entry point for the egg feature: registerServices binds AwardPoolService to an
 * implementation named by class-name string, and delayInit starts that service later. init and the
 * two router hooks do nothing.
 */
package com.dream.toffee.egg;

import com.dream.toffee.egg.serviceapi.AwardPoolService;
import com.dalvenix.core.module.ModuleInit;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;

public class EggInit implements ModuleInit {

  @Override
  public void init() {
  }

  @Override
  public void delayInit() {
    ServiceManager.startService(AwardPoolService.class);
  }

  @Override
  public void registerServices() {
    ServiceManager2.getInstance().registerService(AwardPoolService.class, "com.dream.toffee.egg.service.EggModuleService");
  }

  @Override
  public void registerARouter() {

  }

  @Override
  public void registerRouterAction() {

  }


}
