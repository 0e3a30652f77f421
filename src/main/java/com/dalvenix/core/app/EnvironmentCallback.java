/*
 * Same mapping as AppEnvListener, except that onTrimMemory calls onRelease and onTerminate calls
 * onFinish. configure, onForeground and onBackground call onInit, onTest and onDebug.
 */
package com.dalvenix.core.app;

/** {@link AppLifecycle} under per-environment names. */
public interface EnvironmentCallback extends AppLifecycle {
    void onInit();

    void onTest();

    void onDebug();

    void onRelease();

    void onFinish();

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
        onRelease();
    }

    @Override
    default void onTerminate() {
        onFinish();
    }
}
