package com.dalvenix.core.service;

/** Another name of {@link ServiceManager#getService(Class)}. */
public class ServiceCenter {
    public static <T> T service(Class<T> key) {
        return ServiceManager.getService(key);
    }
}
