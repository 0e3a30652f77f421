/*
 * Throttles delivery of chat messages to the event bus on one looper thread. A message that
 * arrives more than 300 ms after the last flush is posted alone at once. Otherwise it is sent to
 * the handler, buffered, and posted in a batch when a flush scheduled 300 ms ahead runs. The
 * buffer is touched only from handler callbacks, while push only reads the flush time and posts
 * handler messages.
 */
package com.galdador.xhx.service.room.activity;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 聊天信息推送管理类
 */

class TalkMessagePusher {
    private PusherHandler handler;
    private String TAG = "TalkMessagePusher";
    /**
     * Static, so its value is shared by every pusher instance. It stays 0 until the first flush,
     * so messages before that are always batched.
     */
    private static long lastFlushTime = 0L;
    private List<TalkMessage> pendingMessages = new ArrayList<>();

    TalkMessagePusher(Looper looper) {
        handler = new PusherHandler(looper, this);
    }

    void push(TalkMessage message) {
        long curTime = System.currentTimeMillis();

        // Example: with a flush at 1000 ms, a push at 1200 ms (gap 200) is buffered, while a push
        // at 1400 ms (gap 400) is posted at once.
        if (lastFlushTime > 0 && (curTime - lastFlushTime) > 300L) {
            //超过刷新间隔 推送当前message
            Logger.d(TAG, " more than  %d ms direct send  %d", 300, (curTime - lastFlushTime));
            EventBus.post(new RoomEvents.TalkReceived(message));
        } else {

            Logger.d(TAG, " less than %d ms delay fush  %d", 300, (curTime - lastFlushTime));
            Message msg = Message.obtain();
            msg.what = PusherHandler.HANDLER_MESSAGE_ID_PUSH;
            msg.obj = message;
            // Sent without delay, so the handler processes it before the delayed flush and the
            // message lands in that flush's batch.
            handler.sendMessage(msg);
        }

        // Keeps at most one flush pending, so a burst of pushes yields one batch 300 ms after the
        // first of them.
        if (!handler.hasMessages(PusherHandler.HANDLER_MESSAGE_ID_FLUSH)) {
            Logger.i(TAG, " handler send delay message");
            handler.sendEmptyMessageDelayed(PusherHandler.HANDLER_MESSAGE_ID_FLUSH, 300L);
        }
    }

    private void addPending(TalkMessage msg) {
            if (msg != null) pendingMessages.add(msg);
    }

    private void flushPending() {
        lastFlushTime = System.currentTimeMillis();
        Logger.v(TAG, " flushSendMessages  %d", pendingMessages.size());
        if (pendingMessages.size() > 0) {
            // Posts a copy, so clearing the buffer afterwards does not empty the list that
            // listeners receive.
            EventBus.post(new RoomEvents.ChatBatchPushed(new ArrayList<>(pendingMessages)));
            pendingMessages.clear();
        }
    }

    private static class PusherHandler extends Handler {

        public static final int HANDLER_MESSAGE_ID_PUSH = 1;
        private static final int HANDLER_MESSAGE_ID_FLUSH = 0;
        /**
         * The weak reference keeps queued handler messages from holding the pusher alive. If it
         * has been collected, pushes and flushes are dropped.
         */
        private WeakReference<TalkMessagePusher> pusherRef;

        private PusherHandler(Looper looper, TalkMessagePusher pusher) {
            super(looper);
            pusherRef = new WeakReference<>(pusher);

        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case HANDLER_MESSAGE_ID_PUSH:
                    handlePush((TalkMessage) msg.obj);
                    break;
                case HANDLER_MESSAGE_ID_FLUSH:
                    handleFlush();
                    break;
            }
        }

        private void handlePush(TalkMessage msg) {
            TalkMessagePusher pusher = pusherRef.get();
            if (pusher != null) {
                pusher.addPending(msg);
            }
        }

        private void handleFlush() {
            TalkMessagePusher pusher = pusherRef.get();
            if (pusher != null) {
                pusher.flushPending();
            }
        }

    }
}
