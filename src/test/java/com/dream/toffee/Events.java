package com.dream.toffee;

import static org.junit.Assert.assertTrue;

import com.dalvenix.core.EventBus;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/** Test support: every event the app posts on its bus while registered, newest last. */
public class Events {
    private final List<Object> seen = new ArrayList<>();

    public Events() {
        EventBus.register(this);
    }

    @Subscribe
    public void on(Object event) {
        synchronized (seen) {
            seen.add(event);
        }
    }

    public void clear() {
        synchronized (seen) {
            seen.clear();
        }
    }

    public void close() {
        EventBus.unregister(this);
    }

    /** The newest event of the type, waiting up to 5 s for one. */
    public <T> T await(Class<T> type) {
        assertTrue(type.getSimpleName(), AppRun.until(() -> last(type) != null, 5000));
        return last(type);
    }

    public <T> T last(Class<T> type) {
        synchronized (seen) {
            for (int i = seen.size() - 1; i >= 0; i--) {
                if (type.isInstance(seen.get(i))) {
                    return type.cast(seen.get(i));
                }
            }
        }
        return null;
    }
}
