/*
 * Singleton that routes long-link pushes: onPush wraps the command id and bytes in a ResponseData2
 * and, when enabled, lets the interceptor rewrite it. It then looks up the message class
 * registered for the possibly changed id and parses the payload into a fresh instance of that
 * class. The message goes to every watcher of the id, ConnectListeners through onPush and
 * MessageListeners through onMessage, which also get the class. Registration and the class lookup
 * share the instance lock.
 */
package com.dalvenix.core.connect;

import com.dalvenix.core.connect.mars.ipc.MarsCallback;
import com.dalvenix.core.log.Logger;
import com.google.protobuf.nano.MessageNano;

import java.util.Map;

/**
 * Receives every push of the long link, lets the interceptor unwrap it, parses its payload into the
 * class registered for its command id and hands it to each watcher of that id.
 */
public class MarsDispatcher implements MarsCallback {
    private static final MarsDispatcher instance = new MarsDispatcher();
    private final KeyedDispatchRegistry<Object, Integer, Class> registry = new KeyedDispatchRegistry<>();
    private volatile boolean interceptEnabled;
    private volatile ResponseInterceptor interceptor;

    public static MarsDispatcher getInstance() {
        return instance;
    }

    public synchronized void registerPushWatcher(ConnectListener listener, int cmdId, Class<? extends MessageNano> clazz) {
        registry.register(listener, cmdId, clazz);
    }

    public synchronized void registerMessageListener(MessageListener listener, int cmdId, Class<? extends MessageNano> clazz) {
        registry.register(listener, cmdId, clazz);
    }

    public void setInterceptEnabled(boolean enabled) {
        interceptEnabled = enabled;
    }

    public void setInterceptor(ResponseInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    @Override
    public void onPush(int cmdId, byte[] buffer) {
        ResponseData2 data = new ResponseData2();
        data.cmdId = cmdId;
        data.payload = buffer;
        // The flag and a set interceptor are both needed. The interceptor changes data in place,
        // so every step below uses data.cmdId and data.payload, not the arguments.
        if (interceptEnabled && interceptor != null) {
            interceptor.intercept(data);
        }
        Class clazz;
        synchronized (this) {
            clazz = registry.getExtra(data.cmdId);
        }
        MessageNano message = null;
        try {
            if (clazz != null) {
                // A null payload parses as an empty message with default fields. With no
                // registered class, message stays null and the watchers are still called.
                message = MessageNano.mergeFrom((MessageNano) clazz.newInstance(), data.payload == null ? new byte[0] : data.payload);
            }
        } catch (Exception e) {
            Logger.warn("MarsDispatcher", "parse push %d error: %s", data.cmdId, e.getMessage());
            // A parse failure drops the push, and no watcher is called.
            return;
        }
        for (Object watcher : registry.dispatchersFor(data.cmdId)) {
            try {
                if (watcher instanceof ConnectListener) {
                    ((ConnectListener) watcher).onPush(data.cmdId, message, data.headers);
                } else if (watcher instanceof MessageListener) {
                    ((MessageListener) watcher).onMessage(data.cmdId, clazz, message, data.headers);
                }
            } catch (Exception e) {
                // A failing watcher is logged and the loop goes on to the next one.
                Logger.error("MarsDispatcher", "push %d error: %s", data.cmdId, e.toString());
            }
        }
    }

    /**
     * A push as it arrives; the interceptor may rewrite every field.
     */
    public static class ResponseData2 {
        public int cmdId;
        public byte[] payload;
        public Map<String, String> headers;
    }

    public interface ResponseInterceptor {
        void intercept(ResponseData2 responseData);
    }
}
