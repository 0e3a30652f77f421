/*
 * Contract for shop data: fetch store data and buy goods for a player and intimate pair, with
 * results sent to a CallbackListener, plus reads of intimate info cached by earlier queries.
 */
package com.dream.toffee.shop.api;

import com.galdador.xhx.serviceapi.events.CallbackListener;

import app.proto2.ProtoMessages3;

public interface ShopApi {
    /**
     * 获取商城数据
     */
    void queryStoreData(long mPlayerID, long mIntimateID, CallbackListener callbackListener);

    /**
     * 购买商品
     */
    void buyGoods(long mPlayerID, long mIntimateID,
                         long mItmeID, long mSelfExp, int mSelfExpPrice, int buyGoldPrice, CallbackListener callbackListener);


    /**
     * 根据id获取已缓存的亲密信息
     * */
    ProtoMessages3.IntimateInfo getIntimateData(Long hotelID);

    /**
     * 获取最近一次查询到的亲密信息
     * */
    ProtoMessages3.IntimateInfo getCurrentIntimateInfo();
}
