/*
 * Declares one no-argument, no-result action that callers invoke through run().
 */
package com.dream.toffee.widgets.dialog;

public interface ActionCallback2 {
    void run();
}
