/*
 * Entry methods build a RoomEnterInfo and pass it to one internal method that checks the current
 * session, may leave the old room, may ask for phone binding, and then opens the room screen
 * through ARouter with the entry details as extras. Main-thread EventBus subscribers turn kicks,
 * chair operations, mic bans and level-ups into toasts or system chat messages handed to the
 * room's talk callback. Leaving clears the saved exception room id, releases music, posts reset
 * markers, resets speaking state and releases the basic manager; logout triggers it, and going to
 * the background while in a room starts a foreground service with a notification text.
 */
package com.dream.toffee.room.service;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dream.toffee.bind.BindPhoneUtil;
import com.dream.toffee.common.foregroundservice.ForegroundServiceHelper;
import com.dream.toffee.modules.room.R;
import com.dream.toffee.room.RoomActivity;
import com.dream.toffee.room.entry.RoomEnterService;
import com.dream.toffee.room.entry.RoomEnterTypes;
import com.dream.toffee.room.entry.RoomJumpMarker;
import com.dream.toffee.room.entry.RoomLeaveMarker;
import com.dream.toffee.room.entry.flow.IntentFlow;
import com.dream.toffee.room.entry.info.RoomEnterInfo;
import com.dream.toffee.widgets.toast.ToastUtils;
import com.dalsarel.Kerry;
import com.dalsarel.data.SharedData;
import com.dalsarel.util.StringUtil;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ManagedService;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.baseview.SupportActivity;
import com.galdador.xhx.serviceapi.music.MusicService;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.session.RoomSession;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomModuleService extends BaseService implements RoomEnterService {
    private static final String TAG = "RoomModuleService";

    @Override
    public void onStart(ManagedService... args) {
        super.onStart(args);
        Logger.info("RoomModuleService", "onStart --");
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.info("RoomModuleService", "onStop --");
    }

    public RoomJumpMarker getRoomSession() {
        return null;
    }

    public RoomLeaveMarker getRoomBaseMgr() {
        return null;
    }

    /**
     * Decides whether to navigate. With current 5 and target 7 the old room is left and navigation
     * continues; with both 5 and jumpRoom true a toast is shown and nothing opens; with both 5 and
     * jumpRoom false, an existing room screen whose master info is locked stops with a toast,
     * otherwise reset markers are posted and navigation still proceeds.
     */
    private void enterRoomInternal(RoomEnterInfo roomEnterInfo, boolean jumpRoom) {
        long current = this.getCurrentRoomId();
        long to = roomEnterInfo.getRoomId();
        Activity activity;
        // A room id of zero or less counts as being in no room, so the leave and same-room checks
        // are skipped entirely.
        if (current > 0L) {
            if (current != to) {
                // Switching rooms: the old session is torn down before the new room screen is
                // requested.
                this.leaveRoom();
            } else {
                // Only the jump path refuses a same-room entry; plain entry falls through and may
                // reopen the screen.
                if (jumpRoom) {
                    ToastUtils.showToast("已经在同一个房间");
                    return;
                }

                // The lock check and the marker posts happen only when a RoomActivity is already
                // on the activity stack.
                if (BaseApp.gStack.hasActivity(RoomActivity.class)) {
                    if (ServiceManager.getService(RoomContext.class).getRoomSession().getMasterInfo().isLocked()) {
                        ToastUtils.showToast("龙珠正在展示...");
                        return;
                    }

                    this.postRoomStartEvents();
                }
            }
        }

        // Applies only when the room id equals the current user id; phone binding is then checked
        // on the top activity, and a false result cancels the entry.
        if (roomEnterInfo.getRoomId() == ServiceManager.getService(RoomContext.class).getRoomSession().getMasterInfo().getCurrentUserId()) {
            activity = BaseApp.gStack.getTopActivity();
            // When the top activity is not a SupportActivity the binding check is skipped and
            // navigation goes ahead.
            if (activity != null && activity instanceof SupportActivity) {
                boolean bindPhone = BindPhoneUtil.checkBindPhoneIfEnabled(((SupportActivity) activity).getSupportFragmentManager());
                if (!bindPhone) {
                    return;
                }
            }
        }

        // Extra keys do not match field names: type goes out as followType, position as enterType,
        // coverUrl as modeName, isLocked as isException and source as enterRoomOpt, so the
        // receiving screen must read these exact keys; fields never set keep RoomEnterInfo's own
        // values.
        ARouter.getInstance().build("/room/RoomView/RoomActivity").withLong("roomId", roomEnterInfo.getRoomId()).withLong("followId", roomEnterInfo.getOwnerId()).withInt("followType", roomEnterInfo.getType()).withInt("enterType", roomEnterInfo.getPosition()).withString("followName", roomEnterInfo.getRoomName()).withString("followMsg", roomEnterInfo.getTitle()).withString("modeName", roomEnterInfo.getCoverUrl()).withBoolean("isException", roomEnterInfo.isLocked()).withInt("enterRoomOpt", roomEnterInfo.getSource()).withBundle("params", roomEnterInfo.getExtras()).navigation();
    }

    /**
     * Posts the same two markers as leaveRoom, but without releasing music, speaking state or the
     * basic manager.
     */
    private void postRoomStartEvents() {
        EventBus.post(new RoomEnterTypes.RoomEntryMarker());
        EventBus.post(new IntentFlow.IntentCancelMarker());
    }

    /**
     * Only the room id is set, so the owner, name and type extras carry RoomEnterInfo's own
     * values.
     */
    @Override
    public void enterRoom(long roomId) {
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
        roomEnterInfo.setRoomId(roomId);
        this.enterRoomInternal(roomEnterInfo, false);
    }

    /**
     * Re-entering the current room posts a PasswordInfo event carrying a prompt string instead of
     * navigating; this check runs before any of enterRoomInternal's checks.
     */
    public void oneKeyEnterRoom(long roomId) {
        if (roomId == this.getCurrentRoomId()) {
            EventBus.post(new LoginModels.PasswordInfo(BaseApp.getContext().getString(R.string.room_in_sample_room_prompt)));
        } else {
            RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
            roomEnterInfo.setRoomId(roomId);
            this.enterRoomInternal(roomEnterInfo, false);
        }
    }

    /**
     * The source value is what reaches the screen as the enterRoomOpt extra.
     */
    public void enterRoomMode(long roomId, int enterRoomOpt) {
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
        roomEnterInfo.setRoomId(roomId);
        roomEnterInfo.setSource(enterRoomOpt);
        this.enterRoomInternal(roomEnterInfo, false);
    }

    /**
     * Same as enterRoom(roomId) except that entering the room already joined is refused with a
     * toast.
     */
    @Override
    public void jumpRoom(long roomId) {
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
        roomEnterInfo.setRoomId(roomId);
        this.enterRoomInternal(roomEnterInfo, true);
    }

    /**
     * Position 1 reaches the room screen as its enterType extra.
     */
    public void enterRoomThenSetting(long roomId) {
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
        roomEnterInfo.setRoomId(roomId);
        roomEnterInfo.setPosition(1);
        this.enterRoomInternal(roomEnterInfo, false);
    }

    @Override
    public void enterRoom(long roomId, long ownerId, String roomName) {
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
        roomEnterInfo.setRoomId(roomId);
        roomEnterInfo.setOwnerId(ownerId);
        roomEnterInfo.setRoomName(roomName);
        this.enterRoomInternal(roomEnterInfo, false);
    }

    @Override
    public void enterRoomFromZoneSite(long roomId, long ownerId, String roomName) {
        // Fixed type 8 with empty cover and title; it ends up in the followType extra.
        this.enterGreetRoom(roomId, ownerId, roomName, "", "", 8);
    }

    @Override
    public void enterRoomFromZoneOwner(long roomId, long ownerId, String roomName) {
        // Fixed type 7, otherwise the same as the zone-site entry.
        this.enterGreetRoom(roomId, ownerId, roomName, "", "", 7);
    }

    @Override
    public void enterRoomFromFriendList(long roomId, long ownerId, String roomName) {
        // Fixed type 4, otherwise the same as the zone-site entry.
        this.enterGreetRoom(roomId, ownerId, roomName, "", "", 4);
    }

    @Override
    public void enterGreetRoom(long roomId, long ownerId, String roomName, int type) {
        // Shorthand that passes empty cover URL and title.
        this.enterGreetRoom(roomId, ownerId, roomName, "", "", type);
    }

    /**
     * The enterType argument is stored as the info's type, so it leaves as the followType extra,
     * not as the enterType extra, which comes from position.
     */
    @Override
    public void enterGreetRoom(long roomId, long ownerId, String roomName, String coverUrl, String title, int enterType) {
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
        roomEnterInfo.setRoomId(roomId);
        roomEnterInfo.setOwnerId(ownerId);
        roomEnterInfo.setRoomName(roomName);
        roomEnterInfo.setType(enterType);
        roomEnterInfo.setCoverUrl(coverUrl);
        roomEnterInfo.setTitle(title);
        this.enterRoomInternal(roomEnterInfo, false);
    }

    @Override
    public void enterRoom(long roomId, boolean checkPermission, Bundle bundle) {
        RoomEnterInfo roomEnterInfo = new RoomEnterInfo();
        roomEnterInfo.setRoomId(roomId);
        roomEnterInfo.setExtras(bundle);
        // checkPermission is passed as the jump flag, so true makes a same-room entry fail with a
        // toast; the bundle leaves as the params extra.
        this.enterRoomInternal(roomEnterInfo, checkPermission);
    }

    /**
     * Read from the room session's base info each time; every "current room" check in this class
     * goes through this value.
     */
    private long getCurrentRoomId() {
        return ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId();
    }

    /**
     * Also called on a room switch, on being kicked and on logout; the basic manager is released
     * last, after the markers are posted and speaking state is reset.
     */
    @Override
    public void leaveRoom() {
        SharedData.getInstance().putLong("exceptionRoomId", 0L);
        ServiceManager.getService(MusicService.class).getMusicContext().realseAll();
        EventBus.post(new RoomEnterTypes.RoomEntryMarker());
        ServiceManager.getService(RoomContext.class).getRoomSession().getMasterInfo().resetSpeakState();
        EventBus.post(new IntentFlow.IntentCancelMarker());
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void kickedOutRoomEvent(RoomEvents.KickedOutRoomEvent kickedOut) {
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getMasterInfo().isSelfId(kickedOut.getTargetId())) {
            // The "$" placeholder in the first string resource is replaced by the second string
            // resource.
            ToastUtils.showToast(StringUtil.replace(Kerry.getString(R.string.room_player_out_1), "$", Kerry.getString(R.string.u)));
            this.leaveRoom();
        } else if (ServiceManager.getService(RoomContext.class).getRoomSession().getMasterInfo().isSelf()
                || ServiceManager.getService(RoomContext.class).getRoomSession().getMasterInfo().isAdminRole()) {
            if (ServiceManager.getService(RoomContext.class).getRoomSession().getMasterInfo().isSelfId(kickedOut.getOperatorId())) {
                ToastUtils.showToast(Kerry.getString(R.string.room_player_out_2));
            }

            TalkMessage kickedOutMsg = new TalkMessage(kickedOut.getTargetId());
            // Target name is formatted first and operator name second, so the resource's
            // placeholders must be in that order.
            kickedOutMsg.setContent(String.format(Kerry.getString(R.string.room_kick_out), kickedOut.getTargetName(), kickedOut.getOperatorName()));
            kickedOutMsg.setData(new TalkBean());
            // Type 1 is used for every system notice built in this class.
            kickedOutMsg.setType(1);
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(kickedOutMsg);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomSettingBack(RoomEvents.RoomSettingBackEvent settingBack) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEnterRoomMember(RoomEvents.EnterRoomMemberEvent m) {
        // The event's message is forwarded unchanged, with no role check.
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(m.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairAdminOpt(RoomEvents.ChairAdminOptEvent chairAdminOpt) {
        RoomProtos2.OperationInfo operation = chairAdminOpt.getInfo();
        RoomSession roomSession = ServiceManager.getService(RoomContext.class).getRoomSession();
        // Shown when the current user is target or operator, or isSelf() or an admin role holds;
        // optType 0 picks the first wording and any other value the second.
        if (roomSession.getMasterInfo().isSelfId(operation.targetId)
                || roomSession.getMasterInfo().isSelf() || roomSession.getMasterInfo().isAdminRole()
                || roomSession.getMasterInfo().isSelfId(operation.operatorId)) {
            String tips = operation.targetName + " 被 " + operation.operatorName + (operation.optType == 0 ? " 抱麦" : " 抱下麦位");

            // Attributed to the current user, unlike the mic-ban notice, which is attributed to
            // the target.
            TalkMessage msg = new TalkMessage(roomSession.getMasterInfo().getCurrentUserId());
            TalkBean talkBean = new TalkBean();
            msg.setContent(tips);
            msg.setData(talkBean);
            msg.setType(1);
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(msg);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chairSpeakChange(RoomEvents.ChairSpeakChangeEvent chairSpeakChange) {
        RoomProtos2.BanSpeakInfo info = chairSpeakChange.getInfo();
        RoomSession roomSession = ServiceManager.getService(RoomContext.class).getRoomSession();
        // Same visibility rule as chairAdminOpt; chairBanSpeak true picks the ban wording and
        // false the unban wording.
        if (roomSession.getMasterInfo().isAdminRole()
                || roomSession.getMasterInfo().isSelfId(info.targetId)
                || roomSession.getMasterInfo().isSelf()
                || roomSession.getMasterInfo().isSelfId(info.operatorId)) {
            String tips = info.targetName + " 被 " + info.operatorName + (info.chairBanSpeak ? " 禁麦" : " 解麦");
            TalkMessage msg = new TalkMessage(info.targetId);
            TalkBean talkBean = new TalkBean();
            msg.setContent(tips);
            msg.setData(talkBean);
            msg.setType(1);
            ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(msg);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void roomBanSpeak(RoomEvents.RoomBanSpeakEvent roomBanSpeak) {
        // Both ids are compared with the logged-in user's id, so a user who is both operator and
        // target gets both toasts; the duration in the second toast is fixed text, not read from
        // the event.
        if (roomBanSpeak.getOperatorId() == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
            ToastUtils.showToast(" 禁言成功");
        }

        if (roomBanSpeak.getTargetId() == ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId()) {
            ToastUtils.showToast(" 您被禁言3分钟");
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnCharmLevelChange(ResponseModels.IconHolder iconHolder) {
        // The charm level is put in place of "$" in the template; for example level 12 replaces
        // "$" with "12".
        String text = "恭喜 " + iconHolder.getCharm().name + " 魅力" +
                StringUtil.replace(Kerry.getString(com.dream.toffee.R.string.room_chat_4), "$", iconHolder.getCharm().charmLevel + "");
        TalkMessage msg = this.createNoticeMessage(text);
        msg.getData().setName(iconHolder.getCharm().name);
        msg.getData().setCharmLevel(iconHolder.getCharm().charmLevel);
        // Charm notices carry free flag 8 and wealth notices 9, set on the message's data after
        // creation.
        msg.getData().setFreeFlag(8);
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(msg);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnWealthLevelChange(ResponseModels.NewUserHolder newUserHolder) {
        // Same construction as the charm notice, using the wealth name and level.
        String text = "恭喜 " + newUserHolder.getWealth().name + " 财富" +
                StringUtil.replace(Kerry.getString(com.dream.toffee.R.string.room_chat_4), "$", newUserHolder.getWealth().wealthLevel + "");
        TalkMessage msg = this.createNoticeMessage(text);
        msg.getData().setName(newUserHolder.getWealth().name);
        msg.getData().setWealthLevel(newUserHolder.getWealth().wealthLevel);
        msg.getData().setFreeFlag(9);
        ServiceManager.getService(RoomContext.class).getRoomBasicMgr().getTalkCallback().onTalkReply(msg);
    }

    /**
     * Builds a type 1 notice attributed to the logged-in user with an empty TalkBean, which
     * callers then fill through getData().
     */
    private TalkMessage createNoticeMessage(String tip) {
        Logger.info("RoomModuleService", "getCrakeShiftNoticeMsg()");
        TalkBean talkBean = new TalkBean();
        TalkMessage msg = new TalkMessage(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        msg.setType(1);
        msg.setContent(tip);
        msg.setData(talkBean);
        return msg;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastPushEvent(RoomEvents.BroadcastPushEvent roomStatusChanged) {
        // Only pushes flagged as room entries act; they go through the RoomEnterService found in
        // ServiceManager, passing the push's enter type as the type argument.
        if (roomStatusChanged.isEnterRoom()) {
            ServiceManager.getService(RoomEnterService.class).enterGreetRoom(roomStatusChanged.getRoomId(), roomStatusChanged.getOwnerId(), roomStatusChanged.getRoomName(), roomStatusChanged.getCoverUrl(), roomStatusChanged.getTitle(), roomStatusChanged.getEnterType());
        }

    }

    @Override
    public void onLogout() {
        super.onLogout();
        // Logging out always leaves the room, even when not in one.
        this.leaveRoom();
    }

    @Override
    public void onForeground() {
        super.onForeground();
        // Back in the foreground the foreground service is stopped unconditionally.
        ForegroundServiceHelper.INSTANCE.stopForegroundService();
    }

    @Override
    public void onBackground() {
        super.onBackground();
        // Only while in a room (id above zero) is a foreground service started.
        if (ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomId() > 0L) {
            String summaryMessage = ServiceManager.getService(RoomContext.class).getRoomSession().getRoomBaseInfo().getRoomName();

            // A null or empty room name falls back to a fixed resource text; otherwise the name is
            // formatted into the in-room string.
            String message = !TextUtils.isEmpty(summaryMessage) ? String.format(BaseApp.gContext.getString(R.string.room_in_room), summaryMessage) : BaseApp.getContext().getString(R.string.skin_notification_desc);
            ForegroundServiceHelper.INSTANCE.startForegroundService(message);
        }

    }
}
