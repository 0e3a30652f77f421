/*
 * A ProcessHandler for the push service that logs each incoming message's what and data bundle,
 * then hands it to the base handler. Null messages are dropped before reaching the base.
 */
package com.galdador.downloadcenter.backgroundprocess.pushservice;

import android.os.Message;

import com.dalvenix.core.log.Logger;
import com.galdador.downloadcenter.backgroundprocess.ipc.MessageHub;
import com.galdador.downloadcenter.backgroundprocess.ipc.ProcessHandler;

public class PushServiceHandler extends ProcessHandler {
    public PushServiceHandler(int type, MessageHub messageHub) {
        super(type, messageHub);
    }

    @Override
    public void handleMessage(Message message) {
        if (message != null) {
            Logger.info("bgprocess:PushService", "handleMessage:" + message.what + " data:" + message.getData());

            super.handleMessage(message);
        }
    }

}
