package com.dalvenix.core.connect.mars.ipc;

/**
 * Hears every push that reaches MarsServiceProxy.
 */
public interface MarsCallback {
    void onPush(int cmdId, byte[] buffer);
}
