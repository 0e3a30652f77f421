package com.galdador.xhx.serviceapi.im.bean;

import com.tencent.imsdk.TIMConversationType;

/**
 * A conversation in the message list: its peer (identify), its type and its shown name.
 */
public abstract class Conversation implements Comparable<Conversation> {

    protected String identify;

    protected TIMConversationType type;

    protected String name;

    public String getIdentify() {
        return identify;
    }

    public String getName() {
        return name;
    }

    public abstract String getLastMessageSummary();

    public abstract long getLastMessageTime();

    public abstract long getUnreadNum();

    public abstract void readAllMessage();

    /** Newest last message first. */
    @Override
    public int compareTo(Conversation another) {
        return Long.compare(another.getLastMessageTime(), getLastMessageTime());
    }
}
