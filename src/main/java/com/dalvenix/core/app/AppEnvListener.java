/*
 * Maps each AppLifecycle step to an environment-named hook through default methods: configure to
 * onInit, onForeground to onTest, onBackground to onDebug, onTrimMemory to onProduct, onTerminate
 * to onRelease. Implementers supply only the five hooks.
 */
package com.dalvenix.core.app;

/** {@link AppLifecycle} under per-environment names (product = the release step, release = after). */
public interface AppEnvListener extends AppLifecycle {
    void onInit();

    void onTest();

    void onDebug();

    void onProduct();

    void onRelease();

    @Override
    default void configure() {
        onInit();
    }

    @Override
    default void onForeground() {
        onTest();
    }

    @Override
    default void onBackground() {
        onDebug();
    }

    @Override
    default void onTrimMemory() {
        onProduct();
    }

    @Override
    default void onTerminate() {
        onRelease();
    }
}
