/*
 * Receives messages from the background handler and passes each one to listeners that are held by
 * weak references. A progress message goes to the progress listeners along with a percentage
 * computed from its sizes. Failure and success messages go to the message listeners. A batch of
 * messages goes to a single callback. Listeners are deduplicated by identity, and a listener that
 * has been garbage-collected is skipped rather than called.
 */
package com.galdador.downloadcenter.backgroundprocess.messaging;

import android.content.Context;
import android.os.Message;

import com.galdador.downloadcenter.backgroundprocess.ipc.BackgroundHandler;
import com.galdador.downloadcenter.backgroundprocess.ipc.client.model.DownloadMessage;
import com.galdador.downloadcenter.backgroundprocess.download.task.model.DownloadRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class BackgroundMessageHandler extends BackgroundHandler {

    /**
     * Weak references mean registering here does not keep a listener alive; a cleared entry stays
     * in the list and yields null during dispatch, where it is skipped.
     */
    private ArrayList<WeakReference<ProgressListener>> progressListeners = new ArrayList<>();
    private ArrayList<WeakReference<MessageListener>> messageListeners = new ArrayList<>();

    /**
     * At most one batch receiver at a time: setting a new one replaces the old, and while it is
     * null, batches are dropped.
     */
    private BatchCallback callback;

    public BackgroundMessageHandler(Context context) {
        super(context, 1);
    }

    public void setCallback(BatchCallback callback) {
        this.callback = callback;
    }

    public interface BatchCallback {
        void onBatchReady(ArrayList<Message> list);
    }

    public void addMessageListener(MessageListener listener) {
        // The check compares by identity (==), so registering the same object twice stores it
        // once, but two distinct objects that are equal are both stored.
        if (!hasMessageListener(listener)) {
            messageListeners.add(new WeakReference<>(listener));
        }
    }

    private boolean hasMessageListener(MessageListener listener) {
        for (WeakReference<MessageListener> weakrf : messageListeners) {
            MessageListener l = weakrf.get();
            if (l == listener) {
                return true;
            }
        }

        return false;
    }

    private boolean hasProgressListener(ProgressListener listener) {
        for (WeakReference<ProgressListener> weakrf : progressListeners) {
            ProgressListener l = weakrf.get();
            if (l == listener) {
                return true;
            }
        }

        return false;
    }

    public void addProgressListener(ProgressListener listener) {
        if (!hasProgressListener(listener)) {
            progressListeners.add(new WeakReference<>(listener));
        }
    }

    @Override
    public void dispatchMessage(Message message) {
        // A message with no data bundle reaches no listener of any kind.
        if (message == null || message.getData() == null) {
            return;
        }

        if (message.what == DownloadMessage.DownloadMessageType.PROGRESS) {
            DownloadRequest downloadRequest = DownloadRequest.fromBundle(message.getData());
            long curSize = downloadRequest.getLong("cursize");
            long size = downloadRequest.getLong("size");
            // The float cast avoids integer division, which would give 0. For example, cursize 512
            // and size 2048 gives 0.25 * 100 = 25. If either size is zero or negative, the result
            // is -1, which listeners receive as "unknown".
            int progress = size > 0 && curSize > 0 ? (int)(((float)curSize/size)*100) : -1;
            for (WeakReference<ProgressListener> weakrf : progressListeners) {
                ProgressListener l = weakrf.get();
                if (l != null) {
                    l.onProgress(progress, downloadRequest);
                }
            }
        } else if (message.what == DownloadMessage.DownloadMessageType.FAILURE) {
            DownloadRequest downloadRequest = DownloadRequest.fromBundle(message.getData());
            for (WeakReference<MessageListener> weakrf : messageListeners) {
                MessageListener l = weakrf.get();
                if (l != null) {
                    // arg1 and obj are forwarded untouched, so their meaning is set by whoever
                    // built the message.
                    l.onFailure(message.arg1, downloadRequest, message.obj);
                }
            }
        } else if (message.what == DownloadMessage.DownloadMessageType.SUCCESS) {
            DownloadRequest downloadRequest = DownloadRequest.fromBundle(message.getData());
            for (WeakReference<MessageListener> weakrf : messageListeners) {
                MessageListener l = weakrf.get();
                if (l != null) {
                    l.onSuccess(message.arg1, downloadRequest, message.obj);
                }
            }
        }

    }

    @Override
    public void onBatchReceived(ArrayList<Message> list) {
        // With no callback set, the batch is silently discarded.
        if (callback != null) {
            callback.onBatchReady(list);
        }
    }


}
