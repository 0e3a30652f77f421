/*
 * Declares load, reset, add, mark-read and clear operations on system messages, plus an unread
 * count.
 */
package com.galdador.xhx.serviceapi.im.ops;

import com.galdador.xhx.serviceapi.im.bean.SysMsgBean;

public interface SysMsgOps {
    void loadSysMsgs();

    void resetSysMsgs();

    int getUnreadCount();

    void addSysMsg(SysMsgBean msg);

    void markRead();

    void clearSysMsgs();

}
