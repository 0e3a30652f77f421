package com.galdador.xhx.serviceapi.room.callback;

import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

/**
 * Chat notices, messages, replies, per-user text and state, and errors.
 */
public interface TalkCallback {

    void onTalkNotice(String notice);

    void onTalkMessage(TalkMessage message);

    void onTalkText(long uid, String content);

    void onTalkState(long playerId, int forbidTime);

    void onTalkError(String text);

    void onTalkReply(TalkMessage message);

    void onTalkTip(String content);
}
