/*
 * Owns a HandlerThread and a Handler on its looper. start creates both. quit and quitSafely set
 * the quit flag and stop the looper.
 */
package com.dalvenix.core.connect;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * A thread with its own looper and a handler on it, created by start().
 */
class LooperThread {
    private final String name;
    private HandlerThread thread;
    private volatile Handler handler;
    private volatile boolean quit;

    LooperThread(String name) {
        this.name = name == null ? "LooperThread" : name;
    }

    public synchronized void start() {
        thread = new HandlerThread(name);
        thread.start();
        // getLooper blocks until the new thread has prepared its looper, so the handler is ready
        // when start returns.
        handler = new Handler(thread.getLooper());
    }

    public Handler getHandler() {
        return handler;
    }

    public boolean isStarted() {
        return handler != null;
    }

    public boolean isQuit() {
        return quit;
    }

    public boolean quit() {
        quit = true;
        // Returns false if start never ran. quit drops pending messages, while quitSafely first
        // runs the messages that are already due.
        return thread != null && thread.quit();
    }

    public boolean quitSafely() {
        quit = true;
        return thread != null && thread.quitSafely();
    }
}
