/*
 * Sets the static state, which every instance shares, from the environment callbacks. Debug and
 * test store one value and product stores another, while init and release leave it alone, so it
 * stays 0 until one of those three runs.
 */
package com.galdador.xhx.serviceapi.im;

import com.dalvenix.core.app.AppEnvListener;

public class ImLifecycleListener implements AppEnvListener {

    public static int state;

    @Override
    public void onInit() {
    }

    @Override
    public void onDebug() {
        state = 1400373652;
    }

    @Override
    public void onTest() {
        state = 1400373652;
    }

    @Override
    public void onProduct() {
        state = 1400360704;
    }

    @Override
    public void onRelease() {
    }
}
