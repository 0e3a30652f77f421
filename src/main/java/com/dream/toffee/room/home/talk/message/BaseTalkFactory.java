/*
 * Base for the chat-row factories: each instance registers on the EventBus when built and
 * unregisters in onDataChanged, and it gives holders openUserCard.
 */
package com.dream.toffee.room.home.talk.message;

import com.dream.toffee.room.entry.RoomEnterTypes.RoomEnterEvent;
import com.dream.toffee.widgets.chat.MessageViewHolder;
import com.dalvenix.core.EventBus;

public abstract class BaseTalkFactory implements MessageViewHolder.ViewHolderFactory {

    public BaseTalkFactory() {
        EventBus.register(this);
    }

    @Override
    public void onDataChanged() {
        EventBus.unregister(this);
    }

    /**
     * Posts a RoomEnterEvent only for positive ids; zero or negative ids do nothing.
     */
    public void openUserCard(long uid) {
        if (uid > 0) {
            EventBus.post(new RoomEnterEvent(uid, true));
        }
    }
}
