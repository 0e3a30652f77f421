/*
 * Declares what a conversation list screen must support: replacing, removing or marking
 * conversations read, showing empty, loading and error states, and a greeting player list.
 */
package com.dream.toffee.im.ui.message;

import app.proto2.ProtoMessages3;

import com.galdador.xhx.serviceapi.im.bean.NormalConversation;

import java.util.List;

public interface ConversationView {

    void setConversations(List<NormalConversation> conversations);

    void onRefresh();

    void removeConversation(long id);

    void showEmpty();

    void hideLoading();

    void markRead(long id);

    void onError();

    void setGreetList(List<ProtoMessages3.PlayerProfile> list);
}
