/*
 * Declares the IM core's lifecycle calls (start, friendship refresh, reset and setting the current
 * user) and hands out the conversation, message and system-message operation groups.
 */
package com.galdador.xhx.serviceapi.im;

import com.galdador.xhx.serviceapi.im.ops.ImConversationOps;
import com.galdador.xhx.serviceapi.im.ops.ImMessageOps;
import com.galdador.xhx.serviceapi.im.ops.SysMsgOps;

public interface ImCore {
    //生命周期 基础操作
    public void start();

    public void updateFriendshipInfo();

    public void reset();

    public void setCurrentUser(String uid);

    //所有对话的基础操作
    public ImConversationOps getBasicOps();

    /**
     * System-message operations come from getSysMsgOps.
     */
    public ImMessageOps getMessageOps();

    public SysMsgOps getSysMsgOps();
}
