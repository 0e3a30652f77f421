package com.dalvenix.core.connect;

import com.google.protobuf.nano.MessageNano;

import java.util.Map;

/**
 * Push listener registered with MarsDispatcher.registerMessageListener; it also gets the class the
 * payload was parsed into.
 */
public interface MessageListener {
    void onMessage(int cmdId, Class messageClass, MessageNano message, Map<String, String> headers);
}
