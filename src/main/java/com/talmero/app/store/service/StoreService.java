/*
 * Handles store-related pushes and the triggers that refresh store data for the signed-in user. On
 * start it registers for push type 301001. Each reward push becomes an IMMessage row owned by the
 * current user, raises that user's unread system-message count in shared data, and posts two IM
 * events so listeners can refresh. Login, entering a room and a rank config update of type 8 all
 * call queryStoreData, which like buyGoods and receiveGift only logs an error. getGoodsByGiftId
 * searches mStoreList.
 */
package com.talmero.app.store.service;

import android.content.ContentValues;

import com.google.gson.Gson;
import com.google.protobuf.nano.MessageNano;
import com.dalsarel.data.DKerry;
import com.dalsarel.data.SharedData;
import com.dalsarel.util.DateFormatter;
import com.dream.toffee.im.store.StoreQuery;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.im.bean.MateMatchMsgBean;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.proto2.ShopProtos;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Store service
 */
public class StoreService extends BaseService implements StoreQuery, ConnectListener {

    /**
     * Assets searched by getGoodsByGiftId; it starts empty, so lookups return null until entries
     * exist.
     */
    private List<ShopProtos.AssetInfo> mStoreList = new ArrayList<>();

    @Override
    public void onLogin() {
        super.onLogin();
        // Base login handling runs first, then the store query.
        queryStoreData();
    }

    @Override
    public void onStart(ManagedService... services) {
        super.onStart(services);
        // Registers for type 301001 only, decoded as RewardResult; onPush hands those to
        // buyGiftNotice.
        MarsDispatcher.getInstance().registerPushWatcher(this, 301001, ShopProtos.RewardResult.class);
    }

    @Override
    public void onPush(int type, MessageNano message, Map<String, String> map) {
        // Both the type code and the runtime class must match before the cast; a 301002
        // TextMessage2 push is accepted but nothing is done with it.
        if (type == 301001 && message instanceof ShopProtos.RewardResult) {
            ShopProtos.RewardResult rewardResult = (ShopProtos.RewardResult) message;
            buyGiftNotice(rewardResult);
        } else if (type == 301002 && message instanceof ShopProtos.TextMessage2) {

        }
    }

    public void buyGiftNotice(ShopProtos.RewardResult rewardResult) {
        Logger.info("HallService_", "buyGiftNotice event -----");
        //add to database
        MateMatchMsgBean msgBean = new MateMatchMsgBean(rewardResult.id, rewardResult.msg);
        // Accessory is the literal type code 301001 followed directly by the bean's JSON, with no
        // separator between them.
        String jsonString = "301001" + new Gson().toJson(msgBean, MateMatchMsgBean.class);

        String msg = rewardResult.msg;
        String rewardFlag = rewardResult.rewardFlag;

        ContentValues values = new ContentValues();
        // Row is stored as type 10, state 1, formId 10, timestamped in seconds and owned by the
        // current user id; reward carries the push's rewardFlag.
        values.put("type", Integer.valueOf(10));
        values.put("content", msg);
        values.put("sendTime", Integer.valueOf(DateFormatter.nowInSeconds()));
        values.put("state", Integer.valueOf(1));
        values.put("formId", Integer.valueOf(10));
        final long gameId = getUserId();
        values.put("accountId", Long.valueOf(gameId));
        values.put("reward", rewardFlag);
        values.put("accessory", jsonString);
        // The row goes to the IMMessage table first; the unread counter and the two events follow
        // it.
        DKerry.sql().insert("IMMessage", values);

        //增加未读消息通知数
        incrementSystemMessageCount();
        EventBus.post(new ImEvents.NewSystemMessageEvent());
        EventBus.post(new ImEvents.ConversationReadEvent());
    }

    private long getUserId() {
        // Chains through the user service to the session's user info; a null session or user info
        // along the way would throw NullPointerException.
        return ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
    }

    private void incrementSystemMessageCount() {
        // Read, add one, write back under a per-user key, e.g. SYSTEM_MESSAGE_COUNT42 going from 3
        // to 4.
        int messageCount = getSystemUnRegMsgCount();
        messageCount++;
        SharedData.getInstance().putInt("SYSTEM_MESSAGE_COUNT" + getUserId(), messageCount);
    }

    public int getSystemUnRegMsgCount() {
        // Key is the prefix joined to the user id; a missing key reads as 0.
        return SharedData.getInstance().getInt("SYSTEM_MESSAGE_COUNT" + getUserId(), 0);
    }


    @Override
    public void queryStoreData() {
        // Every trigger (login, room entry, rank config type 8) ends here and only logs.
        Logger.error("store_event", "StoreExt.Store server has stopped!");
    }

    public void buyGoods(int goodsId, int count) {
        Logger.error("store_event", "StoreExt.Store server has stopped!");
    }

    public void receiveGift(String id) {
        Logger.error("store_event", "StoreExt.Store server has stopped!");
    }

    public ShopProtos.AssetInfo getGoodsByGiftId(int giftId) {
        // Linear scan; the first asset whose assetId equals giftId is returned, null when none
        // matches.
        for (ShopProtos.AssetInfo tmp : mStoreList) {
            if (tmp.assetId == giftId) {
                return tmp;
            }
        }
        return null;
    }

    /**
     * Runs on an event-bus background thread after a room is entered.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomJoinSuccess(RoomEvents.EnterRoomSuccess event) {
        Logger.info("store_event", "onRoomJoinSuccess");
        queryStoreData();
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSystemConfigUpdate(AppHolders.RankInfoHolder rankInfoEntrance) {
        Logger.info("store_event", "OnSystemUpdateEvent");
        // Null-safe guard: only rank info of type 8 triggers a store query; other updates just
        // log.
        if (rankInfoEntrance != null && rankInfoEntrance.getRankInfo() != null
                && rankInfoEntrance.getRankInfo().type == 8) {
            queryStoreData();
        }
    }
}
