/*
 * Supplies the PayManager to callers that hold only this provider.
 */
package com.galdador.xhx.serviceapi.pay;

public interface PayManagerProvider {

    PayManager getPayManager();
}
