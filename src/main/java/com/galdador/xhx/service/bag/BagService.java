/*
 * Holds the logged-in user's bag items, asset configuration and new-user gift records in memory.
 * After login it fetches the bag and the asset config; bag pushes with id 300102 and later queries
 * merge items into mBagList by giftId, and each room join fetches the config again. Results are
 * announced with BagData events through postEvent, and getHummerNum() combines the two maps.
 * onLogout() empties the bag and the claimed-gift list and drops the asset map, which the next
 * config response rebuilds.
 */
package com.galdador.xhx.service.bag;

import android.util.SparseArray;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.assets.QueryAssetsConfFunction;
import com.cyvovel.wolf.service.protocol.assets.QueryBagFunction;
import com.cyvovel.wolf.service.protocol.reward.GetNewUserRewardFunction;
import com.cyvovel.wolf.service.protocol.reward.QueryNewUserGiftFunction;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.galdador.xhx.serviceapi.bag.BagData;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import app.proto2.GameMessages;
import app.proto2.GiftProto;
import app.proto2.ItemProtos;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 背包数据服务
 */
public class BagService extends BaseService implements ConnectListener, com.galdador.xhx.serviceapi.bag.BagService {

    private static final String TAG = "BagService";
    /**
     * Entries are only added or overwritten by giftId; single items are never removed, so an item
     * missing from a later list keeps its old entry until logout.
     */
    private SparseArray<ItemProtos.ItemEntry> mBagList = new SparseArray<>(); //背包index:giftId -> ItemEntry
    /**
     * Set to null on logout; addAssetsMap() recreates it, so readers must check for null.
     */
    private SparseArray<GameMessages.AssetItem> mAssetsMap = new SparseArray<>();//具体的资产,key giftType
    private ArrayList<Integer> mNewUserAlreadyGetGifts = new ArrayList<>();//新人已领取的礼物
    /**
     * Holds timeLength from the server multiplied by 1000.
     */
    private long mRegisteredTime; //注册时间

    @Override
    public void onStart(ManagedService... mds) {
        super.onStart(mds);
        MarsDispatcher.getInstance().registerPushWatcher(this, 300102, GameMessages.ItemList.class);
    }

    @Override
    public void onLogin() {
        super.onLogin();
        // Both queries run on every login, refilling the maps emptied by onLogout().
        queryBag();
        queryAssetsConf();
    }

    @Override
    public void onPush(int msg, MessageNano payload, Map<String, String> extras) {
        Logger.info(TAG, "Bag push msg " + payload);
        if (msg == 300102) {
            handleBagMsg(payload);
        }
    }

    @Override
    public void queryBag() {
        Logger.info(TAG, "queryBag");
        final GameMessages.EmptyReply request = new GameMessages.EmptyReply();
        new QueryBagFunction(request) {
            @Override
            public void onResponse(GameMessages.ItemBundle res, boolean fromCache) {
                super.onResponse(res, fromCache);
                Logger.info(TAG, "queryBag response=" + (res.items == null ? " is null" : res.items.length));
                // An empty item array leaves the current bag untouched and posts no BagStatus.
                if (res != null && res.items.length > 0) {
                    addBagItems(Arrays.asList(res.items));
                    postEvent(new BagData.BagStatus());
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.error(TAG, "queryBag response=" + error.getMessage());
            }
        }.execute();
    }

    public void queryAssetsConf() {
        GameMessages.EmptyRequest request = new GameMessages.EmptyRequest();
        new QueryAssetsConfFunction(request) {
            @Override
            public void onResponse(GameMessages.AssetConfigMap res, boolean fromCache) {
                super.onResponse(res, fromCache);
                // An empty or missing config leaves the existing map as it is and posts no
                // BagEntry.
                if (res != null && res.assetsConf != null && res.assetsConf.size() > 0) {
                    addAssetsMap(res.assetsConf);
                    postEvent(new BagData.BagEntry());
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
            }
        }.execute();

    }

    @Override
    public ItemProtos.ItemEntry getBagItem(int giftId) {
        // Returns null for a negative id or an empty bag, as well as for an id not held.
        if (mBagList.size() == 0 || giftId < 0) {
            return null;
        }
        return mBagList.get(giftId);
    }

    @Override
    public int getHummerNum() {
        if (mAssetsMap == null || mAssetsMap.size() == 0) {
            return 0;
        }
        int num = 0;
        // Asset type 1 lists the item ids counted here, and the total sums their amounts in the
        // bag; e.g. ids 101 held with amount 3 and 102 not held give 3.
        GameMessages.AssetItem item = mAssetsMap.get(1);//先写死1，锤子
        if (item != null) {
            List<GameMessages.ItemId> gifts = Arrays.asList(item.list);
            if (gifts.size() != 0) {
                for (int i = 0; i < gifts.size(); i++) {
                    ItemProtos.ItemEntry entry = getBagItem(gifts.get(i).id);
                    if (entry != null) {
                        num += entry.amount;
                    }
                }
            }
        }
        return num;
    }

    @Override
    public int getBagItemNum(int giftId) {
        ItemProtos.ItemEntry entry = getBagItem(giftId);
        return entry != null ? entry.amount : 0;
    }

    @Override
    public SparseArray<ItemProtos.ItemEntry> getBag() {
        return mBagList;
    }

    @Override
    public void updateBagItem(int giftId, int amount) {
        ItemProtos.ItemEntry entry = getBagItem(giftId);
        // Only items already in the bag are changed; an unknown giftId is ignored. The stored
        // entry object is modified in place.
        if (entry != null) {
            entry.amount = amount;
            mBagList.put(giftId, entry);
        }
    }

    @Override
    public void queryNewUserAlreadyGetGift() {
        Logger.info(TAG, "queryNewUserAlreadyGetGift");
        GiftProto.EmptyRequest req = new GiftProto.EmptyRequest();
        new QueryNewUserGiftFunction(req) {
            @Override
            public void onResponse(GiftProto.TimeLimitGift res, boolean fromCache) {
                super.onResponse(res, fromCache);
                Logger.info(TAG, "queryNewUserAlreadyGetGift success " + (res.list == null ? " is null " : res.list.length));
                // The received list replaces the old one; a new account's is empty.
                if (res.list != null) {
                    int[] giftIds = res.list;
                    ArrayList<Integer> ids = new ArrayList<>();
                    for (int i = 0; i < giftIds.length; i++) {
                        ids.add(giftIds[i]);
                    }
                    mNewUserAlreadyGetGifts.clear();
                    mNewUserAlreadyGetGifts.addAll(ids);
                    // Multiplying by 1000L makes the product a long, so large values do not
                    // overflow int; e.g. 86400 becomes 86400000.
                    mRegisteredTime = res.timeLength * 1000L;
                    postEvent(new BagData.BagRecord(mRegisteredTime, ids));
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // A failure posts BagSlot instead of a record, and the previous list and time are
                // kept.
                postEvent(new BagData.BagSlot());
                Logger.warn(TAG, "queryNewUserAlreadyGetGift error %s", error.getMessage());
            }
        }.execute();
    }

    @Override
    public void GetNewUserReward(final int giftType) {
        Logger.info(TAG, "GetNewUserReward gift type= " + giftType);
        GiftProto.SignDay req = new GiftProto.SignDay();
        req.day = giftType;
        new GetNewUserRewardFunction(req) {
            @Override
            public void onResponse(GiftProto.GiftIdList res, boolean fromCache) {
                super.onResponse(res, fromCache);
                Logger.info(TAG, "GetNewUserReward success " + (res.list == null ? " is null " : res.list.length));
                // Appended locally without a duplicate check, so the list shows the claim before
                // any new query replaces it.
                mNewUserAlreadyGetGifts.add(giftType);
                postEvent(new BagData.BagItem(true, "领取成功", giftType));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.warn(TAG, "GetNewUserReward error %s", error.getMessage());
                // -1 stands in the gift type slot to mark a failed claim.
                postEvent(new BagData.BagItem(false, error.getMessage(), -1));
            }
        }.execute();
    }

    public ArrayList<Integer> getNewUserAlreadyGetGifts() {
        // Returns the live list, so callers see later changes and can alter the service's own
        // copy.
        return mNewUserAlreadyGetGifts;
    }

    public long getNewUseRegisteredTime() {
        return mRegisteredTime;
    }

    private void addBagItems(List<ItemProtos.ItemEntry> list) {
        for (int i = 0; i < list.size(); i++) {
            ItemProtos.ItemEntry item = list.get(i);
            // A later item with the same giftId replaces the earlier one.
            mBagList.put(item.giftId, item);
        }
    }

    private void addAssetsMap(Map<Integer, GameMessages.AssetItem> map) {
        // Needed because clearAssetsMap() sets the field to null on logout.
        if (mAssetsMap == null) {
            mAssetsMap = new SparseArray<>();
        }
        for (Map.Entry<Integer, GameMessages.AssetItem> entry : map.entrySet()) {
            mAssetsMap.put(entry.getKey(), entry.getValue());
        }
    }

    private void handleBagMsg(MessageNano payload) {
        // The type check guards the cast below.
        if (payload != null && (payload instanceof GameMessages.ItemList)) {
            GameMessages.ItemList items = (GameMessages.ItemList) payload;
            Logger.info(TAG, "handleBagMsg");
            // A push with no items changes nothing and posts no event.
            if (items.items.length > 0) {
                addBagItems(Arrays.asList(items.items));
                postEvent(new BagData.BagStatus());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomJoinSuccess(RoomEvents.RoomJoinSuccess event) {
        Logger.info(TAG, "onRoomJoinSuccess");
        // Runs on a background thread as the subscription declares; each room join refreshes the
        // config.
        queryAssetsConf();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        Logger.info(TAG, "onLogout clear bag data");
        clearBag();
        clearAssetsMap();
    }

    private void clearBag() {
        mBagList.clear();
        mNewUserAlreadyGetGifts.clear();
    }

    private void clearAssetsMap() {
        if (mAssetsMap != null) {
            mAssetsMap.clear();
            // Nulling makes the next addAssetsMap() allocate a new map; getHummerNum() returns 0
            // until then.
            mAssetsMap = null;
        }
    }
}
