/*
 * Supplies the ImCore and FriendCache instances through two getters.
 */
package com.galdador.xhx.serviceapi.im;

public interface ImProvider {
    ImCore getIImBasicMgr();

    FriendCache getIImSession();
}
