/*
 * Declares an empty Callback interface and a report method that does nothing with its arguments.
 */
package com.qualara.lib.liveimpl.engine;

public class EngineEventReporter {

    public interface Callback {

    }

    public void report(String event, long channelId, Callback callback) {
    }
}
