package com.dalvenix.core.service;

/** The shared service thread; its handler is {@link ServiceManager2#getHandler()}. */
public class ServiceThread {
    public static ServiceManager2 getInstance() {
        return ServiceManager2.getInstance();
    }
}
