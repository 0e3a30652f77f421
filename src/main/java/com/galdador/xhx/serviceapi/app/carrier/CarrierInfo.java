/*
 * Device and carrier details; the device id is whatever getName returns, unless an implementation
 * overrides getDeviceId.
 */
package com.galdador.xhx.serviceapi.app.carrier;

import android.app.Activity;

/**
 * Device id (getName) and the phone carrier.
 */
public interface CarrierInfo {

    enum Carrier {
        NULL, CMCC, CUCC, CTCC
    }

    String getName();

    /**
     * Default simply forwards to getName.
     */
    default String getDeviceId() {
        return getName();
    }

    Carrier getCarrier();

    void release();

    void bindActivity(Activity act);
}
