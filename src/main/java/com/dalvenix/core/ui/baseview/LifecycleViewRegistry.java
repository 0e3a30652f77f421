/*
 * Adds and removes the views that a host sends lifecycle callbacks to.
 */
package com.dalvenix.core.ui.baseview;

public interface LifecycleViewRegistry {
    void registerLifecycleView(LifecycleView view);

    void unregisterLifecycleView(LifecycleView view);
}
