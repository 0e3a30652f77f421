/*
 * Base class for a send channel. Subclasses implement isConnected, send and cancel. The other
 * methods either derive their answer from isConnected or return fixed defaults: getNetworkState
 * gives 1 when connected and 0 otherwise, and the status getters give 0 unless overridden.
 */
package com.dalvenix.core.connect;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The channel a task is sent on. TransmitCenter forwards to one, MarsServiceProxy is one.
 */
public abstract class ConnectService {
    /**
     * A copy-on-write list, so it can be iterated while watchers are added or removed. Inside this
     * class, ConnectListener means the nested interface below, not the package-level push
     * listener.
     */
    protected final List<ConnectListener> connectListeners = new CopyOnWriteArrayList<>();

    public abstract boolean isConnected();

    public abstract void send(MarsTask task);

    public abstract void cancel(MarsTask task);

    public int getStatus() {
        return 0;
    }

    public int getConnectState() {
        return getStatus();
    }

    public int getLongLinkStatus() {
        return 0;
    }

    public int getNetworkState() {
        return isConnected() ? 1 : 0;
    }

    public boolean ensureServiceBound() {
        return isConnected();
    }

    public boolean checkAndStartService() {
        return ensureServiceBound();
    }

    public void addStatusWatcher(ConnectListener l) {
        // Null and already-present watchers are skipped, so each watcher is added at most once.
        if (l != null && !connectListeners.contains(l)) {
            connectListeners.add(l);
        }
    }

    public void removeStatusWatcher(ConnectListener l) {
        connectListeners.remove(l);
    }

    /**
     * Hears the channel state: bound or not, short-link status, long-link status (1 = connected).
     */
    public interface ConnectListener {
        void onConnected(boolean connected);

        void onStatus(int status);

        void onLongLinkStatus(int status);
    }
}
