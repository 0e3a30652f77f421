/*
 * Reports a message operation: onSuccess with the TIMMessage, or onError with a code and
 * description.
 */
package com.galdador.xhx.serviceapi.im.callback;

import com.tencent.imsdk.TIMMessage;

public interface MessageCallback {
    void onError(int code, String desc);

    void onSuccess(TIMMessage msg);
}
