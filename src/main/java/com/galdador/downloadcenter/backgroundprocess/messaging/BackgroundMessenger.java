/*
 * Holds a single process-wide BackgroundMessenger wrapping one BackgroundMessageHandler. Download
 * requests and arbitrary payloads are turned into Message objects and posted through that handler.
 * Listener and batch-callback registration are forwarded to the same handler, so everything shares
 * one listener set.
 */
package com.galdador.downloadcenter.backgroundprocess.messaging;

import android.os.Bundle;
import android.os.Message;

import com.dalvenix.core.app.BaseApp;
import com.galdador.downloadcenter.backgroundprocess.util.ProcessInitializer;
import com.galdador.downloadcenter.backgroundprocess.ipc.client.model.DownloadMessage;
import com.galdador.downloadcenter.backgroundprocess.download.task.model.DownloadRequest;

public class BackgroundMessenger {
    private BackgroundMessageHandler handler = null;
    /**
     * volatile is what makes the double-checked locking in getInstance publish a fully constructed
     * instance to other threads.
     */
    private static volatile BackgroundMessenger instance = null;

    private BackgroundMessenger() {
        if (handler == null) {
            handler = new BackgroundMessageHandler(BaseApp.getContext());
        }
    }

    public void setCallback(BackgroundMessageHandler.BatchCallback callback) {
        handler.setCallback(callback);
    }

    public static BackgroundMessenger getInstance() {
        // The initializer runs on every call, including calls after the instance exists, and
        // before the null check.
        ProcessInitializer.init();
        if (instance == null) {
            synchronized (BackgroundMessenger.class) {
                if (instance == null) {
                    instance = new BackgroundMessenger();
                }
            }
        }
        return instance;
    }
    public void sendTask(DownloadRequest request) {
        if (request != null) {
            Message msg = newMessage();
            // Task messages carry the REQUEST type, the request serialised into the data bundle,
            // and arg1 fixed at 1 by newMessage.
            msg.what = DownloadMessage.DownloadResultType.REQUEST;
            msg.setData(request.toBundle());
            handler.post(msg);
        }
    }

    public void addProgressListener(ProgressListener listener) {
        handler.addProgressListener(listener);
    }

    public void addMessageListener(MessageListener listener) {
        handler.addMessageListener(listener);
    }

    /**
     * Unlike sendTask, the caller chooses both the message type and arg1, and the bundle is
     * attached as given.
     */
    public void sendMessage(int msgid, int msgtype, Bundle data) {
        Message msg = Message.obtain();
        msg.arg1 = msgid;
        msg.what = msgtype;
        msg.setData(data);
        handler.post(msg);
    }

    private Message newMessage() {
        Message msg = Message.obtain();
        msg.arg1 = 1;
        return msg;
    }

}
