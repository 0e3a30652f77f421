/*
 * Handles seat (chair) operations in a room: sitting, leaving, moving, muting, locking seats, and
 * joining or jumping the seat queue. Each remote operation posts a task to the inherited task
 * executor, which builds a RoomProtos2 request and runs a numbered ProtocolCommand. On success,
 * many handlers update the controller held in chairHelper and post a RoomEvents success event on
 * the EventBus. On failure they post a failure event and, for most calls, a
 * LoginModels.PasswordInfo carrying the error message. The controller is created in initChair when
 * room info arrives and is wired to queueState and audioState, the two children registered in the
 * constructor.
 */
package com.galdador.xhx.service.room.chair;

import app.proto2.RoomProtos2;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.service.room.activity.BaseRoomService;
import com.galdador.xhx.service.room.audio.RoomAudioManager;
import com.galdador.xhx.service.room.chair.ctrl.ChairCtrlBase;
import com.galdador.xhx.service.room.chair.ctrl.ChairCtrlFactory;
import com.galdador.xhx.service.room.chairevent.ChairEventRelay;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.room.callback.RoomControlCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

public class RoomChairCtrl extends BaseRoomService implements RoomControlCallback {
    /**
     * Controller for the current room, taken from ChairCtrlFactory in initChair. It is null until
     * then, so onSeatUserChanged and every response handler that calls it assume room info has
     * already arrived.
     */
    private ChairCtrlBase chairHelper;
    /**
     * Created in the constructor and registered as a child; initChair makes chairHelper its
     * listener.
     */
    private ChairEventRelay audioState;
    /**
     * Created with the instance, so getQueueState never returns null. initChair links it both
     * ways: it becomes the controller's callback and the controller becomes its audio listener.
     */
    private RoomAudioManager queueState = new RoomAudioManager();

    public RoomAudioManager getQueueState() {
        return queueState;
    }

    private static final String TAG = "RoomService_ChairCtrlTag";
    /**
     * Appended to TAG to form the log tag used by every log call in this class.
     */
    private static final String CHAIR_LOG = "_chairLog";

    public RoomChairCtrl() {
        audioState = new ChairEventRelay();

        // Both helpers are attached as children right after creation, before any room info can
        // reach initChair.
        addChild(queueState);
        addChild(audioState);
    }

    @Override
    public void onRoomInfo(RoomProtos2.RoomInfo roomInfo) {
        Logger.log(TAG + CHAIR_LOG, "chairCtrl enterRoom  ");
        // The controller is set up before the base class handles the same room info, so
        // chairHelper is assigned before the base handling runs.
        initChair(roomInfo.adminType, roomInfo.isPresenter);
        super.onRoomInfo(roomInfo);
    }

    public void initChair(int adminType, boolean isHost) {
        // Replaces any previous controller; the factory is given the room and this service.
        chairHelper = ChairCtrlFactory.getController(room, this);
        // queryChairQueue only posts a task, so updateChair is called with the admin type and host
        // flag right after the query is queued.
        refreshChairs(adminType, isHost);
        // The callbacks are wired after refreshChairs, so updateChair runs before the controller
        // has queueState as its callback.
        chairHelper.setCallback(queueState);
        queueState.setAudioListener(chairHelper);

        audioState.setListener(chairHelper);
    }

    public void refreshChairs(final int adminType, final boolean isHost) {
        queryChairQueue();
        chairHelper.updateChair(adminType, isHost);
    }

    @Override
    public void sitChair(final long userId, final int chairId) {
        // The request runs on the task executor and the caller returns at once. The result is
        // reported only through the SitChairSuccess or SitChairFailure event.
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.TargetChairInfo req = new RoomProtos2.TargetChairInfo();
                req.targetId = userId;
                req.chairId = chairId;
                Logger.logFormat(TAG + CHAIR_LOG, "sitChair chairid: %d  targetId: %d ", chairId, userId);
                new ProtocolCommand.Command40021(req) {
                    @Override
                    public void onResponse(RoomProtos2.AgodaKeyReply response, boolean fromCache) {
                        Logger.logFormat(TAG + CHAIR_LOG, "sitChair success code: %d", 0);
                        // A reply without agodaKey yields an empty permission key instead of
                        // dereferencing null.
                        String permissionKey = response.agodaKey != null ? response.agodaKey.permissionKey : "";
                        chairHelper.onUserMessage(userId, chairId, permissionKey);
                        // The success event and the success log both carry a fixed code of 0, not
                        // a value from the reply.
                        EventBus.post(new RoomEvents.SitChairSuccess(0));
                        // Reports a custom analytics event with the room id and the logged-in
                        // user's id, which is not necessarily the seated userId.
                        ServiceManager.get(AnalyticsReporter.class).reportEntry(new ReportEvent("__cust_event_3")
                                .addParam("roomid", String.valueOf(room.getRoomBaseInfo().getRoomId()))
                                .addParam("userid", String.valueOf(ServiceManager.get(UserComponent.class).getUserSession().getMasterInfo().getId())));

                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        // Failure leaves the controller untouched; the error's code and message go
                        // out on the failure event only.
                        EventBus.post(new RoomEvents.SitChairFailure(error.getCode(), error.getMessage()));
                        Logger.logFormat(TAG + CHAIR_LOG, "sitChair success--error: %s", error.toString());
                    }
                }.execute();
            }

        });
    }

    @Override
    public void leaveChair(final long userId, final int chairId) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.ChairOptionRequest req = new RoomProtos2.ChairOptionRequest();
                req.targetId = userId;
                req.chairId = chairId;

                Logger.logFormat(TAG + CHAIR_LOG, "leaveChair chairid: %d  targetId: %d ", chairId, userId);

                new ProtocolCommand.Command40023(req) {

                    @Override
                    public void onResponse(RoomProtos2.AgodaKeyRequest response, boolean fromCache) {
                        Logger.logFormat(TAG + CHAIR_LOG, "leaveChair success code: %d", 0);
                        // Same null handling as sitChair: a missing agodaKey sends an empty
                        // permission key to onUserNotice.
                        if (response.agodaKey != null) {
                            chairHelper.onUserNotice(userId, chairId, response.agodaKey.permissionKey);
                        } else {
                            chairHelper.onUserNotice(userId, chairId, "");
                        }
                        EventBus.post(new RoomEvents.LeaveChairSuccess(0));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        EventBus.post(new RoomEvents.LeaveChairFailure(error.getCode()));
                        Logger.logFormat(TAG + CHAIR_LOG, "leaveChair --error: %s", error.toString());
                        // Besides the failure event, the error message is also posted as a
                        // PasswordInfo event, a pattern most handlers here repeat.
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }
        });

    }

    @Override
    public void moveChair(final int fromChairId, final int toChairId) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.ChairSwap req = new RoomProtos2.ChairSwap();
                req.fromChairId = fromChairId;
                req.toChairId = toChairId;

                Logger.logFormat(TAG + CHAIR_LOG, "moveChair fromChairid: %d  toChairId: %d ", fromChairId, toChairId);
                new ProtocolCommand.Command40022(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyReply2 response, boolean fromCache) {
                        // The controller swaps its local seats only after the server accepts; on
                        // error nothing local changes.
                        chairHelper.onSeatSwap(fromChairId, toChairId);
                        Logger.logFormat(TAG + CHAIR_LOG, "moveChair success code: %d", 0);
                        EventBus.post(new RoomEvents.MoveChairSuccess(0));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        EventBus.post(new RoomEvents.MoveChairFailure(error.getCode()));
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                        Logger.logFormat(TAG + CHAIR_LOG, "moveChair --error: %s", error.toString());
                    }
                }.execute();
            }
        });
    }


    @Override
    public void reset() {
        super.reset();
        // After the base reset, the controllers held by ChairCtrlFactory are dropped. The
        // chairHelper field itself keeps its reference until the next initChair assigns a new one.
        ChairCtrlFactory.clearControllers();
    }

    @Override
    public void onSeatUserChanged(int seat, long user) {
        // Forwards straight to the controller on the caller's thread with no request sent, so it
        // needs initChair to have run.
        chairHelper.notifyHostSeat(seat, user);
    }

    @Override
    public void muteChair(final boolean enable, final long userId) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.SpeakBanState req = new RoomProtos2.SpeakBanState();
                // True bans the target from speaking on the chair; the same flag and user are
                // passed to onMicToggle on success.
                req.chairBanSpeak = enable;
                req.targetId = userId;

                Logger.logFormat(TAG + CHAIR_LOG, " muteChair banSpeak: %b  targetId: %d ", enable, userId);

                new ProtocolCommand.Command40018(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyRequest2 response, boolean fromCache) {
                        Logger.log(TAG + CHAIR_LOG, " muteChair  success ");
                        chairHelper.onMicToggle(enable, userId);
                        EventBus.post(new RoomEvents.MuteChairSuccess(0));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.logFormat(TAG + CHAIR_LOG, " muteChair  --error: %s", error.toString());
                        EventBus.post(new RoomEvents.MuteChairFailure(error.getCode()));
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }
        });

    }

    @Override
    public void setChairSpeakOnOff(final boolean enable) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.ChairSpeakOnoff req = new RoomProtos2.ChairSpeakOnoff();
                req.chairSpeakOnoff = enable;
                Logger.logFormat(TAG + CHAIR_LOG, " setChairSpeakOnOff : %b  ", enable);
                new ProtocolCommand.Command40019(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyNotice response, boolean fromCache) {
                        // The controller receives the same flag that was sent, so local state only
                        // changes once the server confirms.
                        chairHelper.onSpeakerToggle(enable);
                        Logger.log(TAG + CHAIR_LOG, " setChairSpeakOnOff   success ");
                        EventBus.post(new RoomEvents.ChairSpeakOnOffSuccess(0));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.logFormat(TAG + CHAIR_LOG, " setChairSpeakOnOff   error code: %d, errorMsg: %s ", error.getCode(), error.getMessage());
                        EventBus.post(new RoomEvents.ChairSpeakOnOffFailure(error.getCode()));
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void setChairStatus(final int seat, final boolean lock) {

        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.ChairStatusNotify req = new RoomProtos2.ChairStatusNotify();
                req.chairId = seat;
                // status 0 when the flag is set, 1 otherwise
                req.status = lock ? 0 : 1;

                Logger.logFormat(TAG + CHAIR_LOG, " setChairStatus chairid: %d  staus: %b ", seat, lock);
                new ProtocolCommand.Command40017(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyResponse2 response, boolean fromCache) {
                        // Unlike most handlers, this one calls the command's own onResponse and
                        // onError first and posts no RoomEvents success or failure event.
                        super.onResponse(response, fromCache);
                        Logger.log(TAG + CHAIR_LOG, " setChairStatus  success  %d");
                        // The controller gets the original lock flag, not the derived status
                        // number.
                        chairHelper.onSeatMicToggle(seat, lock);
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        super.onError(error, fromCache);
                        Logger.logFormat(TAG + CHAIR_LOG, " setChairStatus  --error: %s", error.toString());
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }

        });
    }


    @Override
    public void jumpChairQueue(final long userId) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.TargetRef req = new RoomProtos2.TargetRef();
                req.targetId = userId;

                Logger.logFormat(TAG + CHAIR_LOG, "jumpChairQueue  targetId: %d ", userId);
                new ProtocolCommand.Command40026(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyPayloadB response, boolean fromCache) {
                        Logger.logFormat(TAG + CHAIR_LOG, "jumpChairQueue success code: %d", 0);
                        // Success only posts an event and the controller is not touched; the
                        // failure event carries just the message, not the code.
                        EventBus.post(new RoomEvents.JumpChairQueueSuccess(0));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        EventBus.post(new RoomEvents.JumpChairQueueFailure(error.getMessage()));
                        Logger.logFormat(TAG + CHAIR_LOG, "jumpChairQueue --error: %s", error.toString());
                    }
                }.execute();
            }
        });
    }

    @Override
    public void optChairQueue(final boolean lock, final long targetId) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.TargetedOp req = new RoomProtos2.TargetedOp();
                // lock true maps to type 0 and false to 1, e.g. optChairQueue(true, id) sends type
                // 0.
                req.type = lock ? 0 : 1;
                // the target is only sent when it is not the current user
                if (targetId != room.getMyRoomerInfo().getCurrentUserId()) {
                    req.targetId = targetId;
                }
                Logger.logFormat(TAG + CHAIR_LOG, " optChairQueue isJoin: %b ,targetId: %d", lock, targetId);
                new ProtocolCommand.Command40025(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyPayloadC response, boolean fromCache) {
                        Logger.logFormat(TAG + CHAIR_LOG, " optChairQueue  success code: %d", 0);
                        // The first field is true when acting on another user; the current user id
                        // is read again here, when the response arrives.
                        EventBus.post(new RoomEvents.OptChairQueueSuccess((targetId != room.getMyRoomerInfo().getCurrentUserId()), 0, lock));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        EventBus.post(new RoomEvents.OptChairQueueFailure(error.getMessage()));
                        Logger.logFormat(TAG + CHAIR_LOG, " optChairQueue -- code: %d,  errorInfo: %s", error.getCode(), error.getMessage());
                    }
                }.execute();
            }
        });
    }

    public void queryChairQueue() {
        // The request object is built on the caller's thread, while the command itself runs on the
        // executor.
        RoomProtos2.EmptyPayloadA req = new RoomProtos2.EmptyPayloadA();
        Logger.log(TAG + CHAIR_LOG, " queryChairQueue ---");
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                new ProtocolCommand.Command40024(req) {
                    @Override
                    public void onResponse(RoomProtos2.QueueStatus response, boolean fromCache) {
                        // Ban status and queue are stored in the room's chair info before
                        // refreshState and the ChairQueueChanged event, so both run after the new
                        // values are in place.
                        room.getChairsInfo().setBanQueueStatus(response.banQueueStatus);
                        room.getChairsInfo().setQueue(response.queue);
                        chairHelper.refreshState();
                        EventBus.post(new RoomEvents.ChairQueueChanged());
                        // The log reads response.queue.length, so this handler expects the reply
                        // to carry a non-null queue array.
                        Logger.logFormat(TAG + CHAIR_LOG, " queryChairQueue ---success size: %d", response.queue.length);
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        Logger.logFormat(TAG + CHAIR_LOG, " queryChairQueue --error: %s", error.toString());
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }

        });
    }



    @Override
    public void lockOrOpenAllChair(final boolean isAllLock) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                Logger.logFormat(TAG + CHAIR_LOG, " lockOrOpenAllChair ---isAllLock:%b", isAllLock);
                RoomProtos2.OptionTypeReply req = new RoomProtos2.OptionTypeReply();
                // Opposite encoding to setChairStatus: here locking sends 1 and opening sends 0,
                // e.g. isAllLock true sends optType 1.
                req.optType = isAllLock ? 1 : 0;
                new ProtocolCommand.Command40053(req) {
                    @Override
                    public void onResponse(RoomProtos2.OptionTypeRequest response, boolean fromCache) {
                        Logger.log(TAG + CHAIR_LOG, " lockOrOpenAllChair ---success ");
                    }

                    // Overrides onFailure rather than onError and receives the handler as the
                    // second argument. Success only logs, so no local state or event follows a
                    // successful lock-all.
                    @Override
                    public void onFailure(RequestError error, PrioritizedHandler<?, ?> handler) {
                        Logger.logFormat(TAG + CHAIR_LOG, " lockOrOpenAllChair --error: %s", error.toString());
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }

        });
    }

    @Override
    public void onRefresh() {
        // Runs synchronously on the caller's thread; before initChair (no room yet) there is nothing to reset.
        if (chairHelper != null) {
            chairHelper.onReset();
        }
    }

    @Override
    public void setChairAudio(final int chairId, final boolean isOpenAudio) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                Logger.logFormat(TAG + CHAIR_LOG, " reqSetChairAudio --- open:%b", isOpenAudio);
                RoomProtos2.ChairStatusInfo req = new RoomProtos2.ChairStatusInfo();
                req.chairId = chairId;
                // Open audio sends status 0 and closed sends 1, the same direction as
                // setChairStatus, where a true flag also sends 0.
                req.status = isOpenAudio ? 0 : 1;
                new ProtocolCommand.Command40099(req) {
                    @Override
                    public void onResponse(RoomProtos2.EmptyAck6 response, boolean fromCache) {
                        Logger.log(TAG + CHAIR_LOG, " reqSetChairAudio ---success ");
                    }

                    @Override
                    public void onFailure(RequestError error, PrioritizedHandler<?, ?> handler) {
                        Logger.logFormat(TAG + CHAIR_LOG, " reqSetChairAudio --error: %s", error.toString());
                        EventBus.post(new LoginModels.PasswordInfo(error.getMessage()));
                    }
                }.execute();
            }

        });
    }

    @Override
    public boolean isReady() {
        // Ready only while the app session holds permission 106; the check is made afresh on each
        // call.
        return ServiceManager.get(ServiceProvider.class).getAppSession().hasPermission(106);
    }
}
