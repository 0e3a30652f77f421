package com.galdador.xhx.serviceapi.room.callback;

import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

/**
 * Sends chat messages and speak bans, and adds notices, replies, per-user text, tips and errors
 * to the local chat.
 */
public interface TalkCallback {

    void onTalkNotice(String notice);

    void sendChat(TalkMessage message);

    void onTalkText(long uid, String content);

    void forbidSpeak(long playerId, int forbidTime);

    void onTalkError(String text);

    void onTalkReply(TalkMessage message);

    void onTalkTip(String content);
}
