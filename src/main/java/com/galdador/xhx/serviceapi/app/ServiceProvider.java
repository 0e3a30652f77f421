/*
 * Single access point for four app-level collaborators: a CarrierManager, a Signer, an Initializer
 * and the AppSession.
 */
package com.galdador.xhx.serviceapi.app;

import com.galdador.xhx.serviceapi.app.carrier.CarrierManager;
import com.galdador.xhx.serviceapi.app.carrier.Initializer;
import com.galdador.xhx.serviceapi.app.carrier.Signer;

public interface ServiceProvider {
    CarrierManager getAppBasicMgr();

    Signer getDyConfigCtrl();

    Initializer getMaintainCtr();

    AppSession getAppSession();
}
