package com.galdador.xhx.serviceapi.bag;

import android.util.SparseArray;

import app.proto2.ItemProtos;

/**
 * The player's bag: items by gift id, hammer count and the new-user reward.
 */
public interface BagService {

    void queryBag();

    ItemProtos.ItemEntry getBagItem(int giftId);

    int getHummerNum();

    int getBagItemNum(int giftId);

    SparseArray<ItemProtos.ItemEntry> getBag();

    void updateBagItem(int giftId, int amount);

    void queryNewUserAlreadyGetGift();

    void GetNewUserReward(int giftType);
}
