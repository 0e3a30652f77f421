/*
 * Display contract the gift send presenter drives: selection count, gift cover and detail,
 * quantity, buy button and spinner arrow, plus dialogs for message or notice text and gem choices.
 */
package com.dream.toffee.gift.ui.send;

import com.dream.toffee.gift.notice.dialog.NoticeGiftInputDialog;

import app.proto2.ProtoMessages3;

public interface GiftSendView2 {
    void showSelectedCount(int count);

    void showGiftCover(int giftId, int categoryId);

    void showGiftDetail(int giftId, int categoryId);

    void showNoticeInputDialog(NoticeGiftInputDialog.OnNoticeContentListener contentListener, int giftid);

    void showInputDialog(MessageCallback messageCallback);

    void showIntimateDialog(ProtoMessages3.FriendInfo friendInfo, long receiverId, int giftId);

    void showGiftNum(int num);

    void setBuyButtonVisible(boolean canBuy);

    void setSpinnerArrow(boolean hasArrow);

    void showNotEnoughDialog();

    /**
     * Receives the typed message; the presenter sends the gift from it.
     */
    public interface MessageCallback {
        public void onMessageInput(String message);
    }
}
