package com.galdador.xhx.serviceapi.app.carrier;

/**
 * App basics: the ad query, the after-login query, the carrier info and the switch requester.
 */
public interface CarrierManager {

    void queryAd();

    void queryAfterLogin();

    CarrierInfo getCarrierInfo();

    ByteSender getByteSender();
}
