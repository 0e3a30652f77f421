/*
 * Caches game-activity entrance banners and per-activity rank pages for the current login. A
 * system config update of type 11 triggers a protocol request for the entrances. A successful
 * response swaps in a new banner list, clears the rank map and posts the list as an event. Pushes
 * on uri 202101 are rebroadcast over EventBus only while the user is in a room. Rank-update events
 * then schedule queryActivityRoomInfo for activities already in the rank map. Logout empties both
 * caches.
 */
package com.galdador.xhx.service.activity;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.ProtocolFunction.ProtocolRequest;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.connect.MessageListener;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.activity.ActivityBeans;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.room.RoomContext;

import org.greenrobot.eventbus.Subscribe;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.proto2.ActivityProtos;
import app.proto2.RoomProtos;

public class ActivityService extends BaseService implements com.galdador.xhx.serviceapi.activity.ActivityService {
    /**缓存游戏活动入口配置*/
    private List<RoomProtos.Banner2> mEntranceList = new CopyOnWriteArrayList<>();
    /**缓存游戏活动入口排序*/
    private Map<Integer, ActivityProtos.SortedPage> mEntranceRankMap = new ConcurrentHashMap<>();

    @Override
    public void onStart(ManagedService... dependentServices) {
        super.onStart(dependentServices);
        // Registering with EventBus is what lets the @Subscribe methods below receive events,
        // including the pushes re-posted by ActivityPushReceiver.
        EventBus.register(this);

        // 活动数据推送
        ActivityPushReceiver receiver = new ActivityPushReceiver();
        // Payloads on uri 202101 are decoded as ActivityListRequest and, after the room check,
        // reach onActivityRankUpdate through EventBus.
        MarsDispatcher.getInstance().registerMessageListener(receiver, 202101, ActivityProtos.ActivityListRequest.class);
    }

    @Override
    public void onLogin() {
        super.onLogin();
    }

    @Override
    public void onLogout() {
        super.onLogout();
        // clear() empties the list object currently in the field, so a caller that earlier got it
        // from getEntranceList also sees it empty.
        mEntranceList.clear();
        mEntranceRankMap.clear();
    }

    /**
     * 查询游戏活动入口配置
     */
    @Override
    public void queryActivityInfoConfig() {
        Logger.debug("activity_event", "queryActivityInfoConfig");
        new ProtocolRequest<RoomProtos.BannerList>(new RoomProtos.EmptyMessageD()) {
            @Override
            public void onSuccess(RoomProtos.BannerList r, boolean fromCache) {
                super.onSuccess(r, fromCache);
                Logger.debug("activity_event", "queryActivityInfoConfig success" + (r.list == null ? " is null" : " size " + r.list.length));
                // A null list leaves both caches as they were and posts no event, while an empty
                // array replaces the cache with an empty list and still posts.
                if (r.list != null) {
                    CopyOnWriteArrayList<RoomProtos.Banner2> localList = new CopyOnWriteArrayList<>();
                    localList.addAll(Arrays.asList(r.list));
                    // The new list is filled before being assigned, so readers never see a
                    // half-built list.
                    mEntranceList = localList;
                    // Ranks are cleared before re-querying only the banners with roomsubinfoShow >
                    // 0; other activities keep no rank entry.
                    mEntranceRankMap.clear();
                    for (RoomProtos.Banner2 banner : r.list) {
                        if (banner.roomsubinfoShow > 0) {
                            queryActivityRoomInfo(banner.actId);
                        }
                    }
                    // The event carries the same list instance that is now cached.
                    postEvent(new ActivityBeans.EntranceListHolder(mEntranceList));
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                // On error the previous caches are kept unchanged.
                Logger.warn("activity_event", "queryActivityInfoConfig error %s", error.getMessage());
            }
        }.send();
    }

    public void queryActivityRoomInfo(int actId) {
    }

    /**
     * 查询用户活动进度更新
     */
    public void queryPlayerActivityProgress(long playerId, int subId, final int type) {

    }

    @Override
    public List<RoomProtos.Banner2> getEntranceList() {
        return mEntranceList;
    }

    @Override
    public ActivityProtos.SortedPage getEntranceRankByActivityId (int id) {
        return mEntranceRankMap.get(id);
    }

    @Subscribe
    public void onActivityRankUpdate(ActivityProtos.ActivityListRequest activityListRequest) {
        Logger.debug("activity_event", "receive onActivityRankUpdate push");
        // A null or empty actId array is ignored.
        if (activityListRequest.actId != null && activityListRequest.actId.length > 0) {
            for (final int actId : activityListRequest.actId) {
                // Only activities that already have a cached rank trigger a refresh; unknown IDs
                // are skipped.
                if (mEntranceRankMap.containsKey(actId)) {
                    //延时0-500ms请求新排行数据
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            queryActivityRoomInfo(actId);
                        }
                    }, new Random().nextInt(500));
                }
            }
        }
    }

    @Subscribe
    public void onSystemConfigUpdate(AppHolders.RankInfoHolder callback) {
        // Only config type 11 re-fetches the entrance list; every other type is ignored.
        if (callback.getRankInfo().type == 11) {
            Logger.debug("RoomService_", "TypeConfSubConf");
            queryActivityInfoConfig();
        }
    }

    /**
     * 活动推送
     */
    private class ActivityPushReceiver implements MessageListener {
        @Override
        public void onMessage(int uri, Class messageNanoClz, MessageNano messageNano, Map<String, String> extra) {
            // Work is moved onto the service's handler, so the room check and event post run there
            // rather than on the dispatcher's calling thread.
            getHandler().post(new Runnable() {
                @Override
                public void run() {
                    RoomContext roomService = ServiceManager.getService(RoomContext.class);
                    // Pushes that arrive while the user is outside a room are dropped.
                    if (roomService.getRoomSession().isInRoom()) {
                        // Casting to the registered class lets subscribers match the concrete
                        // proto type, for example ActivityListRequest for uri 202101.
                        EventBus.post(messageNanoClz.cast(messageNano));
                    }
                }
            });
        }
    }
}
