package com.dalvenix.core.service;

import android.os.Bundle;

/**
 * A service reached by its interface through {@link ServiceManager}; ServiceDispatcher drives its
 * start (after the services named by {@link DependsOn}) and lifecycle.
 */
public interface ManagedService {
    Class<?> getKey();

    void setKey(Class<?> key);

    boolean isStarted();

    void setStarted(boolean started);

    void onStart(ManagedService... dependencies);

    void onForeground();

    void onBackground();

    void onLogin();

    void onLogout();

    void retain();

    void release();

    void setArguments(Bundle arguments);
}
