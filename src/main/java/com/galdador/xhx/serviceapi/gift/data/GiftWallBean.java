/*
 * Pairs a gift id with an amount as plain mutable ints, both 0 until set; the accessors are
 * declared above the fields they use.
 */
package com.galdador.xhx.serviceapi.gift.data;

import com.dalvenix.core.util.DontProguardClass;

@DontProguardClass
public class GiftWallBean {

    public int getGiftId() {
        return mGiftId;
    }

    public void setGiftId(int mGiftId) {
        this.mGiftId = mGiftId;
    }

    public int getAmount() {
        return mAmount;
    }

    public void setAmount(int mAmount) {
        this.mAmount = mAmount;
    }

    private int mGiftId;

    private int mAmount;


}
