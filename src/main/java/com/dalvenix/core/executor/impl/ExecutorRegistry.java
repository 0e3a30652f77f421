/*
 * Holds executor listeners in one static copy-on-write list, so threads can register while others
 * iterate without a lock.
 */
package com.dalvenix.core.executor.impl;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Listeners registered through ExecutorCenter.registerListener. */
public class ExecutorRegistry {
    public interface ExecutorListener {
    }

    private static final List<ExecutorListener> listeners = new CopyOnWriteArrayList<>();

    public static void registerListener(ExecutorListener listener) {
        listeners.add(listener);
    }
}
