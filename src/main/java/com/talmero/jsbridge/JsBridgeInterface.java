package com.talmero.jsbridge;

import com.talmero.web.jsbridge.module.BridgeModule;

/**
 * The page bridge as modules see it: an async module sends its result through it when ready.
 */
public interface JsBridgeInterface {
    void sendResultToJs(BridgeModule module);
}
