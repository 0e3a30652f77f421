/*
 * Coordinates one user's presence in a chat room: entering, leaving, rejoining after a reconnect
 * or a room closure, and forwarding room pushes. A fixed list of sub-services is driven through
 * each room lifecycle step. Callers must pass a RoomHolder through setRoom before any enter, leave
 * or push handling touches it, because the constructor does not set one. Enter and leave work is
 * posted onto the shared TaskHandler. A successful enter reply fills the RoomHolder, calls
 * onRoomInfo on each listed sub-service in list order, and then posts RoomEvents on the EventBus.
 * The interface getters hand out these same sub-service instances.
 */
package com.galdador.xhx.service.room;

import com.qualara.lib.liveapi.LiveApi;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.service.ConnectEvents;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.request.HttpRequest;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.dalvenix.core.util.TaskHandler;
import com.galdador.xhx.service.room.activity.ActivityRoomService;
import com.galdador.xhx.service.room.activity.BaseRoomService;
import com.galdador.xhx.service.room.activity.DefaultRoomService;
import com.galdador.xhx.service.room.activity.EmojiCtrl;
import com.galdador.xhx.service.room.activity.MateChoiceController;
import com.galdador.xhx.service.room.activity.NetworkDelayController;
import com.galdador.xhx.service.room.activity.PcAssistController;
import com.galdador.xhx.service.room.activity.RoomTalkService;
import com.galdador.xhx.service.room.activity.RoomGiftModule;
import com.galdador.xhx.service.room.activity.RoomMiscService;
import com.galdador.xhx.service.room.activity.RoomNoticeSender;
import com.galdador.xhx.service.room.activity.RoomPasswordSaver;
import com.galdador.xhx.service.room.activity.RoomSettingService;
import com.galdador.xhx.service.room.activity.RoomStatusController;
import com.galdador.xhx.service.room.activity.RoomThemeService;
import com.galdador.xhx.service.room.activity.RoomLiveModule;
import com.galdador.xhx.service.room.chair.RoomChairCtrl;
import com.galdador.xhx.service.room.chair.RoomUserListService;
import com.galdador.xhx.serviceapi.activity.ActivityService;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.room.RoomBasicManager;
import com.galdador.xhx.serviceapi.room.callback.EmojiProvider;
import com.galdador.xhx.serviceapi.room.callback.NameLookup;
import com.galdador.xhx.serviceapi.room.callback.RoomController;
import com.galdador.xhx.serviceapi.room.callback.RoomControlCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomEventCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.callback.RoomInfoProvider;
import com.galdador.xhx.serviceapi.room.callback.RoomMessageCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomNoticeCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomStateListener;
import com.galdador.xhx.serviceapi.room.callback.RoomStatusCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomUserCallback;
import com.galdador.xhx.serviceapi.room.callback.SeatQueryCallback;
import com.galdador.xhx.serviceapi.room.callback.TalkCallback;
import com.galdador.xhx.serviceapi.room.data2.RoomTicket;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.AccountResults;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.cyvovel.wolf.service.protocol.RoomProtocol;

import app.proto2.RoomProtos2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomService2 implements RoomBasicManager {

    /**
     * The current room's shared state. It is null until setRoom runs, and every enter, leave and
     * push handler reads it.
     */
    private RoomHolder roomHolder;

    /**
     * The thread on which enter, leave, rejoin and the player request run. It is also handed to
     * the push registry and to each list member.
     */
    private TaskHandler taskHandler;

    /**
     * Sub-services driven in list order by setTaskHandler, setRoom, onRoomInfo and the reset loop
     * in doLeaveRoom. The constructor fills it, and liveModule is not in it.
     */
    private List<BaseRoomService> roomServices = new ArrayList<>();

    private RoomPushRegistry pushRegistry = new RoomPushRegistry();

    /**
     * Shared through their constructors with the user list, setting, mate choice, notice and
     * network delay services. Field initializers run in declaration order, so it exists before
     * those services are built.
     */
    private RoomTalkService dataModule = new RoomTalkService();

    private RoomChairCtrl chairCtrl = new RoomChairCtrl();

    private RoomUserListService userListService = new RoomUserListService(this.dataModule);

    private RoomPasswordSaver passwordSaver = new RoomPasswordSaver();

    private RoomSettingService settingService = new RoomSettingService(this.dataModule);

    private MateChoiceController mateChoiceController = new MateChoiceController(this.dataModule);

    private RoomNoticeSender noticeSender = new RoomNoticeSender(this.dataModule);

    private NetworkDelayController networkDelayController = new NetworkDelayController(this.dataModule);

    /**
     * Built from the queue state that chairCtrl returns, which is why chairCtrl is declared above
     * it.
     */
    private PcAssistController pcAssistController = new PcAssistController(this.chairCtrl.getQueueState());

    /**
     * Held only as a SeatQueryCallback. It answers the activity-room check for the enter request
     * and for the Blacklist view, but it gets none of the lifecycle calls that list members get.
     */
    private SeatQueryCallback liveModule = new RoomLiveModule();

    private final RoomMiscService miscService = new RoomMiscService();

    private RoomGiftModule giftModule = new RoomGiftModule();

    private RoomThemeService themeService = new RoomThemeService();

    private ActivityRoomService activityRoomService = new ActivityRoomService();

    private RoomStatusController statusController = new RoomStatusController();

    private EmojiCtrl emojiCtrl = new EmojiCtrl();

    private static final String TAG = "RoomService_";

    private static final String TAG_HISTORY = "RoomService_historyMessage";

    private static final String TAG_ENTER_ROOM = "RoomService_enterRoomLog";

    @Override
    public TalkCallback getTalkCallback() {
        return getDataModule();
    }

    /**
     * The order of the adds sets the order in which sub-services later get onRoomInfo and reset.
     * setTaskHandler runs after the list is full so that every member gets the handler, and
     * EventBus registration comes last so the subscribed methods start receiving events from then
     * on.
     */
    public RoomService2(TaskHandler taskHandler) {
        this.roomServices.add(this.chairCtrl);
        this.roomServices.add(this.dataModule);
        this.roomServices.add(this.userListService);
        this.roomServices.add(this.passwordSaver);
        this.roomServices.add(new DefaultRoomService());
        this.roomServices.add(this.settingService);
        this.roomServices.add(this.mateChoiceController);
        this.roomServices.add(this.noticeSender);
        this.roomServices.add(this.networkDelayController);
        this.roomServices.add(this.pcAssistController);
        this.roomServices.add(this.miscService);
        this.roomServices.add(this.activityRoomService);
        this.roomServices.add(this.giftModule);
        this.roomServices.add(this.themeService);
        this.roomServices.add(this.statusController);
        this.roomServices.add(this.emojiCtrl);
        setTaskHandler(taskHandler);
        EventBus.register(this);
    }

    /**
     * Also called from the constructor. Each call hands the handler to the push registry, starts
     * the registry, and passes the handler to every list member.
     */
    public void setTaskHandler(TaskHandler taskHandler) {
        this.taskHandler = taskHandler;
        this.pushRegistry.setTaskExecutor(taskHandler);
        this.pushRegistry.start();
        for (BaseRoomService iRoomService : this.roomServices) {
            iRoomService.setTaskExecutor(taskHandler);
        }
    }

    /**
     * Must run before setRoomListener, release or any subscribed handler, since those dereference
     * roomHolder. The same holder goes to the registry and to each list member.
     */
    public void setRoom(RoomHolder roomHolder) {
        this.roomHolder = roomHolder;
        this.pushRegistry.setRoom(roomHolder);
        for (BaseRoomService iRoomService : this.roomServices) {
            iRoomService.setRoom(roomHolder);
        }
    }

    @Override
    public void setRoomListener(final RoomTicket roomInfo2) {
        this.taskHandler.post(new Runnable() {
            @Override
            public void run() {
                RoomService2.this.doEnterRoom(roomInfo2);
            }
        });
    }

    private void doEnterRoom(final RoomTicket roomInfo2) {
        Logger.info(TAG_ENTER_ROOM, "doEnterRoom %s", roomInfo2);
        // The ticket is stored before the checks, so even the early-return path leaves the holder
        // with this latest ticket.
        this.roomHolder.setRoomInfo(roomInfo2);
        // Already in this room with no enter under way: no request is sent, the holder is marked
        // ready, and EnterRoomSuccess carries 1 instead of the 0 and heat of a fresh entry. For
        // example, while in room 100, a ticket for 100 returns here and a ticket for 200 goes on.
        if (this.roomHolder.isInRoom() && this.roomHolder.getRoomData().getRoomId() == roomInfo2.getRoomId() && !this.roomHolder.isEntering()) {
            // Chair option 1 triggers acceptSendBill only on this path. A fresh entry instead
            // sends the option as enterRoomOpt.
            if (roomInfo2.getSelfOnChair() == 1) {
                acceptSendBill();
            }
            this.roomHolder.setReady(true);
            EventBus.post(new RoomEvents.EnterRoomSuccess(1));
            return;
        }
        // The previous enter request is kept as the holder's biz params. It is cancelled here
        // before a new one is built and stored in its place at the end of this method.
        HttpRequest enterRoomFunc = this.roomHolder.getBizParams();
        if (enterRoomFunc != null) {
            Logger.warn(TAG, "has last enterRoomFunc");
            enterRoomFunc.cancel();
        }
        // Leaving is needed only when the holder already holds a different, positive room id. In
        // room 100 with a ticket for 200, doLeaveRoom runs first; with id 0, or with the same id
        // 100, it is skipped.
        if (this.roomHolder.getRoomData().getRoomId() > 0L && this.roomHolder.getRoomData().getRoomId() != roomInfo2.getRoomId()) {
            Logger.warn(TAG_ENTER_ROOM, "has last room  exit ");
            doLeaveRoom();
        }
        // Started here so that addCostTime on success measures from before the request to the
        // reply.
        final ReportEvent reportEvent = new ReportEvent("ROOM_JOIN");
        reportEvent.start();
        final RoomProtos2.RoomFollowRequest req = new RoomProtos2.RoomFollowRequest();
        req.roomId = roomInfo2.getRoomId();
        req.password = roomInfo2.getPassword();
        // Follow fields are filled only when the followed id differs from the signed-in user's own
        // id. The optional name, tag and extra info are copied only when non-empty.
        if (roomInfo2.getFollowId() != ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId()) {
            req.followId = roomInfo2.getFollowId();
            req.followType = roomInfo2.getEntrance();
            if (StringUtil.isNotEmpty(roomInfo2.getFollowName())) {
                req.followName = roomInfo2.getFollowName();
            }
            if (StringUtil.isNotEmpty(roomInfo2.getSourceTag())) {
                req.followMsg = roomInfo2.getSourceTag();
            }
            if (StringUtil.isNotEmpty(roomInfo2.getExtraInfo())) {
                req.modName = roomInfo2.getExtraInfo();
            }
        }
        req.enterRoomOpt = roomInfo2.getSelfOnChair();
        // Posted before the request is sent, so listeners see a start even when the request then
        // fails.
        EventBus.post(new RoomEvents.EnterRoomStart());
        RoomProtocol.EnterRoom enterRoomRequest = new RoomProtocol.EnterRoom(req) {

            // These overrides supply the ticket's room id and ask liveModule whether that id is an
            // activity room.
            @Override
            public long getRoomId() {
                return roomInfo2.getRoomId();
            }

            @Override
            public boolean containsRoom() {
                return RoomService2.this.liveModule.isActivityRoom(getRoomId());
            }

            @Override
            public void onResponse(RoomProtos2.RoomInfo roomInfo, boolean z) {
                // The history fetch is sent before room state is applied. Its reply arrives
                // separately as NewestChatMessages.
                RoomService2.this.fetchNewestChatMessages();
                RoomService2.this.onEnterRoomSuccess(roomInfo);
                Logger.debug(TAG_ENTER_ROOM, "doEnterRoom success ");
                // room0101 is reported with k1 "0" here and with the error code on failure, both
                // with the entry source from getSource.
                ServiceManager.get(AnalyticsReporter.class).reportEntry(new ReportEvent("room0101").addParam("k1", "0").addIntParam("k2", RoomService2.this.getSource(roomInfo2)));
                ServiceManager.get(AnalyticsReporter.class).reportEntry(new ReportEvent("__cust_event_1").addParam("roomid", String.valueOf(roomInfo.roomId)).addIntParam("ismyroom", RoomService2.this.roomHolder.getRoomInfo().isOwner() ? 1 : 0).addParam("userid", String.valueOf(ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId())));
                // The ROOM_JOIN event begun before the request is closed here with its cost time
                // and a success mark.
                ServiceManager.get(AnalyticsReporter.class).reportEntry(reportEvent.addCostTime().markSuccess());
                ServiceManager.get(ActivityService.class).queryActivityInfoConfig();
            }

            @Override
            public void onError(RequestError requestError, boolean z) {
                RoomService2.this.onEnterRoomFail(requestError.getCode(), requestError.getMessage());
                // The started ROOM_JOIN event is reported as a failure only for codes of zero or
                // below. Positive codes leave it unreported, while room0101 is reported for every
                // error.
                if (requestError.getCode() <= 0) {
                    ServiceManager.get(AnalyticsReporter.class).reportEntry(reportEvent.markFailure());
                }
                ServiceManager.get(AnalyticsReporter.class).reportEntry(new ReportEvent("room0101").addIntParam("k1", requestError.getCode()).addIntParam("k2", RoomService2.this.getSource(roomInfo2)));
                Logger.info(TAG_ENTER_ROOM, "doEnterRoom --error: %s", requestError.toString());
            }
        };
        // Stored so that the next doEnterRoom can find and cancel it. setHandler receives the same
        // handler that this method runs on.
        this.roomHolder.setBizParams(enterRoomRequest);
        enterRoomRequest.setHandler(this.taskHandler).execute();
    }

    /**
     * Returns the int under "source" in the ticket's extras, or 0 when the ticket has no extras.
     */
    private int getSource(RoomTicket roomInfo2) {
        if (roomInfo2.getExtras() != null) {
            return roomInfo2.getExtras().getInt("source");
        }
        return 0;
    }

    /**
     * Sends optType 1 through Command40067 without going through the task handler. Both results
     * are only logged.
     */
    private void acceptSendBill() {
        RoomProtos2.OptTypeMessage request = new RoomProtos2.OptTypeMessage();
        request.optType = 1;
        new ProtocolCommand.Command40067(request) {

            @Override
            public void onResponse(RoomProtos2.TipMessage tipMessage, boolean z) {
                super.onResponse(tipMessage, z);
                Logger.debug(TAG, "acceptSendBill");
            }

            @Override
            public void onError(RequestError requestError, boolean z) {
                Logger.info(TAG_ENTER_ROOM, "acceptSendBill --error: %s", requestError.toString());
            }
        }.execute();
    }

    /**
     * Room and owner data go into the holder before the sub-services' onRoomInfo calls, so each
     * service reads filled data. EnterRoomSuccess is posted only after all of them have run.
     */
    private void onEnterRoomSuccess(RoomProtos2.RoomInfo roomInfo) {
        Logger.debug(TAG, "onEnterRoomSuccess");
        initRoomInfo(roomInfo);
        initRoomOwnerInfo(roomInfo);
        // The owner id is set only when master exists; initRoomOwnerInfo has already reported the
        // null case.
        if (roomInfo.master != null) {
            this.roomHolder.getRoomInfo().setOwnerId(roomInfo.master.id);
        }
        this.roomHolder.getRoomAction().setSeats(roomInfo.chairs, roomInfo.intimates);
        this.roomHolder.setConnected(true);
        // Ready is cleared on a fresh entry, whereas the already-in-room path in doEnterRoom sets
        // it to true.
        this.roomHolder.setReady(false);
        this.roomHolder.getRoomData().setClanChairLimit(roomInfo.clanChairLimitStatus);
        for (BaseRoomService iRoomService : this.roomServices) {
            iRoomService.onRoomInfo(roomInfo);
        }
        Logger.debug(TAG_ENTER_ROOM, " joinSuccess-----------send  ");
        EventBus.post(new RoomEvents.EnterRoomSuccess(0, roomInfo.heat));
        // the room's first-recharge tip (40078)
        getSlotCallback().getTodayFirstRechargeTips();
    }

    private void initRoomOwnerInfo(RoomProtos2.RoomInfo roomInfo) {
        // With no room or no master, an error is reported, and the owner info and owner seat keep
        // their previous values.
        if (roomInfo == null || roomInfo.master == null) {
            EventBus.reportError(TAG, "initRoomOwnerInfo error: response.master is null!");
            return;
        }
        this.roomHolder.getOwnerInfo().setId(roomInfo.master.id);
        this.roomHolder.getOwnerInfo().setId2(roomInfo.master.id2);
        this.roomHolder.getOwnerInfo().setName(roomInfo.master.name);
        this.roomHolder.getOwnerInfo().setCharmLevel(roomInfo.master.charmLevel);
        this.roomHolder.getOwnerInfo().setWealthLevel(roomInfo.master.wealthLevel);
        this.roomHolder.getOwnerInfo().setIcon(roomInfo.master.icon);
        this.roomHolder.getOwnerInfo().setSex(roomInfo.master.sex);
        this.roomHolder.getOwnerInfo().setFlags(roomInfo.master.flags);
        this.roomHolder.getOwnerInfo().setFlags2(roomInfo.master.flags2);
        // The owner's seat, which the gift receivers and the owner checks read.
        this.roomHolder.getRoomSeat().setUserId(roomInfo.master.id);
        this.roomHolder.getRoomSeat().setNickname(roomInfo.master.name);
        this.roomHolder.getRoomSeat().setAvatarUrl(roomInfo.master.icon);
    }

    /**
     * Copies the reply's room fields into the holder's room data, which the sub-services read
     * during onRoomInfo.
     */
    private void initRoomInfo(RoomProtos2.RoomInfo roomInfo) {
        this.roomHolder.getRoomData().setRoomId(roomInfo.roomId);
        this.roomHolder.getRoomData().setId2(roomInfo.id2);
        this.roomHolder.getRoomData().setRoomName(roomInfo.name);
        this.roomHolder.getRoomData().setGreeting(roomInfo.greeting);
        this.roomHolder.getRoomData().setUserCount(roomInfo.viewerNum);
        this.roomHolder.getRoomData().setCategory(roomInfo.category);
        this.roomHolder.getRoomData().setPassword(roomInfo.password);
        this.roomHolder.getRoomData().setRoomType(roomInfo.newPattern);
        this.roomHolder.getRoomData().setVoice(roomInfo.voice);
        this.roomHolder.getRoomData().setReception(roomInfo.reception);
        this.roomHolder.getRoomData().setNotice(roomInfo.notice);
        this.roomHolder.getRoomData().setLabelUrl(roomInfo.labelUrl);
        this.roomHolder.getRoomData().setImageId(roomInfo.imageId);
        this.roomHolder.getRoomData().setShowChairButton(roomInfo.isShowChairButton);
        this.roomHolder.getRoomData().setSdkType(roomInfo.sdkType);
        this.roomHolder.getRoomData().setChairCharmStatus(roomInfo.chairCharmStatus);
        this.roomHolder.getRoomData().setOwnerChairCharm(roomInfo.ownerChairCharm);
        this.roomHolder.getRoomData().setShowRedEnvelope(roomInfo.isShowRedEnvelope);
        this.roomHolder.getRoomData().setDecorateList(roomInfo.decorateList);
        // Each on/off entry sets a flag by its type. A null list leaves all flags as they were,
        // and a repeated type ends with the last entry's status.
        if (roomInfo.onOffStatusList != null) {
            for (RoomProtos2.OnOffStatus onOffStatus : roomInfo.onOffStatusList) {
                this.roomHolder.getRoomData().setFlag(onOffStatus.type, onOffStatus.status);
            }
        }
    }

    /**
     * Posts EnterRoomFail for listeners, then reports ROOM_JOIN_FAIL with the code. This new event
     * is finished without ever being started.
     */
    private void onEnterRoomFail(int errorCode, String errorMessage) {
        Logger.debug(TAG, "onEnterRoomFail");
        EventBus.post(new RoomEvents.EnterRoomFail(errorCode, errorMessage));
        ReportEvent event = new ReportEvent("ROOM_JOIN_FAIL");
        ServiceManager.get(AnalyticsReporter.class).reportEntry(event.finish().setErrorCode(errorCode));
    }

    @Override
    public void release() {
        this.taskHandler.post(new Runnable() {
            @Override
            public void run() {
                RoomService2.this.doLeaveRoom();
            }
        });
    }

    @Override
    public void setRoomId(final long playerId) {
        this.taskHandler.post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.ToPlayerRequest request = new RoomProtos2.ToPlayerRequest();
                request.toPlayerId = playerId;
                Logger.info(TAG, "kickoutRoom playerId: %d", Long.valueOf(playerId));
                new ProtocolCommand.Command40011(request) {

                    @Override
                    public void onResponse(app.proto2.ProtoMessages.EmptyRequest8 response, boolean z) {
                        super.onResponse(response, z);
                    }

                    @Override
                    public void onError(RequestError requestError, boolean z) {
                        super.onError(requestError, z);
                        Logger.info(TAG, "kickoutRoom fial---erroString\uff1a%s", requestError.toString());
                    }
                }.execute();
            }
        });
    }

    /**
     * Public and synchronous: it runs on the caller's thread, which is the task handler when
     * reached from release or doEnterRoom. Local state is cleared and every sub-service is reset
     * before the server replies, so a failed reply, posted as LeaveRoomFail(-1), restores nothing.
     */
    public void doLeaveRoom() {
        // Logged before resetState clears the holder, so the log shows the room being left.
        Logger.info(TAG_ENTER_ROOM, "doLeaveRoom %s", this.roomHolder.getRoomInfo2());
        this.roomHolder.setConnected(false);
        this.roomHolder.setReady(false);
        EventBus.post(new RoomEvents.LeaveRoomStart());
        for (BaseRoomService iRoomService : this.roomServices) {
            iRoomService.reset();
        }
        this.roomHolder.resetState();
        RoomProtos2.PlayerIdMessage request = new RoomProtos2.PlayerIdMessage();
        new RoomProtocol.LeaveRoom(request) {

            @Override
            public void onResponse(RoomProtos2.EmptyMessage3 emptyMessage, boolean z) {
                Logger.debug(TAG, "doLeaveRoom success");
                EventBus.post(new RoomEvents.LeaveRoomSuccess(0));
            }

            @Override
            public void onError(RequestError requestError, boolean z) {
                Logger.info(TAG, "doLeaveRoom fail code: %d, msg: %s", Integer.valueOf(requestError.getCode()), requestError.getMessage());
                EventBus.post(new RoomEvents.LeaveRoomFail(-1L));
            }
        }.setHandler(this.taskHandler).execute();
    }

    /**
     * Each interface getter returns one of the fields rather than a new object, so callers share
     * the instances that receive room updates. getBlacklistMgr is the only getter that builds a
     * new object.
     */
    @Override
    public RoomControlCallback getRoomController() {
        return this.chairCtrl;
    }

    @Override
    public NameLookup getNameLookup() {
        return this.passwordSaver;
    }

    @Override
    public RoomMessageCallback getMessageCallback() {
        return this.settingService;
    }

    @Override
    public RoomNoticeCallback getNoticeCallback() {
        return this.userListService;
    }

    public RoomTalkService getDataModule() {
        return this.dataModule;
    }

    @Override
    public RoomUserCallback getUserCallback() {
        return this.mateChoiceController;
    }

    @Override
    public SeatQueryCallback getSeatCallback() {
        return this.liveModule;
    }

    /** The same activity-room data as getSeatCallback: rooms with a talk interval and the interval in ms. */
    @Override
    public Blacklist getBlacklistMgr() {
        // A new view per call with no state of its own. Both methods read liveModule at the moment
        // they are called.
        return new Blacklist() {
            @Override
            public boolean isBlocked(long roomId) {
                return RoomService2.this.liveModule.isActivityRoom(roomId);
            }

            @Override
            public int getCount() {
                return RoomService2.this.liveModule.getChatInterval();
            }
        };
    }

    @Override
    public RoomEventCallback getEventCallback() {
        return this.miscService;
    }

    @Override
    public RoomStatusCallback getStatusCallback() {
        return this.giftModule;
    }

    @Override
    public RoomStateListener getSlotCallback() {
        return this.activityRoomService;
    }

    @Override
    public RoomController getControlCallback() {
        return this.themeService;
    }

    @Override
    public EmojiProvider getPlayerCallback() {
        return this.emojiCtrl;
    }

    @Override
    public RoomInfoProvider getDeckCallback() {
        return this.statusController;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongConnectChange(final ConnectEvents.LongConnectChanged event) {
        this.taskHandler.post(new Runnable() {
            @Override
            public void run() {
                if (RoomService2.this.roomHolder.isInRoom() && !event.isConnected()) {
                    Logger.debug(TAG, "onLostRoom");
                    RoomService2.this.roomHolder.setActive(true);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLongLoginSuccess(AccountResults.LongLoginSuccess event) {
        this.taskHandler.post(new Runnable() {
            @Override
            public void run() {
                // While in a room, re-enters with the current ticket marked as a rejoin and given
                // the password from room data, which initRoomInfo took from the last successful
                // reply. setRoomListener posts again, so doEnterRoom runs as a later task and
                // applies its own in-room and entering checks.
                if (RoomService2.this.roomHolder.isInRoom()) {
                    Logger.debug(TAG, "onLongLoginSuccess");
                    RoomTicket roomInfo = RoomService2.this.roomHolder.getRoomInfo2();
                    roomInfo.setRejoin(true);
                    roomInfo.setPassword(RoomService2.this.roomHolder.getRoomData().getPassword());
                    RoomService2.this.setRoomListener(roomInfo);
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onKickedOut(RoomProtos2.RoomManagerInfo roomManagerInfo) {
        Logger.debug(TAG_ENTER_ROOM, "---kickedOut-called-exitEntireRoom-----");
        EventBus.post(new RoomEvents.KickedOut(roomManagerInfo.playerId, roomManagerInfo.managerId, roomManagerInfo.playerName, roomManagerInfo.managerName));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomClosed(RoomProtos2.RoomRequest roomRequest) {
        final long roomId = roomRequest.roomId;
        EventBus.post(new RoomEvents.RoomClosed(roomId));
        // RoomClosed is posted at once, and 5000 ms later a rejoin follows only when the closed
        // room id is above 0. The rejoin uses whatever ticket the holder has at that moment, not
        // the closed id. For example, roomId 0 produces only the event.
        this.taskHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (roomId > 0L) {
                    Logger.info(TAG, "roomClosed, and now restart after 5s ...roomId= " + roomId);
                    RoomTicket roomInfo = RoomService2.this.roomHolder.getRoomInfo2();
                    roomInfo.setRejoin(true);
                    roomInfo.setPassword(RoomService2.this.roomHolder.getRoomData().getPassword());
                    RoomService2.this.setRoomListener(roomInfo);
                }
            }
        }, 5000L);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnOffPushEvent(RoomProtos2.OnOffStatus onOffStatus) {
        Logger.info(TAG, "roomOnOff update type: %d ,isShow: %d", Integer.valueOf(onOffStatus.type), Integer.valueOf(onOffStatus.status));
        this.roomHolder.getRoomData().setFlag(onOffStatus.type, onOffStatus.status);
        if (onOffStatus.type == 5 && onOffStatus.status == 0) {
            // type 1 is turned off as well
            this.roomHolder.getRoomData().setFlag(1, 0);
        }
        // The event carries status == 1 as a boolean, so any status other than 1 is sent as false.
        // For type 5 with status 0, only this one event is posted, not a second one for type 1.
        EventBus.post(new RoomEvents.RoomOnOffChanged(onOffStatus.type, onOffStatus.status == 1));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBubbleShowPushEvent(RoomProtos2.RedEnvelopeFlag redEnvelopeFlag) {
        Logger.debug(TAG, "BroadcastRedEnvelope receive");
        // The flag is stored before posting, so listeners that read room data see the new value.
        this.roomHolder.getRoomData().setShowRedEnvelope(redEnvelopeFlag.isShowRedEnvelope);
        EventBus.post(new RoomEvents.RedEnvelopeShow(redEnvelopeFlag.isShowRedEnvelope));
    }

    @Override
    public void pauseRoom() {
        // Pause and resume reach the live API only while in a room, and they run on the caller's
        // thread.
        if (this.roomHolder.isInRoom()) {
            ServiceManager.get(LiveApi.class).pause();
        }
    }

    @Override
    public void resumeRoom() {
        if (this.roomHolder.isInRoom()) {
            ServiceManager.get(LiveApi.class).resume();
        }
    }

    /**
     * Listeners get exactly one NewestChatMessages per call: the server list on success, or an
     * empty array on error.
     */
    private void fetchNewestChatMessages() {
        Logger.debug(TAG_HISTORY, "getNewestRoomChatMessage run");
        new ProtocolCommand.Command40073(new RoomProtos2.EmptyAck4()) {

            @Override
            public void onResponse(RoomProtos2.ChatList chatList, boolean z) {
                super.onResponse(chatList, z);
                Logger.info(TAG_HISTORY, "getNewestRoomChatMessage success and message length = %d", Integer.valueOf(chatList.chats.length));
                EventBus.post(new RoomEvents.NewestChatMessages(chatList.chats));
            }

            @Override
            public void onError(RequestError requestError, boolean z) {
                super.onError(requestError, z);
                Logger.info(TAG_HISTORY, "getNewestRoomChatMessage fail code: %d, msg: %s", Integer.valueOf(requestError.getCode()), requestError.getMessage());
                EventBus.post(new RoomEvents.NewestChatMessages(new RoomProtos2.ChatEntry[0]));
            }
        }.execute();
    }

    @Override
    public void clearRoom() {
        Logger.debug(TAG, "requestRewardRoom run");
        new ProtocolCommand.Command40093(new RoomProtos2.EmptyResponse6()) {

            @Override
            public void onResponse(RoomProtos2.RoomIdRequest roomIdRequest, boolean z) {
                super.onResponse(roomIdRequest, z);
                Logger.info(TAG, "requestRewardRoom success and roomId = %d", Long.valueOf(roomIdRequest.roomId));
                EventBus.post(new RoomEvents.RewardRoom(roomIdRequest.roomId));
            }

            @Override
            public void onError(RequestError requestError, boolean z) {
                super.onError(requestError, z);
                Logger.info(TAG, "requestRewardRoom fail code: %d, msg: %s", Integer.valueOf(requestError.getCode()), requestError.getMessage());
                EventBus.post(new LoginModels.PasswordInfo(requestError.getMessage()));
            }
        }.execute();
    }
}
