/*
 * Maps a module name to a new BridgeModule subclass by exact, case-sensitive match. Each
 * createModule call builds a fresh instance, and the shared factory keeps no state between calls.
 */
package com.talmero.web.jsbridge.module;

import com.talmero.web.jsbridge.module.impl.CommonModule;
import com.talmero.web.jsbridge.module.impl.DataCacheModule;
import com.talmero.web.jsbridge.module.impl.UtilityModule;

/**
 * Makes the modules known by name (their class names); null for any other name.
 */
public class ModuleFactory {
    private static final ModuleFactory INSTANCE = new ModuleFactory();

    public static ModuleFactory getInstance() {
        return INSTANCE;
    }

    public BridgeModule createModule(String name) {
        if ("CommonModule".equals(name)) {
            return new CommonModule();
        }
        if ("UtilityModule".equals(name)) {
            return new UtilityModule();
        }
        if ("DataCacheModule".equals(name)) {
            return new DataCacheModule();
        }
        // A null or unknown name falls through every check, because equals is called on the
        // constant, and ends here.
        return null;
    }
}
