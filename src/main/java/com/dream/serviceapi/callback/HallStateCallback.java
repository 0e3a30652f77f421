/*
 * Declares the HallStateCallback interface, which defines no methods of its own.
 */
package com.dream.serviceapi.callback;

public interface HallStateCallback {
}
