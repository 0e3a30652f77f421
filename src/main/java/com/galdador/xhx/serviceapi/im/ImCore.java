package com.galdador.xhx.serviceapi.im;

import com.galdador.xhx.serviceapi.im.ops.ImConversationOps;
import com.galdador.xhx.serviceapi.im.ops.ImMessageOps;
import com.galdador.xhx.serviceapi.im.ops.SysMsgOps;

public interface ImCore {
    //生命周期 基础操作
    public void start();

    public void stop();

    public void reset();

    public void setCurrentUser(String uid);

    //所有对话的基础操作
    public ImConversationOps getBasicOps();

    /**
     * Despite its name, getSysMsgs returns the message operations; system-message operations come
     * from getSysMsgOps.
     */
    public ImMessageOps getSysMsgs();

    public SysMsgOps getSysMsgOps();
}
