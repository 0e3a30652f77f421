/*
 * Sends store-data and purchase requests and caches the intimate info that store queries return.
 * Each non-null store response replaces res, goes into resMap under its intimateId, and puts each
 * background goods group's items into goodsMap under that group's goodsId. getGoodsList reads
 * goodsMap and, on a miss, rebuilds it from res; getIntimateData and getCurrentIntimateInfo read
 * resMap and res. Login clears both maps, while logout clears them, sets them to null and drops
 * res, so ensureMaps must recreate them before the next write. Purchase callbacks are posted to
 * BaseApp.gMainHandle, while store-data callbacks run directly inside the response handler.
 */
package com.dream.toffee.shop.service;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.ProtocolRequests;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.service.BaseService;
import com.galdador.xhx.serviceapi.events.CallbackListener;
import com.dream.toffee.shop.api.ShopApi;

import app.proto2.ProtoMessages3;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商城数据服务
 */
public class ShopService extends BaseService implements ShopApi, ConnectListener {

    /**
     * Keyed by intimateId; a repeat query for the same id overwrites the earlier entry.
     */
    private Map<Long, ProtoMessages3.IntimateInfo> resMap = new HashMap<>();
    /**
     * Keyed by a goods group's goodsId; each value is an Arrays.asList view over that group's
     * goods array, so the list has a fixed size.
     */
    private Map<Long, List<ProtoMessages3.GoodsItem>> goodsMap = new HashMap<>();

    /**
     * Latest non-null store response; null before the first query and after logout.
     */
    private ProtoMessages3.IntimateInfo res;

    /**
     * Recreates any map that onLogout set to null; every write path calls it before its first put.
     */
    private void ensureMaps() {
        if (resMap == null) {
            resMap = new HashMap<>();
            resMap.clear();
        }

        if (goodsMap == null) {
            goodsMap = new HashMap<>();
            goodsMap.clear();
        }
    }

    @Override
    public void onLogin() {
        super.onLogin();
        if (resMap != null) {
            resMap.clear();
        }
        if (goodsMap != null) {
            goodsMap.clear();
        }
    }

    /**
     * Unlike onLogin, this sets the maps to null, which is why each read checks for null first.
     */
    @Override
    public void onLogout() {
        super.onLogout();
        res = null;
        if (resMap != null) {
            resMap.clear();
            resMap = null;
        }

        if (goodsMap != null) {
            goodsMap.clear();
            goodsMap = null;
        }
    }

    @Override
    public void onPush(int i, MessageNano messageNano, Map<String, String> map) {

    }

    @Override
    public void queryStoreData(long mPlayerID, long mIntimateID, CallbackListener callbackListener) {
        ProtoMessages3.IntimateRelation req = new ProtoMessages3.IntimateRelation();
        req.playerId = mPlayerID;
        req.intimateId = mIntimateID;
        new ProtocolRequests.StoreDataRequest(req) {
            @Override
            public void onResponse(ProtoMessages3.IntimateInfo intimateInfo, boolean fromCache) {
                super.onResponse(intimateInfo, fromCache);

                if (intimateInfo != null) {
                    res = intimateInfo;

                    ensureMaps();
                    resMap.put(intimateInfo.intimateId, intimateInfo);

                    // With no background groups, the listener still gets the info and goodsMap
                    // keeps its earlier entries.
                    ProtoMessages3.GoodsGroup[] background = intimateInfo.background;
                    if (background == null || background.length <= 0) {
                        if (callbackListener != null) {
                            callbackListener.onEvent(intimateInfo);
                        }
                        return;
                    }
                    for (int i = 0; i < background.length; i++) {
                        ProtoMessages3.GoodsGroup goodsGroup = background[i];
                        // A group whose goodsId was seen before replaces the earlier list.
                        List<ProtoMessages3.GoodsItem> mList = Arrays.asList(goodsGroup.goods);
                        if (mList != null) {
                            goodsMap.put(goodsGroup.goodsId, mList);
                        }
                    }

                    if (callbackListener != null) {
                        callbackListener.onEvent(intimateInfo);
                    }
                }
            }

            @Override
            public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                super.onError(requestError, prioritizedHandler);
                if (callbackListener != null) {
                    callbackListener.onResult(requestError.getCode(), requestError.toString());
                }
            }
        }.execute();
    }

    @Override
    public void buyGoods(final long mPlayerID, final long mIntimateID, final long mItmeID, final long mSelfExp, final int mSelfExpPrice, final int buyGoldPrice, final CallbackListener callbackListener) {
        final ProtoMessages3.GoodsPurchase goodsPurchase = new ProtoMessages3.GoodsPurchase();
        goodsPurchase.playerId = mPlayerID;
        goodsPurchase.intimateId = mIntimateID;
        goodsPurchase.goodsId = mItmeID;
        goodsPurchase.goodsBuyId = mSelfExp;
        goodsPurchase.expPrice = mSelfExpPrice;
        goodsPurchase.goldPrice = buyGoldPrice;
        new ProtocolRequests.BuyGoodsRequest(goodsPurchase) {
            @Override
            public void onResponse(ProtoMessages3.EmptyNotice emptyNotice, boolean fromCache) {
                super.onResponse(emptyNotice, fromCache);
                // Posted to the main handler so the listener runs on the main thread; onEvent gets
                // null because the response carries no data.
                BaseApp.gMainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callbackListener != null) {
                            callbackListener.onEvent(null);
                        }
                    }
                });
            }

            @Override
            public void onError(RequestError requestError, PrioritizedHandler<?, ?> prioritizedHandler) {
                super.onError(requestError, prioritizedHandler);
                // Errors are posted to the main handler in the same way as success.
                BaseApp.gMainHandle.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callbackListener != null) {
                            callbackListener.onResult(requestError.getCode(), requestError.toString());
                        }
                    }
                });
            }
        }.execute();
    }

    /**
     * The intimateId argument is looked up among goodsId keys. On a miss it rebuilds goodsMap from
     * res. For example, if res holds one group with goodsId 5, a call with 5 returns that group's
     * list and a call with 7 returns null.
     */
    public List<ProtoMessages3.GoodsItem> getGoodsList(long intimateId) {
        if (goodsMap == null || goodsMap.size() <= 0 || !goodsMap.containsKey(intimateId)) {
            //缓存中没有物品数据时，从最近一次查询结果重建缓存
            if (res != null) {
                ensureMaps();
                resMap.put(res.intimateId, res);

                ProtoMessages3.GoodsGroup[] background = res.background;
                // If res has no groups, this returns null without touching goodsMap.
                if (background == null || background.length <= 0) {
                    return null;
                }
                for (int i = 0; i < background.length; i++) {
                    ProtoMessages3.GoodsGroup goodsGroup = background[i];
                    List<ProtoMessages3.GoodsItem> mList = Arrays.asList(goodsGroup.goods);
                    if (mList != null) {
                        goodsMap.put(goodsGroup.goodsId, mList);
                    }
                }
                // After the rebuild, a list is returned only if the key is now present; otherwise
                // the method falls through to null.
                if (goodsMap != null && goodsMap.size() > 0 && goodsMap.containsKey(intimateId)) {
                    return goodsMap.get(intimateId);
                }
            }
        } else {
            return goodsMap.get(intimateId);
        }
        return null;
    }

    @Override
    public ProtoMessages3.IntimateInfo getIntimateData(Long hotelID) {
        // Stored keys come from primitive intimateId values and are never null, so a null argument
        // returns null here.
        if (resMap == null || !resMap.containsKey(hotelID)) {
            return null;
        }

        return resMap.get(hotelID);
    }

    @Override
    public ProtoMessages3.IntimateInfo getCurrentIntimateInfo() {
        if (res != null) {
            return res;
        } else {
            return null;
        }
    }
}
