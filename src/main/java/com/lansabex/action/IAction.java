package com.lansabex.action;

import java.util.Map;

/**
 * Handler of one URL host that Dispatcher routes to: accept() decides on the calling thread,
 * invokeAction() then runs on the UI thread.
 */
public interface IAction {
    boolean accept(String host, String path, Map<String, String> queries);

    void invokeAction(Map<String, String> queries, Object... args);
}
