package com.dalvenix.core.service;

/** Static access to the services registered with {@link ServiceManager2}, by interface. */
public class ServiceManager {

    protected ServiceManager() {
    }

    /** The started service for the interface (started on first use), or null. */
    public static <T> T getService(Class<T> key) {
        return ServiceManager2.getInstance().getService(key);
    }

    public static <T> T get(Class<T> key) {
        return getService(key);
    }

    /** Callers name the module's interface or its implementation class. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T> T getModuleService(Class<T> key) {
        return key.isInterface() ? getService(key) : (T) ServiceManager2.getInstance().getBaseService((Class) key);
    }

    public static boolean startService(Class<?> key) {
        return ServiceManager2.getInstance().startService(key);
    }

    public static boolean start(Class<?> key) {
        return startService(key);
    }

    public static boolean initService(Class<?> key) {
        return startService(key);
    }

    public static boolean loadService(Class<?> key) {
        return startService(key);
    }
}
