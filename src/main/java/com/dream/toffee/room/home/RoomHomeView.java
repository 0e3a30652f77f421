package com.dream.toffee.room.home;

import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

import java.util.List;

import app.proto2.RoomProtos;

public interface RoomHomeView {

    void showRightEntrances(List<RoomProtos.Banner2> data);
    void showLeftEntrances(List<RoomProtos.Banner2> data);

    void showMessage(String message);

    void showEgg();

    void showWebDialog();

    void hideEgg();

    /** A new line for the room's chat list. */
    void addTalkMessage(TalkMessage message);

    /** Lines for the chat list: the room's recent chat (history) or a batch of new ones. */
    void addTalkMessages(List<TalkMessage> messages, boolean history);


}
