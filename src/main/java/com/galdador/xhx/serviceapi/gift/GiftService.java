/*
 * Entry point for gift features. It hands out the GiftStore, NewUserGiftManager, GiftDataManager
 * and BijouDataManager, and exposes calls that request config, room gifts and gift walls, send,
 * batch-send, transfer or buy gifts, and fetch animation downloads.
 */
package com.galdador.xhx.serviceapi.gift;

import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.List;

public interface GiftService {
    GiftStore getGiftFilterManager();
    NewUserGiftManager getNewUserGiftManager();
    void reqGiftConfig();
    void queryRoomGift(long roomId);
    void sendGift(long target, int id, int count, String comment);
    void sendBatchGift(List<Long> targets, int giftId, int count, String comment);
    void transferGift(int giftId, long receiverId, int quantity);
    void requestDownloadGiftWhenShow(GiftAnimBean bean);
    void getGiftWall(long playerId);
    void buyGift(int giftId, int value);
    GiftDataManager getGiftDataManager();
    BijouDataManager getBijouDataManager();
    List<Integer> getGiftListFromRoomId(long id);
    GiftsBean getIdGiftBean(int id);
}
