/*
 * Callbacks that the record presenter uses to reset or extend the history list.
 */
package com.dream.toffee.user.ui.mewo.intimate;

import java.util.List;

import app.proto2.ProtoMessages3;

public interface HistoryFriendView{
    void reload();
    void appendHistory(List<ProtoMessages3.FriendApply> items);
}
