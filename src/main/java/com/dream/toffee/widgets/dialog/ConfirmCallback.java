/*
 * Defines a single parameterless run() method for code to call back into.
 */
package com.dream.toffee.widgets.dialog;

public interface ConfirmCallback {

    void run();
}
