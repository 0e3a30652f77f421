package com.galdador.xhx.serviceapi.app.carrier;

/**
 * App basics: the ad query, the after-login query, the carrier info and the switch requester.
 */
public interface CarrierManager {

    void queryAd();

    void queryAfterLogin();

    CarrierInfo getCarrierInfo();

    /** The device's info (its id is the carrier info's name); callers reach it under this name too. */
    default CarrierInfo getDeviceInfo() {
        return getCarrierInfo();
    }

    ByteSender getByteSender();
}
