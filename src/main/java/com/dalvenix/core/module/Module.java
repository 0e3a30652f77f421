package com.dalvenix.core.module;

/**
 * A feature module registered by class name with {@link ModuleRegistry}: init, registerServices,
 * registerARouter and registerRouterAction run at registration, delayInit once on the service thread.
 */
public interface Module {
    void init();

    void registerServices();

    void registerARouter();

    void registerRouterAction();

    void delayInit();
}
