/*
 * Keeps the signed-in player's intimate-friend list, slot counts and title-style table, and turns
 * server pushes and request results into IntimateResult events. onLogin registers this service
 * with MarsDispatcher for six push ids, then loads the list and the config. onPush hands each id
 * to a handler that posts an event, and some handlers also write into the room's talk callback or
 * reload a friend list. Each request method builds a proto message, runs an IntimateFunction or
 * ReportFunction, and posts success or failure from onResponse or onError. This class writes the
 * cached list and slot counts only in queryIntimates replies for the current player id and in
 * onLogout, and the style map only in updateIntimateConfMap.
 */
package com.galdador.xhx.service.intimate;

import com.google.protobuf.nano.MessageNano;
import com.galdador.xhx.serviceapi.gift.GiftService;
import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;
import com.galdador.xhx.serviceapi.gift.data.GiftsBean;
import com.galdador.xhx.serviceapi.intimate.IntimateResult;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.DependsOn;
import com.dalvenix.core.service.ServiceManager;
import com.cyvovel.wolf.service.protocol.IntimateFunction;
import com.cyvovel.wolf.service.protocol.ReportFunction;

import app.proto2.ProtoMessages3.EmptyAck;
import app.proto2.ProtoMessages3.EmptyCancel;
import app.proto2.ProtoMessages3.EmptyClose;
import app.proto2.ProtoMessages3.EmptyInit;
import app.proto2.ProtoMessages3.EmptyQuery;
import app.proto2.ProtoMessages3.EmptyRefresh;
import app.proto2.ProtoMessages3.EmptyStop;
import app.proto2.ProtoMessages3.FriendApplyList;
import app.proto2.ProtoMessages3.FriendInfo;
import app.proto2.ProtoMessages3.FriendRequestInfo;
import app.proto2.ProtoMessages3.FriendTitle;
import app.proto2.ProtoMessages3.InteractionNotice;
import app.proto2.ProtoMessages3.IntimateExpInfo;
import app.proto2.ProtoMessages3.InviteResponse;
import app.proto2.ProtoMessages3.MessageWrapper;
import app.proto2.ProtoMessages3.PageRequest;
import app.proto2.ProtoMessages3.PlayerIdReply;
import app.proto2.ProtoMessages3.PlayerIdRequest;
import app.proto2.ProtoMessages3.PlayerTypeInfo;
import app.proto2.ProtoMessages3.SlotData;
import app.proto2.ProtoMessages3.TitleConfig;
import app.proto2.ProtoMessages3.TitleStyle;
import app.proto2.RoomProtos2.EmptyMessageE;
import app.proto2.RoomProtos.LoadState;
import app.proto2.RoomProtos2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implementing ConnectListener is what lets MarsDispatcher deliver the registered pushes to
 * onPush.
 */
@DependsOn(value = {ServiceProvider.class})
public class IntimateService extends BaseService implements ConnectListener, com.galdador.xhx.serviceapi.intimate.IntimateService {

    private static final String TAG = "IntimateService";

    // Page size sent with every getIntimateRecord request.
    private final int mPageSize = 20;

    // Holds friends of the signed-in player only; it is cleared and refilled in place by
    // queryIntimates, cleared on logout, and handed out by reference from getIntiFriendList.
    private List<FriendInfo> mIntimateFriends = new ArrayList<>();

    // Title styles by type key. As a ConcurrentHashMap it can be read while a network callback
    // refills it, but a read that falls between clear and refill can miss a type.
    private Map<Integer, TitleStyle> mIntimateConfMap = new ConcurrentHashMap<>();

    // Total slots minus returned friends; for example 5 slots and 3 friends give 2 free slots.
    private int mIntimateFriendEmtpySlot = 0;

    // Total slots from the last SlotData reply for the current player; 0 before one arrives.
    private int mIntimateFriendAllSlot = 0;

    // Watchers are registered before the first queries, so pushes that arrive while loading still
    // reach onPush. The list is then loaded for the signed-in id, and the title config is fetched.
    @Override
    public void onLogin() {
        super.onLogin();
        // The first two ids both carry InteractionNotice; onPush tells them apart only by id.
        MarsDispatcher.getInstance().registerPushWatcher(this, 600001, InteractionNotice.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 600002, InteractionNotice.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 600003, MessageWrapper.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 600006, IntimateExpInfo.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 600007, FriendRequestInfo.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100128, RoomProtos2.FriendInfoMessage.class);
        queryIntimates(getCurrentPlayerId());
        getIntimateConfig();
    }

    @Override
    public void onLogout() {
        // Empties the cached friends and the free-slot count, so getIntimateFriend returns null
        // and getIntimateFriendEmptySlot returns 0 until the next query for the new account fills
        // them.
        super.onLogout();
        mIntimateFriends.clear();
        mIntimateFriendEmtpySlot = 0;
    }

    @Override
    public void onPush(int id, MessageNano messageNano, Map<String, String> map) {
        Logger.i(TAG, "long push  id = " + id);
        switch (id) {
            case 600001:
                onIntimateApplyPush(messageNano);
                break;
            case 100128:
                onIntimateChairPush(messageNano);
                break;
            case 600002:
                onApplyResultPush(messageNano);
                break;
            case 600003:
                onIntimateFriendPush(messageNano);
                break;
            case 600006:
                onIntimateExpValPush(messageNano);
                break;
            case 600007:
                onIntimateUpLevelPush(messageNano);
                break;
        }
    }

    // Level-up push: the room notice is sent first, then IntimateTitle is posted with the same
    // message.
    private void onIntimateUpLevelPush(MessageNano messageNano) {
        if (messageNano instanceof FriendRequestInfo) {
            FriendRequestInfo gift = (FriendRequestInfo) messageNano;
            Logger.d(TAG, "handleIntimateUpLevel data = %s", gift.toString());
            sendIntimateUpLevelToRoom(gift);
            postEvent(new IntimateResult.IntimateTitle(gift));
        }
    }

    // Builds a type-22 talk message keyed by the player id, addressed from the player to the
    // friend, with the new level as its value. It is handed to the current room's talk callback
    // through onTalkReply.
    private void sendIntimateUpLevelToRoom(FriendRequestInfo gift) {
        TalkBean upBean = new TalkBean();
        upBean.setToId(gift.friendId);
        upBean.setToName(gift.friendName);
        upBean.setName(gift.playerName);
        upBean.setValue(gift.expLevel);
        TalkMessage upMsg = new TalkMessage(gift.playerId);
        upMsg.setType(22);
        upMsg.setData(upBean);
        ServiceManager.getService(RoomContext.class)
                .getRoomBasicMgr()
                .getTalkCallback()
                .onTalkReply(upMsg);
    }

    // Experience push: the server's content text goes to the room first, then IntimateExpVal is
    // posted.
    private void onIntimateExpValPush(MessageNano messageNano) {
        if (messageNano instanceof IntimateExpInfo) {
            IntimateExpInfo expValFriend = (IntimateExpInfo) messageNano;
            Logger.d(TAG, "handleIntimateExpVal val = %s", expValFriend.toString());
            sendIntimateExpValToRoom(expValFriend);
            postEvent(new IntimateResult.IntimateExpVal(expValFriend));
        }
    }

    // Passes the push's content text unchanged to the room talk callback's onTalkNotice.
    private void sendIntimateExpValToRoom(IntimateExpInfo expValFriend) {
        ServiceManager.getService(RoomContext.class)
                .getRoomBasicMgr()
                .getTalkCallback()
                .onTalkNotice(expValFriend.content);
    }


    // Runs on an EventBus background thread and reloads the signed-in player's list after every
    // successful room join.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onRoomJoinSuccess(RoomEvents.JoinRoomSuccess joinSuccess) {
        Logger.i(TAG, "onRoomJoinSuccess");
        queryIntimates(getCurrentPlayerId());
    }

    // Only a rank-info update of type 13 triggers a config reload; other types are ignored.
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onSystemConfigUpdate(AppHolders.RankInfoHolder holder) {
        if (holder.getRankInfo().type == 13) {
            Logger.i(TAG, "Intimate config update");
            getIntimateConfig();
        }
    }

    // Fetches the friend list and slot total for any player. A null reply or null data posts no
    // event at all, and an error posts a failed IntimateFriends with the error message. The cache
    // is updated only when playerId matches the signed-in id at the moment the reply arrives, not
    // when the request was sent.
    @Override
    public void queryIntimates(final long playerId) {
        Logger.d(TAG, "queryIntimates list and slot playerId=%d", playerId);
        PlayerIdReply playerIdReplay = new PlayerIdReply();
        playerIdReplay.playerId = playerId;
        new IntimateFunction.QueryIntimates(playerIdReplay) {
            @Override
            public void onResponse(SlotData reply, boolean fromCache) {
                super.onResponse(reply, fromCache);
                Logger.i(TAG, "queryIntimates success " + (reply == null ? " is null" : "" + reply.slot));
                if (reply != null && reply.data != null) {
                    List<FriendInfo> giftWalls = Arrays.asList(reply.data);
                    Logger.d(TAG, "slot=%d, intimate friend size %d ", reply.slot, giftWalls.size());
                    // 只缓存当前playerId的数据
                    long curPlayerId = getCurrentPlayerId();
                    // A match is what allows the cache to change. A query for another player, such
                    // as the gift sender in onIntimateFriendPush, only posts its result.
                    if (playerId == curPlayerId) {
                        // clear then addAll keeps the same list object, so anyone holding the list
                        // from getIntiFriendList sees the new contents.
                        mIntimateFriends.clear();
                        mIntimateFriends.addAll(giftWalls);
                        mIntimateFriendAllSlot = reply.slot;
                        // For example, slot 6 with 4 friends stores 2 free slots. The event
                        // carries the cached list object itself, not a copy.
                        mIntimateFriendEmtpySlot = mIntimateFriendAllSlot - giftWalls.size();
                        postEvent(new IntimateResult.IntimateFriends(true, "\u8bf7\u6c42\u6210\u529f", playerId, mIntimateFriends, mIntimateFriendEmtpySlot));
                    } else {
                        // For other players the cache is left alone, and the event's last argument
                        // is the empty-slot count, derived as in the branch above.
                        postEvent(new IntimateResult.IntimateFriends(true, "\u8bf7\u6c42\u6210\u529f", playerId, Arrays.asList(reply.data), reply.slot - giftWalls.size()));
                    }

                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.w(TAG, "queryIntimates error %s", error.getMessage());
                postEvent(new IntimateResult.IntimateFriends(false, error.getMessage()));
            }
        }.execute();
    }

    // Returns the cache itself rather than a copy; it is empty until the first current-player
    // query succeeds, and again after logout.
    @Override
    public List<FriendInfo> getIntiFriendList() {
        return mIntimateFriends;
    }

    @Override
    public void applyIntimate(final long playerId, int type) {
        Logger.d(TAG, "applyIntimate playerId= %d, type=%d", playerId, type);
        PlayerTypeInfo playerTypeInfo = new PlayerTypeInfo();
        playerTypeInfo.playerId = playerId;
        playerTypeInfo.type = type;
        playerTypeInfo.type2 = type;
        new IntimateFunction.ApplyIntimate(playerTypeInfo) {
            @Override
            public void onResponse(EmptyRefresh requestReportIssueResponse, boolean fromCache) {
                super.onResponse(requestReportIssueResponse, fromCache);
                Logger.i(TAG, "applyIntimate success");
                postEvent(new IntimateResult.IntimateCount(true, "\u53d1\u8d77\u6210\u529f\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85"));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.w(TAG, "applyIntimate error %s", error.toString());
                postEvent(new IntimateResult.IntimateCount(false, error.getMessage(), error.getCode()));
            }
        }.execute();
    }


    @Override
    public void replyApplyIntimate(long playerId, boolean isAgree, int type) {
        Logger.d(TAG, "replyApplyIntimate playerId= %d, isAgree=%b, type=%d", playerId, isAgree, type);
        InviteResponse msg = new InviteResponse();
        msg.playerId = playerId;
        msg.agree = isAgree;
        new IntimateFunction.ReplyApplyIntimate(msg) {
            @Override
            public void onResponse(EmptyCancel requestReportIssueResponse, boolean fromCache) {
                super.onResponse(requestReportIssueResponse, fromCache);
                Logger.i(TAG, "replyApplyIntimate success");
                if (isAgree) {
                    queryIntimates(getCurrentPlayerId());
                }
                postEvent(new IntimateResult.IntimateCancel(true, "\u63a5\u53d7\u6210\u529f"));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.w(TAG, "replyApplyIntimate error %s", error.getMessage());
                postEvent(new IntimateResult.IntimateCancel(false, error.getMessage()));
            }
        }.execute();
    }

    @Override
    public void dismissIntimate(final long playerId) {
        Logger.d(TAG, "dismissIntimate playerId = %d", playerId);
        PlayerIdRequest playerIdRequest = new PlayerIdRequest();
        playerIdRequest.playerId = playerId;
        new IntimateFunction.DismissIntimate(playerIdRequest) {
            @Override
            public void onResponse(EmptyInit reportIssueReq, boolean fromCache) {
                super.onResponse(reportIssueReq, fromCache);
                Logger.i(TAG, "dismissIntimate success");
                queryIntimates(getCurrentPlayerId());
                postEvent(new IntimateResult.IntimateFailure(true, "\u7533\u8bf7\u6210\u529f"));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.d(TAG, "dismissIntimate error %s", error.getMessage());
                postEvent(new IntimateResult.IntimateFailure(false, error.getMessage()));
            }
        }.execute();
    }

    // Incoming-request push: forwards the InteractionNotice as IntimateSuccess without touching
    // the cache.
    private void onIntimateApplyPush(MessageNano messageNano) {
        if (messageNano != null && messageNano instanceof InteractionNotice) {
            InteractionNotice ria = (InteractionNotice) messageNano;
            Logger.d(TAG, "handleIntimateApply data = %s", ria.toString());
            postEvent(new IntimateResult.IntimateSuccess(ria));
        }
    }

    // Result of a request this player sent. When it was agreed, the signed-in player's list is
    // reloaded through the same session lookup getCurrentPlayerId uses; IntimateBadge is posted
    // either way.
    private void onApplyResultPush(MessageNano messageNano) {
        if (messageNano != null && messageNano instanceof InteractionNotice) {
            InteractionNotice ria = (InteractionNotice) messageNano;
            Logger.d(TAG, "handleApplyResult data = %s", ria.toString());
            if (ria.agree) {
                queryIntimates(ServiceManager
                        .getService(UserComponent.class)
                        .getUserSession()
                        .getUserInfo()
                        .getId());
            }
            postEvent(new IntimateResult.IntimateBadge(ria));
        }
    }

    // Gift-task push: IntimateTask is posted first, so it goes out even when the gift lookup below
    // fails.
    private void onIntimateFriendPush(MessageNano messageNano) {
        if (messageNano != null && messageNano instanceof MessageWrapper) {
            MessageWrapper roomInvite = (MessageWrapper) messageNano;
            if (roomInvite.msg == null) {
                Logger.i(TAG, "handleIntimateFriend data = is null");
            } else {
                Logger.d(TAG, "handleIntimateFriend data = %s", roomInvite.msg.toString());
                postEvent(new IntimateResult.IntimateTask(roomInvite.msg));
                // 完成送礼后刷新亲密列表
                GiftsBean giftsBean = ServiceManager
                        .getService(GiftService.class)
                        .getGiftDataManager()
                        .getGiftById(roomInvite.msg.type2);
                // The gift is looked up by the message's type2. An unknown id returns early and
                // skips both the animation event and the list refresh.
                if (giftsBean == null) {
                    Logger.w(TAG, "No such gift resource id %d", roomInvite.msg.type2);
                    return;
                }
                // The mapper takes display fields from giftsBean, and sender, receiver and room
                // ids from the message.
                GiftAnimBean giftAnimBean = IntimateGiftAnimMapper.intimateMsgToAnimBean(roomInvite.msg, giftsBean);
                if (giftAnimBean != null) {
                    postEvent(new IntimateResult.IntimateGift(giftAnimBean));
                }
                // Reloads the sender's list. When the sender is the signed-in player this
                // refreshes the cache; otherwise the result is only posted as an event.
                queryIntimates(roomInvite.msg.playerId);
            }
        }
    }

    // Chair push: forwards the FriendInfoMessage as IntimatePartner, with no cache change.
    private void onIntimateChairPush(MessageNano messageNano) {
        if (messageNano != null && messageNano instanceof RoomProtos2.FriendInfoMessage) {
            RoomProtos2.FriendInfoMessage friendInfoMessage = (RoomProtos2.FriendInfoMessage) messageNano;
            Logger.d(TAG, "handleIntimateChair data = %s", friendInfoMessage.toString());
            postEvent(new IntimateResult.IntimatePartner(friendInfoMessage));
        }
    }

    @Override
    public FriendInfo getIntimateFriend(long friendId) {
        if (friendId >= 0) {
            for (FriendInfo item : mIntimateFriends) {
                if (item.friendId == friendId) {
                    return item;
                }
            }
        }
        return null;
    }

    public int getIntimateFriendSlot() {
        return mIntimateFriendAllSlot;
    }

    @Override
    public int getIntimateFriendEmptySlot() {
        return mIntimateFriendEmtpySlot;
    }

    // Asks the server for an extra slot with an empty request. On success it starts a reload of
    // the signed-in player's list, then posts IntimateSlotAdded; the new slot counts appear only
    // when that query's reply arrives.
    public void addIntimateSlot() {
        Logger.i(TAG, "addIntimateSlot");
        EmptyStop request = new EmptyStop();
        new IntimateFunction.AddIntimateSlot(request) {
            @Override
            public void onResponse(EmptyClose response, boolean fromCache) {
                super.onResponse(response, fromCache);
                queryIntimates(getCurrentPlayerId());
                postEvent(new IntimateResult.IntimateSlotAdded(true, "\u62d3\u5c55\u6210\u529f"));
                Logger.i(TAG, "addIntimateSlot success");
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                postEvent(new IntimateResult.IntimateSlotAdded(false, error.getMessage()));
                Logger.d(TAG, "addIntimateSlot error %s", error.getMessage());
            }
        }.execute();
    }

    // Read fresh from the user session on each call, so it reflects whichever account is signed in
    // at that moment.
    private long getCurrentPlayerId() {
        return ServiceManager.getService(UserComponent.class)
                .getUserSession()
                .getUserInfo()
                .getId();
    }

    @Override
    public void getIntimateRecord(final int page) {
        Logger.d(TAG, "GetIntimateRecord page = %d, pageSize = %d", page, mPageSize);
        PageRequest request = new PageRequest();
        request.page = page;
        request.pageSize = mPageSize;
        new IntimateFunction.GetIntimateRecord(request) {
            @Override
            public void onResponse(FriendApplyList response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (response.list != null && response.list.length > 0) {
                    Logger.d(TAG, " intimate friend del record  response.list.size = %d  , currentPage = %d",
                            response.list.length, page);
                    List delFriendList = Arrays.asList(response.list);
                    postEvent(new IntimateResult.IntimateReward(true, page, delFriendList));
                } else {
                    postEvent(new IntimateResult.IntimateReward(true, page, Collections.EMPTY_LIST));
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                postEvent(new IntimateResult.IntimateReward(false, page, Collections.EMPTY_LIST));
            }
        }.execute();
    }

    // Sends a click report with type 1 and isLoad false; the outcome is only logged. The report
    // methods below differ from this one only in these two values.
    public void clickIntimateDetail() {
        LoadState reportClickData = new LoadState();
        reportClickData.type = 1;
        reportClickData.isLoad = false;

        new ReportFunction.ReportClick(reportClickData) {
            @Override
            public void onResponse(EmptyMessageE reply, boolean fromCache) {
                super.onResponse(reply, fromCache);
                Logger.i(TAG, " intimate friend record click detail success");
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.i(TAG, " intimate friend record click detail error");
            }
        }.execute();
    }

    // Same report with type 2 and isLoad true; the outcome is only logged.
    public void tryGotoIntimateShop() {
        LoadState reportClickData = new LoadState();
        reportClickData.type = 2;
        reportClickData.isLoad = true;

        new ReportFunction.ReportClick(reportClickData) {
            @Override
            public void onResponse(EmptyMessageE reply, boolean fromCache) {
                super.onResponse(reply, fromCache);
                Logger.i(TAG, " intimate shop record success");
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.i(TAG, " intimate shop record error");
            }
        }.execute();
    }

    @Override
    public void changeIntimateTitle() {
        LoadState reportClickData = new LoadState();
        reportClickData.type = 3;
        reportClickData.isLoad = false;

        new ReportFunction.ReportClick(reportClickData) {
            @Override
            public void onResponse(EmptyMessageE reply, boolean fromCache) {
                super.onResponse(reply, fromCache);
                Logger.i(TAG, " intimate title change record success");
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.i(TAG, " intimate title change record error");
            }
        }.execute();

    }

    @Override
    public void loadChangeIntimateTitle() {
        LoadState reportClickData = new LoadState();
        reportClickData.type = 3;
        reportClickData.isLoad = true;

        new ReportFunction.ReportClick(reportClickData) {
            @Override
            public void onResponse(EmptyMessageE reply, boolean fromCache) {
                super.onResponse(reply, fromCache);
                Logger.i(TAG, " intimate title change load record success");
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.i(TAG, " intimate title change load record error");
            }
        }.execute();
    }

    @Override
    public void getIntimateConfig() {
        Logger.i(TAG, "GetIntimateConfig");
        final EmptyQuery request = new EmptyQuery();
        new IntimateFunction.GetIntimateConfig(request) {
            @Override
            public void onResponse(TitleConfig response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.i(TAG, "getIntimateConfig success " + response.list);
                if (response.list != null && response.list.size() > 0) {
                    updateIntimateConfMap(response.list);
                    // Posted through the static EventBus.post rather than the postEvent used
                    // elsewhere in this service.
                    EventBus.post(new IntimateResult.IntimateStats(response.changeTitleMinLevel, response.changeTitleGold, response.titleMaxLen));

                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.i(TAG, "getIntimateConfig error :" + error.getMessage());
            }
        }.execute();
    }

    // Clears first so type keys missing from the new reply disappear, then copies each entry
    // unchanged.
    private void updateIntimateConfMap(Map<Integer, TitleStyle> list) {
        mIntimateConfMap.clear();
        for (Map.Entry<Integer, TitleStyle> entry : list.entrySet()) {
            TitleStyle chain = entry.getValue();
            mIntimateConfMap.put(entry.getKey(), chain);
        }
    }

    @Override
    public TitleStyle getIntimateByType(int type) {
        if (mIntimateConfMap == null) {
            getIntimateConfig();
        }
        return mIntimateConfMap.get(type);
    }

    @Override
    public void intimateTitleChange(long playerId, final long friendId, final String title) {
        Logger.i(TAG, "IntimateTitleChange");
        FriendTitle request = new FriendTitle();
        request.playerId = playerId;
        request.friendId = friendId;
        request.title = title;
        new IntimateFunction.ChangeIntimateTitle(request) {
            @Override
            public void onResponse(EmptyAck reply, boolean fromCache) {
                super.onResponse(reply, fromCache);
                Logger.i(TAG, "intimateTitleChange success");
                EventBus.post(new IntimateResult.IntimateInfo(friendId,title,0));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.i(TAG, "intimateTitleChange error :" + error.getMessage());
                EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                EventBus.post(new IntimateResult.IntimateInfo(friendId,title,error.getCode()));
            }
        }.execute();
    }
}
