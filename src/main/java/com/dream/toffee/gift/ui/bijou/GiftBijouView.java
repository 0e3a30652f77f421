/*
 * Callbacks the bijou presenter uses to push gift lists, a buy prompt and single-gift changes.
 */
package com.dream.toffee.gift.ui.bijou;

import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.List;

public interface GiftBijouView {
    void showGifts(List<GiftsBean> gifts);

    void updateGifts(List<GiftsBean> gifts);

    void showBuyDialog();

    void onGiftChanged(GiftsBean gift);
}
