/*
 * Callbacks the intimate-friends presenter uses to show the list, delete and title popups, a
 * title-change success, a data refresh and a recharge prompt.
 */
package com.dream.toffee.user.ui.mewo.intimate;

import java.util.List;

import app.proto2.ProtoMessages3;

/**
 * 亲密好友界面view
 */
public interface IntimateFriendsView {
    /**
     * 显示好友列表
     */
    void showIntimateList(List<ProtoMessages3.FriendInfo> items);

    /**
     * 显示删除亲密好友dialog
     */
    void showDeleteDialog(long userId, String name);

    void onDeleteSuccess();

    void setLoadMoreEnabled(boolean hasMore);

    /**
     * 刷新列表数据
     */
    void refreshData();

    /**
     * 称号修改成功
     */
    void onTitleChanged(long userId, String title);

    void showRechargeDialog();

    void showTitlePopup(long userId, String title,int x,int y);
}
