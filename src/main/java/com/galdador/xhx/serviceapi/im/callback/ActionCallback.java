/*
 * Reports how an action finished: onSuccess, or onFailure with a code and message.
 */
package com.galdador.xhx.serviceapi.im.callback;

public interface ActionCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
