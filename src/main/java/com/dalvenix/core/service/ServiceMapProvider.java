package com.dalvenix.core.service;

import com.dalvenix.core.log.Logger;

import java.util.Map;

/** Maps service interfaces to implementation class names for {@link ServiceRegistry}. */
public abstract class ServiceMapProvider {

    public abstract Map<Class<?>, String> getServiceMap();

    /** Services registered only when secondary services are included. */
    public Map<Class<?>, String> getExtraServiceMap() {
        return null;
    }

    public final Map<Class<?>, String> getSecondaryServiceMap() {
        return getExtraServiceMap();
    }

    public void onRegistered(Class<?> key) {
        Logger.verbose(this, "registered %s", key);
    }

    public void onRegisterFailed(Class<?> key) {
        Logger.warn(this, "register %s failed", key);
    }

    public void onServiceStart(Class<?> key) {
    }

    public void onServiceStop(Class<?> key) {
    }
}
