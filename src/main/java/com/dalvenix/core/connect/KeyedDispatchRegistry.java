/*
 * Registry that groups keys by dispatcher and keeps one extra value per key, so callers can find
 * every dispatcher registered for a key. Each distinct dispatcher, compared by equals, owns one
 * group holding its key set.
 */
package com.dalvenix.core.connect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

public class KeyedDispatchRegistry<Dispatcher, T, Extra> {
    private List<DispatcherGroup> groups = new CopyOnWriteArrayList<>();
    private Map<T, Extra> keyToExtra = new HashMap<>();
    private Map<Extra, T> extraToKey = new HashMap<>();

    public void register(Dispatcher d, T key, Extra extra) {
        // The first registration fixes the key's extra. A null first extra is never replaced,
        // because the overwrite below needs the current value to be non-null. Example: register(d,
        // k, null) then register(d, k, e) leaves getExtra(k) null.
        if (!keyToExtra.keySet().contains(key)) {
            keyToExtra.put(key, extra);
        }
        if (keyToExtra.get(key) != null && extra != null) {
            keyToExtra.put(key, extra);
            extraToKey.put(extra, key);
        }
        for (final DispatcherGroup holder : groups) {
            // 如果是相同的dispatcher
            if (holder.dispatcher.equals(d)) {
                if (!holder.keys.contains(key)) {
                    holder.keys.add(key);
                }
                // A known dispatcher only gains the key; no second group is created.
                return;
            }
        }
        DispatcherGroup holder = new DispatcherGroup(d, key);
        groups.add(holder);
    }

    public List<Dispatcher> dispatchersFor(T key) {
        List<Dispatcher> result = new ArrayList<>();
        for (DispatcherGroup holder : groups) {
            if (holder.keys.contains(key)) {
                result.add(holder.dispatcher);
            }
        }
        return result;
    }

    public Extra getExtra(T key) {
        return keyToExtra.get(key);
    }

    private class DispatcherGroup {
        Set<T> keys;
        final Dispatcher dispatcher;

        DispatcherGroup(Dispatcher d, T key) {
            keys = new HashSet<>();
            this.dispatcher = d;
            this.keys.add(key);
        }
    }
}
