/*
 * Contract the presenter drives: it reads the current classify id and pushes a flat list, a list
 * of pages, or single-gift updates.
 */
package com.dream.toffee.gift.ui.normal;

import com.galdador.xhx.serviceapi.gift.data.GiftsBean;

import java.util.List;

/**
 * 普通礼物展示页视图
 */
public interface GiftNormalView {

    int getClassifyId();

    void showGifts(List<GiftsBean> giftsBeanList);

    void showGiftPages(List<List<GiftsBean>> gotPages);

    void updateGift(GiftsBean bagGift);
}
