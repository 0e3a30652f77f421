/*
 * A LifecycleViewRegistry role that SupportActivity takes on; it adds no methods.
 */
package com.dalvenix.core.ui.baseview;

public interface LifecycleViewHost extends LifecycleViewRegistry {
}
