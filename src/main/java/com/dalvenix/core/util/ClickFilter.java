/*
 * All public checks funnel into the synchronized isFastClick and differ only in the key and
 * interval they pass. Their shared state is one map from key to the last accepted time, guarded by
 * the instance lock. No check ever removes an entry, so the map grows with each distinct key until
 * release() is called.
 */
package com.dalvenix.core.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

/**
 * Drops repeated actions: each check returns true when the same key (or, without a key, this
 * filter) passed a check less than the interval ago; otherwise it records the time and returns
 * false.
 */
public class ClickFilter {
    private static final long DEFAULT_INTERVAL = 500;
    /**
     * A private sentinel object, so all keyless checks share one slot kept apart from caller keys.
     */
    private static final Object NO_KEY = new Object();
    private final Map<Object, Long> mLastTimes = new HashMap<>();

    public synchronized boolean isFastClick(Object key, long interval) {
        // elapsedRealtime is monotonic, so changing the wall clock cannot open or close a window.
        long now = SystemClock.elapsedRealtime();
        Long last = this.mLastTimes.get(key);
        // A rejected call does not update the stored time, so the window counts from the last
        // accepted call. Example with interval 500: accept at 1000, call at 1300 is rejected (300
        // < 500), call at 1600 is accepted (600) and stores 1600.
        if (last != null && now - last < interval) {
            return true;
        }
        this.mLastTimes.put(key, now);
        return false;
    }

    public boolean isFastClick(long interval) {
        return this.isFastClick(NO_KEY, interval);
    }

    public boolean isTooFrequent(Object key, long interval) {
        return this.isFastClick(key, interval);
    }

    public boolean isTooFrequent(long interval) {
        return this.isFastClick(NO_KEY, interval);
    }

    public boolean isThrottled(Object key, long interval) {
        return this.isFastClick(key, interval);
    }

    public boolean isAllowed(Object key, long interval) {
        return this.isFastClick(key, interval);
    }

    public boolean isAllowed(long interval) {
        return this.isFastClick(NO_KEY, interval);
    }

    public boolean isFrequent(Object key, long interval) {
        return this.isFastClick(key, interval);
    }

    public boolean isFrequent(Object key) {
        // Uses the default window of 500 ms.
        return this.isFastClick(key, DEFAULT_INTERVAL);
    }

    public boolean isLimited(long interval) {
        return this.isFastClick(NO_KEY, interval);
    }

    /**
     * After clearing, the next check for any key returns false.
     */
    public synchronized void release() {
        this.mLastTimes.clear();
    }
}
