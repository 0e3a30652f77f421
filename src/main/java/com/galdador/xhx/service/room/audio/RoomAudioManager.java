/*
 * Keeps the local user's voice channel in step with the room. It joins the live audio channel when
 * room info arrives, leaves it on reset, and sets role and microphone from seat state. Seat and
 * mute callbacks from the chair controller drive updateMasterAudio for the local user and
 * muteRemoteAudioStream for everyone else. Bus events mute unseated speakers, change the audio
 * profile after a settings change and hand SDK type changes to SdkSwitcher. The inRoom flag is
 * shared with SdkSwitcher, which sets it from its own join callbacks and reads it to decide
 * whether a rejoin is needed. setAudioListener must be called before a join, because the channel
 * builder reads canSpeak from that listener.
 */
package com.galdador.xhx.service.room.audio;

import com.qualara.lib.liveapi.ChannelBuilder;
import com.qualara.lib.liveapi.LiveEvents;
import com.qualara.lib.liveapi.LiveApi;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.TaskHandler;
import com.galdador.xhx.service.room.activity.BaseRoomService;
import com.galdador.xhx.service.room.chair.ctrl.ChairCallback;
import com.galdador.xhx.service.room.chair.ctrl.ChairCtrlBase;
import com.galdador.xhx.service.room.volume.VolumeManager;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.room.bean.ChairBean;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.data2.RoomInfo;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.RoomProtos2;

import org.greenrobot.eventbus.Subscribe;

/**
 * 房间内的音频管理器，处理房间内语音的开关等管理.
 */
public class RoomAudioManager extends BaseRoomService implements ChairCallback, VolumeManager.VolumeListener {
    /**
     * Seat controller asked for canSpeak when the live API queries the channel builder; it is
     * dereferenced without a null check, so it must be set before onRoomInfo starts a join.
     */
    private ChairCtrlBase audioListener;
    /**
     * True only after a join callback reports success, here or in SdkSwitcher; cleared on failure
     * and in reset. SdkSwitcher reads it to choose between a full rejoin and a plain SDK swap.
     */
    private boolean inRoom;//进入房间标记
    private LiveApi liveService;
    private VolumeManager audioHelper;
    /**
     * Shares this instance's live service and holds a back reference, so its join callbacks can
     * update inRoom and the local user's audio.
     */
    private final SdkSwitcher sdkSwitcher;//切换音频SDK

    public RoomAudioManager() {
        // Registers at construction, so the @Subscribe handlers below receive bus events for the
        // whole life of the object, including before any room is joined.
        EventBus.register(this);
        liveService = ServiceManager.get(LiveApi.class);
        audioHelper = VolumeManager.getInstance(BaseApp.gContext);
        sdkSwitcher = new SdkSwitcher(liveService, this);
    }

    public void setInRoom(boolean inRoom) {
        this.inRoom = inRoom;
    }

    public boolean isInRoom() {
        return inRoom;
    }

    public void setAudioListener(ChairCtrlBase listener) {
        audioListener = listener;
    }

    @Override
    public void setTaskExecutor(TaskHandler handler) {
        super.setTaskExecutor(handler);
        liveService.setHandler(handler);
        sdkSwitcher.setHandler(handler);
    }

    @Override
    public void onRoomInfo(final RoomProtos2.RoomInfo protoInfo) {
        // Role and mic are refreshed first, even when the early return below skips the rejoin.
        updateMasterAudio();
        // A repeat of room info while the room is already playing on the same SDK type keeps the
        // current channel; a different SDK type falls through to a full leave and rejoin.
        if (getRoom().isPlaying() && protoInfo.sdkType == liveService.getLiveManager().getSdkType()) {
            Logger.info("RoomAudio", "Rejoin room,Return...");
            return;
        }

        // Volume listening is registered here and undone in reset.
        audioHelper.registerReceiver();
        audioHelper.setListener(this);

        final RoomInfo roomInfo = getRoom().getRoomInfo();

        final ReportEvent joinEvent = new ReportEvent("ROOM_AV_JOIN");
        joinEvent.start();
        // Any channel already joined is left first, so the join below starts from no channel.
        liveService.leaveChannel();
        Logger.verbose("LiveService", "onEnterRoom -- sdkTYpe: %d", protoInfo.sdkType);
        // Each builder method computes its value when the live API calls it, not when the builder
        // is made, so canSpeak and audioProfile reflect seat and room state at that moment.
        liveService.joinChannel(new ChannelBuilder() {
            @Override
            public String channelName() {
                return String.format("%s", roomInfo.getOwnerId());
            }

            @Override
            public long uid() {
                return getSelfMember().getCurrentUserId();
            }

            @Override
            public boolean canSpeak() {
                return audioListener.canSpeak();
            }

            @Override
            public int audioProfile() {
                // The room's chair count is passed as the channel profile. With chair type 1, a
                // count of 2 maps to 3 and any other count to 2; with any other chair type the
                // result is 4.
                return resolveAudioProfile(roomInfo.getChairCount());
            }

            @Override
            public int sdkType() {
                Logger.verbose("LiveService", "sdkTYpe: %d", protoInfo.sdkType);
                return protoInfo.sdkType;
            }

            @Override
            public String permissionKey() {
                // Falls back to an empty key when the room info carries no key block.
                String permissionKey = "";
                if (protoInfo.agodaKey != null) {
                    Logger.verbose("LiveService", "permissionKey: present");
                    permissionKey = protoInfo.agodaKey.permissionKey;
                } else {
                    Logger.debug("LiveService", "permissionKey: ");
                }
                return permissionKey;
            }
        }, new LiveApi.JoinCallback() {
            @Override
            public void onSuccess() {
                // Only success sets inRoom, which SdkSwitcher checks before rejoining.
                inRoom = true;
                ServiceManager.get(AnalyticsReporter.class).reportEntry(joinEvent.addCostTime().markSuccess());
                // For SDK type 2, role and mic are applied again once the join has succeeded, on
                // top of the call at the start of onRoomInfo.
                if (protoInfo.sdkType == 2) {
                    updateMasterAudio();
                }
            }

            @Override
            public void onFailure(int code) {
                inRoom = false;
                ServiceManager.get(AnalyticsReporter.class).reportEntry(joinEvent.markFailure());
                // A separate fail event carries the error code, alongside the join event marked as
                // failed.
                ReportEvent failEvent = new ReportEvent("ROOM_AV_JOIN_FAIL");
                ServiceManager.get(AnalyticsReporter.class).reportEntry(failEvent.finish().setErrorCode(code));
            }
        });
    }

    @Override
    public void reset() {
        Logger.info(this, "onLeaveRoom");
        // All teardown is skipped when no live service was found; otherwise the flag, volume
        // receiver, channel and switcher are cleared together.
        if (liveService != null) {
            inRoom = false;
            audioHelper.unregisterReceiver();
            liveService.leaveChannel();
            sdkSwitcher.reset();
        }
    }

    @Override
    public void onUserMessage(long user, int unreadCount, String content) {
        // Only logs the local user's seat state; messages about other users do nothing.
        if (isMasterUser(user)) {
            Logger.debug("RoomAudio", "onSitChair, master is on  chair %b", getSelfMember().isOnChair());
        }
    }

    @Override
    public void onUserNotice(long user, int msg, String content) {
        // A notice aimed at the local user drops them to audience with the mic off, whatever the
        // notice type.
        if (isMasterUser(user)) {
            switchToAudience();
        }
    }

    @Override
    public void onSeatSwap(int seat1, int seat2) {

    }

    @Override
    public void onSpeakerToggle(boolean on) {
        updateMasterAudio();
    }

    @Override
    public void onMuteToggle(boolean mute) {
        // Muting re-applies the local user's role and mic, while unmuting leaves them as they are;
        // every seated remote user's stream is recomputed in both cases.
        if (mute) {
            updateMasterAudio();
        }
        updateRemoteAudioState();
    }

    @Override
    public void onMicToggle(boolean on, long userId) {
        // For the local user the seat state decides the mic; for anyone else the toggle value is
        // passed straight on as the mute flag of their remote stream.
        if (isMasterUser(userId)) {
            updateMasterAudio();
        } else {
            liveService.muteRemoteAudioStream(userId, on);
        }
    }

    @Override
    public void onSeatMicToggle(int chairIndex, boolean master) {
        // do nothing
    }

    /**
     * Off a chair: audience with mic disabled. On a chair as owner or admin: switchRole(true)
     * with the mic left as is. Any other seated user: mic set from isMicOn, then switchRole(true).
     */
    public void updateMasterAudio() {
        // Each guard only logs, so a call made before the room or the self member exists has no
        // effect.
        if (liveService == null || room == null) {
            Logger.error("RoomAudio", "mLiveService or mRoomSession is null. mLiveService = " + liveService + ", mRoomSession = " + room);
        } else if (getSelfMember() == null) {
            Logger.error("RoomAudio", "updateMasterAudio, getSelfMember() is null");
        } else {
            Logger.debug("RoomAudio", "updateMasterAudio:%s", getSelfMember());
            if (!getSelfMember().isOnChair()) {
                switchToAudience();
            } else {
                if (getRoom().getRoomInfo().isOwner() || getSelfMember().isAdminRole()) {
                    liveService.switchRole(true);
                } else {
                    if (getSelfMember().isMicOn()) {
                        liveService.enableMic();
                    } else {
                        liveService.disableMic();
                    }
                    liveService.switchRole(true);
                }
            }
        }
    }

    /**
     * Role is switched before the mic is disabled, and SwitchToAudienceEvent is posted so bus
     * subscribers learn of the change.
     */
    private void switchToAudience() {
        liveService.switchRole(false);
        liveService.disableMic();
        EventBus.post(new LiveEvents.SwitchToAudienceEvent());
    }


    /**
     * Walks every seat of the room action and recomputes each remote player's mute state.
     */
    private void updateRemoteAudioState() {
        Logger.info("RoomAudio", "updateRemoteAudioState");
        for (ChairBean chair : getRoom().getRoomAction().getSeats()) {
            updatePlayerAudio(chair.getChair());
        }
    }

    private void updatePlayerAudio(RoomProtos2.Chair chair) {
        // Seats without a player are left alone; the local user is skipped because
        // updateMasterAudio handles them.
        if (chair.player != null) {
            if (!isMasterUser(chair.player.id)) {
                // 其他人正常控制自己
                if (chair.player.chairBanSpeak || chair.audio == 1) {
                    // 被说话开关禁言中 或者麦克风自身被禁了 则屏蔽它的音频
                    liveService.muteRemoteAudioStream(chair.player.id, true);
                } else {
                    // 否则透传出去
                    liveService.muteRemoteAudioStream(chair.player.id, false);
                }
            }
        }
    }

    private boolean isMasterUser(long playerId) {
        // Compares with the id of the logged-in user from the user session; this test decides who
        // counts as the local user throughout this class.
        return playerId == ServiceManager.get(UserComponent.class).getUserSession().getUserInfo().getId();
    }

    @Override
    public void onMusicVolumeChanged(int volume) {
        // Media volume changes are only logged.
        Logger.debug("RoomAudio", "onMediaVolumeChanged volume:" + " %d", volume);
    }

    @Override
    public void onVoiceCallVolumeChanged(int volume) {
        // The guard only decides whether to log; no volume is applied on either path.
        if (liveService == null || getSelfMember() == null) {
            Logger.info("RoomAudio", "changeCallVolume mLiveService or masterInfo is null.");
            return;
        }
        Logger.debug("RoomAudio", "changeCallVolume volume: %d, mIsEnterRoom: %b", volume, inRoom);
    }

    @Override
    public void onVolumeChanged(int voiceCallVolume, int musicVolume) {
        Logger.debug("RoomAudio", "onChangeVolumeType callVolume: %d, musicVolume: %d", voiceCallVolume, musicVolume);
    }

    @Subscribe
    public void onRoomSettingBack(RoomEvents.RoomSettingBack response) {
        // The profile changes only when the response marks the settings as changed, and here the
        // response's chair type is the value passed in.
        if (response.isSettingChanged()) {
            liveService.changeAudioProfile(resolveAudioProfile(response.getChairType()));
        }
    }

    /**
     * 广播切换房间音频SDK类型.
     */
    @Subscribe
    public void broadcastSwitchSdk(RoomProtos2.SdkTypeMessage message) {
        Logger.debug("LiveService_liveSwitch", "broadcast switchsdk type: %d", message.sdkType);
        // Writes the SDK type into the room's chair type before switching. resolveAudioProfile
        // reads that chair type, so a broadcast of 1 selects the mapped profiles for later profile
        // changes.
        room.getRoomInfo().setChairType(message.sdkType);
        sdkSwitcher.switchSdkIfChanged(message.sdkType);
    }

    /**
     * 驱散房间外的人.
     */
    @Subscribe
    public void onRemoteAudioMute(LiveEvents.AudioVolumeEvent event) {
        // AudioVolumeEvent's shouldMute is passed as is.
        muteIfNotOnChair(event.getUserId(), event.shouldMute());
    }

    @Subscribe
    public void onRemoteAudioMute(LiveEvents.RemoteMuteEvent event) {
        // RemoteMuteEvent is inverted: a remote user who is not muted counts as one to silence if
        // they hold no seat.
        muteIfNotOnChair(event.getUserId(), !event.isMuted());
    }

    private void muteIfNotOnChair(long userId, boolean shouldMute) {
        // A negative seat index means the user holds no seat; seated users are not touched here,
        // and nothing is unmuted. Example: user 42 off-chair with shouldMute true is muted
        // locally, while user id 0 or a negative id is ignored.
        if (room.getRoomAction().indexOfPlayer(userId) < 0) {
            if (shouldMute && userId > 0) {// 监听到远程人并且远程人是开麦的.
                //不在座位上：直接屏蔽
                Logger.info("RoomAudio", "%s is not On Chair!!!!", userId);
                liveService.muteRemoteAudioStream(userId, true);
            }
        }
    }

    private int resolveAudioProfile(int channelProfile) {
        // Chair type 1 uses mapChannelProfile, anything else the default. Example: chair type 1
        // with input 2 gives 3, chair type 1 with input 6 gives 2, and chair type 0 gives 4.
        if (room.getRoomInfo().getChairType() == 1) {
            return mapChannelProfile(channelProfile);
        }
        return getDefaultAudioProfile(channelProfile);
    }

    /**
     * Returns 4 for every input.
     */
    private int getDefaultAudioProfile(int channelProfile) {
        return 4;
    }

    private int mapChannelProfile(int channelProfile) {
        switch (channelProfile) {
            case 2:
                return 3;
            default:
                return 2;
        }
    }
}
