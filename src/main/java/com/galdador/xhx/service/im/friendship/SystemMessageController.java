/*
 * Keeps the current user's system messages in memory, newest first, with a separate unread
 * counter; every method locks on this object, so the list and the counter change together.
 * loadSysMsgs replaces the list from the session's stored list and leaves the counter as it is.
 * addSysMsg puts a message at the top and raises the counter. markRead zeroes the counter, also
 * writes zero to SharedData under a key made from the user id, and posts ConversationReadEvent.
 * clearSysMsgs does all of that and also deletes the stored rows and posts SystemMsgChanged.
 */
package com.galdador.xhx.service.im.friendship;

import com.dalsarel.data.DKerry;
import com.dalsarel.data.SharedData;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.im.FriendCache;
import com.galdador.xhx.serviceapi.im.bean.ImConstant;
import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.im.ops.SysMsgOps;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The system messages of the current user: the stored ones are loaded from the session's store,
 * new ones are added on top and count as unread until markRead(), which also clears the count the
 * conversation list shows.
 */
public class SystemMessageController implements SysMsgOps {

    private final FriendCache session;

    private final List<SysMsgBean> messages = new ArrayList<>();

    private int unreadCount;

    public SystemMessageController(FriendCache session) {
        this.session = session;
    }

    @Override
    public synchronized void loadSysMsgs() {
        // Clearing first makes a reload replace the list rather than append to it.
        messages.clear();
        messages.addAll(session.getSysMsgList2());
    }

    @Override
    public synchronized void resetSysMsgs() {
        messages.clear();
        unreadCount = 0;
    }

    @Override
    public synchronized int getUnreadCount() {
        return unreadCount;
    }

    @Override
    public synchronized void addSysMsg(SysMsgBean msg) {
        // Index 0 keeps the newest message first.
        messages.add(0, msg);
        unreadCount++;
    }

    @Override
    public synchronized void markRead() {
        unreadCount = 0;
        // The key is the constant plus the current user's id, so each account on the device keeps
        // its own stored count.
        SharedData.getInstance().putInt(ImConstant.SYSTEM_MESSAGE_COUNT
                + ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId(), 0);
        EventBus.post(new ImEvents.ConversationReadEvent());
    }

    @Override
    public synchronized void clearSysMsgs() {
        resetSysMsgs();
        // Both bind arguments are strings; the numeric user id gets + "" to become one.
        DKerry.sql().delete("IMMessage", "formId=? and accountId=?", "10",
                ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId() + "");
        // resetSysMsgs has already zeroed the counter, but only markRead also zeroes the stored
        // count and tells the conversation list.
        markRead();
        EventBus.post(new ImEvents.SystemMsgChanged());
    }
}
