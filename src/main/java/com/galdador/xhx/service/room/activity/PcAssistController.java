/*
 * Switches the RTC audio identity between the current user and a uid pushed by a PC assistant.
 * When the channel's uid differs from the current user's id, the app is in PC-assist mode.
 * switchAudioUser leaves the channel and queues an AudioUserSwitchTask that runs once the engine
 * reports it is disconnected. That task re-initialises the engine under the target uid and
 * rejoins. assistListener then acknowledges the PC with Command40045, mutes the user's own stream
 * and updates the shared PC-assist flag, or clears the flag.
 */
package com.galdador.xhx.service.room.activity;

import app.proto2.RoomProtos2;
import app.proto2.UserPushMessages;
import com.qualara.lib.liveapi.ChannelBuilder;
import com.qualara.lib.liveapi.LiveEvents;
import com.qualara.lib.liveapi.LiveApi;
import com.qualara.lib.liveapi.LiveApi.JoinCallback;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.task.ReadyCondition;
import com.galdador.xhx.service.room.audio.RoomAudioManager;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

import org.greenrobot.eventbus.Subscribe;

public class PcAssistController extends BaseRoomService {
    private LiveApi rtcEngine;
    private RoomAudioManager roomView;
    /**
     * Holds the queued switch returned by postWhen so that a later switch or new room info can
     * remove it before it runs.
     */
    private Runnable pendingSwitch;

    public PcAssistController(RoomAudioManager roomAudioManager) {
        rtcEngine = ServiceManager.getService(LiveApi.class);
        this.roomView = roomAudioManager;
    }

    @Override
    public void onRoomInfo(RoomProtos2.RoomInfo roomInfo) {
        super.onRoomInfo(roomInfo);
        // New room info drops any switch still waiting for the disconnect.
        cancelPendingSwitch();
    }

    @Override
    public void reset() {
        super.reset();
        // Reset brings the audio identity back to the current user.
        refreshAudioUser();
    }

    @Subscribe
    public void onEvent(RoomProtos2.ChairOperation chairOperation) {
        // Only chair operations aimed at the current user trigger a refresh.
        if (chairOperation.targetId == room.getMyInfo().getCurrentUserId()) {
            refreshAudioUser();
        }
    }

    @Subscribe
    public void onEvent(RoomProtos2.EmptyEvent onListPcaTokenUpdated) {
        if (room.isInRoom()) {
            refreshAudioUser();
        }
    }

    @Subscribe
    public void onEvent(RoomProtos2.UserIdMessage pcaChangeUser) {
        try {
            Logger.infoFormat("PcAssitCtrl", "PC notify need change uid2: %s", pcaChangeUser.userId);
            // The pushed uid arrives as a string; a value that does not parse is reported and no
            // switch happens.
            switchAudioUser(Long.parseLong(pcaChangeUser.userId), true);
        } catch (NumberFormatException e) {
            EventBus.reportError(e, "PcaChangeUser Error");
        }
    }

    @Subscribe
    public void onEvent(UserPushMessages.SessionErrorPush sessionErrorPush) {
        // Only session errors for device type 80 trigger a refresh.
        if (sessionErrorPush.deviceType == 80) {
            refreshAudioUser();
        }
    }

    @Subscribe
    public void onRemoteAudioMute(LiveEvents.RemoteAudioMuteEvent remoteAudioStat) {
        // In assist mode, an unmuted remote stream from the channel's own uid turns the local mic
        // off.
        if (isInPcAssistMode()) {
            if (remoteAudioStat.getUid() == getAudioChannelUid()) {
                if (!remoteAudioStat.isMuted()) {
                    rtcEngine.disableMic();
                }
            }
        }
    }

    private void refreshAudioUser() {
        switchAudioUser(room.getMyInfo().getCurrentUserId(), false);
    }

    private void switchAudioUser(final long uid, boolean isPcPush) {
        Logger.infoFormat("PcAssitCtrl", "changeAudioUser to :  %s isPcPush:%b", uid, isPcPush);
        // A uid of 0 is ignored.
        if (uid != 0) {
            if (getAudioChannelUid() == uid) {
                // If the PC asks for the uid already in use, the flag and event are set and the PC
                // is acknowledged directly without rejoining.
                if (isPcPush) {
                    Logger.info("PcAssitCtrl", "tell PC PcaChangeUserAck，i am already in pcAsistMode");
                    room.getMyInfo().setPcAssistMode(true);
                    EventBus.post(new RoomEvents.PcAssistModeChanged(true));
                    new ProtocolCommand.Command40045(new RoomProtos2.EmptyNotice3()) {
                        @Override
                        public void onResponse(RoomProtos2.EmptyAck5 pcaChangeUserAck, boolean fromCache) {
                            Logger.info("PcAssitCtrl", "tell PC PcaChangeUserAck，i am already in pcAsistMode---success");
                        }

                        @Override
                        public void onError(RequestError error, PrioritizedHandler<?, ?> hander) {
                            Logger.infoFormat("PcAssitCtrl", "tell PC PcaChangeUserAck，i am already in pcAsistMode" +
                                    "--errorCode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        }
                    }.execute();
                } else {
                    Logger.info("PcAssitCtrl", "The same user,return ...");
                }
            } else {
                // Any earlier queued switch is dropped so only the latest target is applied.
                cancelPendingSwitch();
                rtcEngine.leaveChannel();
                // 等待断开连接后再切换音频用户
                pendingSwitch = getTaskExecutor().postWhen(new AudioUserSwitchTask(uid), 500L, new ReadyCondition() {
                    @Override
                    public boolean isReady() {
                        return !rtcEngine.isConnected();
                    }
                });
            }
        }
    }

    private boolean isInPcAssistMode() {
        // Without a channel builder getAudioChannelUid returns the current user's id, so this
        // reports false.
        return getAudioChannelUid() != room.getMyInfo().getCurrentUserId();
    }

    private long getAudioChannelUid() {
        ChannelBuilder channelBuilder = rtcEngine.getChannelBuilder();
        return channelBuilder != null ? channelBuilder.getUid() : room.getMyInfo().getCurrentUserId();
    }

    private void cancelPendingSwitch() {
        if (pendingSwitch != null) {
            getTaskExecutor().removeCallbacks(pendingSwitch);
            pendingSwitch = null;
        }
    }

    private class AudioUserSwitchTask implements Runnable {
        private long targetUid;

        public AudioUserSwitchTask(long targetUid) {
            this.targetUid = targetUid;
        }

        @Override
        public void run() {
            Logger.infoFormat("PcAssitCtrl", "ChangeAudioUser %s", targetUid);
            // The old builder is captured before deinit so its channel key and channel type can be
            // reused for the new join.
            final ChannelBuilder channelBuilder = rtcEngine.getChannelBuilder();
            rtcEngine.deinit(false);
            rtcEngine.init(targetUid, false);
            // The engine is re-initialised under the target uid even when the user has left the
            // room, but the channel is joined only while still in the room.
            if (room.isInRoom()) {
                rtcEngine.joinChannel(new ChannelBuilder() {
                    @Override
                    public String getChannelKey() {
                        return channelBuilder.getChannelKey();
                    }

                    @Override
                    public long getUid() {
                        return targetUid;
                    }

                    @Override
                    public boolean isBroadcaster() {
                        return false;
                    }

                    @Override
                    public int getAudioProfile() {
                        return room.getRoomBaseInfo().getAudioProfile();
                    }

                    @Override
                    public int getChannelType() {
                        return channelBuilder.getChannelType();
                    }
                }, assistListener);
            }
        }
    }

    /**
     * Handles the result of joins made by AudioUserSwitchTask.
     */
    private JoinCallback assistListener = new JoinCallback() {
        @Override
        public void onSuccess() {
            if (!room.isInRoom()) {
                Logger.warn("PcAssitCtrl", "!isEnterRoom");
            } else {
                if (isInPcAssistMode()) {
                    Logger.info("PcAssitCtrl", "tell PC PcaChangeUserAck，i am just in pcAsistMode");
                    new ProtocolCommand.Command40045(new RoomProtos2.EmptyNotice3()) {
                        @Override
                        public void onResponse(RoomProtos2.EmptyAck5 pcaChangeUserAck, boolean fromCache) {
                            Logger.info("PcAssitCtrl", "tell PC PcaChangeUserAck，i am just in pcAsistMode"
                                    + "---success");
                        }

                        @Override
                        public void onError(RequestError error, PrioritizedHandler<?, ?> hander) {
                            Logger.infoFormat("PcAssitCtrl", "tell PC PcaChangeUserAck，i am just in pcAsistMode"
                                    + "--errorCode:%d,errorMsg:%s", error.getCode(), error.getMessage());
                        }
                    }.execute();
                    // Muting the current user's id on the remote side while assisting.
                    rtcEngine.muteRemoteAudioStream(room.getMyInfo().getCurrentUserId(), true);
                    room.getMyInfo().setPcAssistMode(true);
                    EventBus.post(new RoomEvents.PcAssistModeChanged(true));
                } else {
                    room.getMyInfo().setPcAssistMode(false);
                    EventBus.post(new RoomEvents.PcAssistModeChanged(false));
                    // Leaving assist mode also asks the audio manager to update the master audio.
                    roomView.updateMasterAudio();
                }
            }
        }

        @Override
        public void onFailure(int result) {

        }
    };
}
