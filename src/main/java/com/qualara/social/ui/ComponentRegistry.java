/*
 * A process-wide registry of ViewCallback classes, created lazily by double-checked locking on a
 * volatile field. Callers add classes and read back the same list in registration order.
 */
package com.qualara.social.ui;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistry {

    private List<Class<? extends ViewCallback>> classes = new ArrayList<>();

    private static volatile ComponentRegistry instance;

    public static ComponentRegistry getInstance() {

        if (instance == null) {
            synchronized (ComponentRegistry.class) {
                if (instance == null) {
                    instance = new ComponentRegistry();
                }
            }
        }
        return instance;
    }

    public void register(Class<? extends ViewCallback> clazz) {
        // A class registered twice appears twice in the list.
        classes.add(clazz);
    }


    public final List<Class<? extends ViewCallback>> getClasses() {
        // Returns the internal list itself, so callers see later registrations.
        return classes;
    }
}
