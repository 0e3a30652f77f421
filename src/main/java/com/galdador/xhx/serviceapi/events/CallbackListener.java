/*
 * Receives either a result code with a message, or an IntimateInfo event.
 */
package com.galdador.xhx.serviceapi.events;

import app.proto2.ProtoMessages3;

public interface CallbackListener {

    public void onResult(int code, String msg);

    public void onEvent(ProtoMessages3.IntimateInfo data);
}
