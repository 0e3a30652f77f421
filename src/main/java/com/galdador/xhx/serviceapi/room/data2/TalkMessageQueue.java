/*
 * Keeps a room's talk messages in a shown list and a pending list, plus running and paused flags.
 * addMessage appends at the end under a cap, and flushPending moves pending messages to the front.
 * Each method that changes a list holds lock while doing so.
 */
package com.galdador.xhx.serviceapi.room.data2;

import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

import java.util.ArrayList;
import java.util.List;

public class TalkMessageQueue {
    private volatile boolean running;
    private boolean paused;

    private List<TalkMessage> messages;
    private List<TalkMessage> pendingMessages;

    private final Object lock = new Object();

    public TalkMessageQueue() {
        messages = new ArrayList<>();
        pendingMessages = new ArrayList<>();
    }

    public List<TalkMessage> getMessages() {
        synchronized (lock) {
            return messages;
        }
    }

    public void addMessage(TalkMessage messageBean) {
        synchronized (lock) {
            // The trim runs before the duplicate check. A list at 101 loses its oldest entry even
            // when the new message is then skipped as already present, leaving 100; otherwise
            // additions stop the list growing past 101.
            if (messages.size() > 100) {
                messages.remove(0);
            }
            // Duplicates are found through TalkMessage equals.
            if (!messages.contains(messageBean)) {
                messages.add(messageBean);
            }
        }
    }

    public void prependMessages(List<TalkMessage> talkMessages) {
        synchronized (lock) {
            // Puts the batch at the front in its own order, with no cap or duplicate check.
            messages.addAll(0, talkMessages);
        }
    }

    public void addPending(List<TalkMessage> messages) {
        synchronized (lock) {
            pendingMessages.addAll(messages);
        }
    }

    public List<TalkMessage> getPendingMessages() {
        synchronized (lock) {
            return pendingMessages;
        }
    }

    public void flushPending() {
        synchronized (lock) {
            if (pendingMessages.size() > 0) {
                // Java locks are reentrant, so prependMessages may take lock again here. The clear
                // must come after the copy, or nothing would be moved.
                prependMessages(pendingMessages);
                pendingMessages.clear();
            }
        }
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }
}
