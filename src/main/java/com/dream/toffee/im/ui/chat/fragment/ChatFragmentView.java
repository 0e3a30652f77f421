/*
 * Callbacks the chat presenter drives to render one conversation: message lists and new messages,
 * drafts, errors, room invites, friend state and name refreshes. The presenter calls these only
 * while a view is attached.
 */
package com.dream.toffee.im.ui.chat.fragment;

import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.galdador.xhx.serviceapi.im.bean.TMessage;

import java.util.List;

import app.proto2.RedEnvelopeProto;

public interface ChatFragmentView {
    void showNewMessage(TIMMessage message);

    void showDraft(TIMMessageDraft draft);

    /**
     * loadSize is the number of messages from the batch that passed filtering, which can be
     * smaller than the size of the list passed in.
     */
    void showMessageList(List<TMessage> messages, int loadSize);

    void showRoomInvite(long oid, long uid, String nickname, int type);

    void showRoomById(long roomId);

    void showEmpty();

    void showFeatureDialog();

    void showSendError(int code, String message, TIMMessage timMessage);

    void showEnvelopeResponse(RedEnvelopeProto.OpenEnvelopeResponse response);

    /**
     * The presenter passes true when a stranger's latest loaded message came from the other party,
     * and false after a friend reply.
     */
    void setFriendState(boolean visible);

    void refreshName();

    void scrollToBottom();

    void showChairTip();

    void refreshAfterStatus();

    void setSendEnabled(boolean flag);

    void showTyping();

    void hideInput();

    void hideTyping();

    void showLoading();

    void hideLoading();

    void showNameChange();
}
