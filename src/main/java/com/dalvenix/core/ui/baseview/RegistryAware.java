package com.dalvenix.core.ui.baseview;

//可得知自己所属 LifecycleViewRegistry 的对象
public interface RegistryAware {
    /**
     * LifecycleViewManager calls this with itself just before adding the object.
     */
    void setRegistry(LifecycleViewRegistry registry);
}
