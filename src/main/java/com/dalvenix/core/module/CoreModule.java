/*
 * Module hooks for the core layer: on Android N (API 24) and above, init starts listening for
 * network changes, and registerServices binds the connect control interface to its implementation
 * class name and starts it; the other hooks do nothing.
 */
package com.dalvenix.core.module;

import android.os.Build;

import com.dalvenix.core.connect.service.ConnectControl;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.service.ServiceManager2;

public class CoreModule implements Module {
    @Override
    public void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkModule.registerNetworkCallback();
        }
    }

    @Override
    public void delayInit() {
    }

    @Override
    public void registerServices() {
        ServiceManager2.getInstance().registerService(ConnectControl.class, "com.dalvenix.core.connect.service.ConnectService");
        ServiceManager.startService(ConnectControl.class);
    }

    @Override
    public void registerARouter() {

    }

    @Override
    public void registerRouterAction() {

    }
}
