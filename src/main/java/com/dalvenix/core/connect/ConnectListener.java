package com.dalvenix.core.connect;

import com.google.protobuf.nano.MessageNano;

import java.util.Map;

/**
 * Push watcher registered with MarsDispatcher.registerPushWatcher for one or more command ids.
 */
public interface ConnectListener {
    void onPush(int cmdId, MessageNano message, Map<String, String> headers);
}
