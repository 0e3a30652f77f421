package com.galdador.xhx.serviceapi.app.carrier;

/**
 * Reads a value of the dynamic config by group and key.
 */
public interface Signer {

    String sign(String group, String key);
}
