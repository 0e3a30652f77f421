package com.galdador.xhx.serviceapi.app.carrier;

/**
 * Starts the system-maintenance check.
 */
public interface Initializer {

    void start();
}
