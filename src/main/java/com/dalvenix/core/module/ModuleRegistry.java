/*
 * Process-wide registry that loads module classes by name, creates one instance per class, runs
 * its setup hooks and keeps it for a single later delayed-init pass. registerModule may be called
 * many times, but dispatchDelayInit runs its pass once, and modules registered after that pass
 * never get delayInit.
 */
package com.dalvenix.core.module;

import android.os.SystemClock;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;

import java.util.HashMap;
import java.util.Map;

public class ModuleRegistry {

    private static ModuleRegistry instance = new ModuleRegistry();

    private Map<Class<?>, Module> modules = new HashMap<>();

    private volatile boolean delayInitDone = false;

    private ModuleRegistry() {
    }

    public static ModuleRegistry getInstance() {
        return instance;
    }

    public void registerModule(String className) {
        Class<Module> clz = null;
        try {
            // The cast is unchecked: a class that is not a Module fails later inside
            // registerModuleClass and is reported there, while a missing class throws here and is
            // only logged.
            clz = (Class<Module>) Class.forName(className);
            registerModuleClass(clz);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.logDebug(this, "registerModule:%s fail", className);
        }
    }

    private void registerModuleClass(Class<? extends Module> clazz) {
        if (clazz != null) {
            Module module = modules.get(clazz);
            if (module == null) {
                try {
                    long time = SystemClock.elapsedRealtime();
                    // Needs a no-argument constructor. The four hooks run in this fixed order, and
                    // the module is stored only after all of them return, so a module whose hook
                    // throws is not kept and a later call with the same name runs every hook
                    // again.
                    module = clazz.newInstance();
                    module.init();
                    module.registerServices();

                    module.registerARouter();
                    module.registerRouterAction();
                    modules.put(clazz, module);
                    Logger.logInfo(this, "moduleInit %s takes :%d ms", clazz.getName(), SystemClock.elapsedRealtime() - time);
                } catch (Exception e) {
                    EventBus.reportError(e, "registerModule %s fail", clazz.getName());
                }
            } else {
                Logger.logDebug(this, "clazz(%s) had register", clazz.getName());

            }

        }
    }

    public synchronized void dispatchDelayInit() {
        if (!delayInitDone) {
            for (Map.Entry<Class<?>, Module> entry : modules.entrySet()) {
                entry.getValue().delayInit();
            }
            // Set only after the loop, so a delayInit that throws leaves the flag false and the
            // next call repeats the whole pass, including modules that already ran.
            delayInitDone = true;
        }
    }
}
