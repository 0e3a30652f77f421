/*
 * Reports a result either as a code alone or as a code with a message.
 */
package com.galdador.xhx.serviceapi.im.callback;

public interface ResultCallback {
    void onCode(int code);

    void onCodeAndMessage(int code, String msg);
}
