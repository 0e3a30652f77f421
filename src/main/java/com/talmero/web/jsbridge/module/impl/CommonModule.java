package com.talmero.web.jsbridge.module.impl;

import com.talmero.web.jsbridge.module.BridgeModule;

/**
 * Registered by the bridge at start; the app's pages invoke no command of it, so it answers with
 * no result.
 */
public class CommonModule extends BridgeModule {
    @Override
    protected Object getResult() {
        return null;
    }
}
