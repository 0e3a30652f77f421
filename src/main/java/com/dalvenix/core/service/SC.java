package com.dalvenix.core.service;

/** Short name of {@link ServiceManager#get(Class)}. */
public class SC {
    public static <T> T get(Class<T> key) {
        return ServiceManager.getService(key);
    }
}
