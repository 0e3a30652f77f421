/*
 * Receives Agora RTC engine callbacks, logs them, and forwards the ones that matter to the owning
 * AgoraRtcService or to the app event bus. Most work is posted to the service's handler, so state
 * changes and event bus posts happen on that handler's thread instead of the engine's callback
 * thread. The handler tracks one ChannelStateTask per remote uid: volume reports reschedule it two
 * seconds ahead, going offline runs it at once, and leaving the channel cancels and drops all of
 * them. Join, rejoin, join errors, connection loss, token expiry and role changes are passed to
 * the service.
 */
package com.qualara.lib.liveimpl.engine;

import android.util.LongSparseArray;

import com.qualara.lib.liveapi.LiveEvents;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.ClickFilter;
import com.dalvenix.core.util.NetworkUtil;

import io.agora.rtc.IRtcEngineEventHandler;

public class RtcEventHandler extends IRtcEngineEventHandler {

    private static final String TAG = "LiveService";

    /**
     * Shared by volume-log throttling and the network quality check, keyed by callback name.
     */
    private ClickFilter throttle = new ClickFilter();

    /**
     * Pending ChannelStateTask per remote uid; it is only touched inside runnables posted to the
     * service handler, which is what keeps it consistent without a lock.
     */
    private LongSparseArray<ChannelStateTask> userTasks = new LongSparseArray<>();
    private AgoraRtcService service;

    public RtcEventHandler(AgoraRtcService agoraRtcService) {
        this.service = agoraRtcService;
    }

    @Override
    public void onTokenPrivilegeWillExpire(String token) {
        super.onTokenPrivilegeWillExpire(token);
        Logger.info(TAG, "onTokenPrivilegeWillExpire");
        // Renewal runs on the service handler with the token the engine reported; onRequestToken
        // below only logs.
        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                service.renewToken(token);
            }
        });
    }

    @Override
    public void onRequestToken() {
        super.onRequestToken();
        Logger.info(TAG, "onRequestToken");
    }

    @Override
    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    @Override
    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
        Logger.debug(TAG, "onFirstLocalVideoFrame " + width + " " + height + " " + elapsed);
    }

    @Override
    public void onUserJoined(final int uid, int elapsed) {
        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "onUserJoined %d", toUnsigned(uid));
                // Replaces any task already stored for this uid; the key is the signed int uid,
                // while the log shows its unsigned form.
                userTasks.put(uid, new ChannelStateTask(uid));
            }
        });
    }

    @Override
    public void onUserOffline(final int uid, final int reason) {
        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "onUserOffline %d %d", uid, reason);

                // Only positive uids are handled, so a uid at or above 2^31, which arrives here as
                // a negative int, gets no offline event and keeps its task.
                if (uid > 0) {
                    EventBus.post(new LiveEvents.UserOfflineEvent(uid));
                    // The uid's task is run at once rather than waiting for its delay, then
                    // dropped; this expects a task stored earlier by onUserJoined or a volume
                    // report.
                    userTasks.get(uid).run();
                    userTasks.remove(uid);
                }
            }
        });
    }

    @Override
    public void onUserMuteVideo(int uid, boolean muted) {
    }

    @Override
    public void onUserMuteAudio(final int uid, final boolean muted) {
        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                Logger.debug(TAG, "onUserMuteAudio %d %b", toUnsigned(uid), muted);
            }
        });
    }

    @Override
    public void onUserEnableVideo(int uid, boolean enabled) {
        Logger.debug(TAG, "onRtcStats  uid = " + uid + ", enabled = " + enabled);
    }

    @Override
    public void onRtcStats(RtcStats stats) {
    }

    @Override
    public void onLeaveChannel(RtcStats stats) {
        Logger.info(TAG, "onLeaveChannel");

        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Cancels each still-queued task before clearing the map, so no delayed task fires
                // for a user of the channel just left.
                if (userTasks != null) {
                    for (int index = 0; index < userTasks.size(); index++) {
                        service.getHandler().removeCallbacks(userTasks.valueAt(index));
                    }
                    userTasks.clear();
                }
            }
        });

        // Called straight on the engine's callback thread, unlike most forwards here, and so may
        // run before the posted cleanup above.
        service.onLeaveChannelSuccess();
    }

    @Override
    public void onConnectionLost() {
        Logger.info(TAG, "onConnectionLost");
        service.onConnectLost();
    }

    @Override
    public void onConnectionInterrupted() {
        Logger.info(TAG, "onConnectionInterrupted");
        // Both a lost and an interrupted connection go to the same service method.
        service.onConnectLost();
    }

    @Override
    public void onLastmileQuality(int quality) {
        Logger.info(TAG, "onLastmileQuality " + quality);
    }

    @Override
    public void onJoinChannelSuccess(final String channel, int uid, int elapsed) {
        // Logs the uid both signed and unsigned, then hands the channel name to the service on its
        // handler.
        Logger.debug(TAG, "onJoinChannelSuccess " + channel + " " + uid + " " + toUnsigned(uid) + " " + elapsed);

        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // false marks a first join; onRejoinChannelSuccess passes true for the same
                // service call.
                service.onJoinChannelSuccess(channel, false);
            }
        });
    }

    @Override
    public void onMicrophoneEnabled(boolean enabled) {
        super.onMicrophoneEnabled(enabled);
        Logger.info(TAG, "onMicrophoneEnabled enabled = " + enabled);
    }

    @Override
    public void onRejoinChannelSuccess(final String channel, int id, int elapsed) {
        Logger.info(TAG, "onRejoinChannelSuccess " + channel + " " + id + " " + elapsed);

        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                service.onJoinChannelSuccess(channel, true);
            }
        });
    }

    @Override
    public void onMediaEngineLoadSuccess() {
        super.onMediaEngineLoadSuccess();
    }

    @Override
    public void onAudioMixingFinished() {
        super.onAudioMixingFinished();

        Logger.info(TAG, "onAudioMixingFinished");

        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                EventBus.post(new LiveEvents.AudioMixingFinishedEvent());
            }
        });
    }

    @Override
    public void onAudioVolumeIndication(final AudioVolumeInfo[] infos, final int totalVolume) {

        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // Volume reports are dropped entirely while the device has no network connection,
                // so no task is rescheduled and no volume event is posted.
                if (NetworkUtil.isConnected(BaseApp.gContext)) {
                    for (AudioVolumeInfo info : infos) {
                        // Only the logging is throttled, under one key shared by all speakers with
                        // a 3000 window; every speaker still reaches onUserVolume.
                        if (!throttle.isThrottled("onAudioVolumeIndication", 3000)) {
                            Logger.debug(TAG, "onAudioVolumeIndication speaker:%d -> %d ", info.uid, info.volume);
                        }
                        // Each speaker is reported with its own info.volume.
                        onUserVolume(info.uid, info.volume);
                    }
                }
            }
        });
    }

    /**
     * Each report pushes the uid's task 2000 ms into the future: a report at 0 ms and another at
     * 1500 ms make the task run at 3500 ms, so it fires only after two seconds with no report for
     * that uid. A task is created for uids never seen in onUserJoined.
     */
    private void onUserVolume(long uid, int volume) {

        ChannelStateTask task = userTasks.get(uid);
        if (task == null) {
            task = new ChannelStateTask(uid);
            userTasks.put(uid, task);
        }
        // Removing first keeps at most one pending copy of the task on the handler.
        service.getHandler().removeCallbacks(task);
        service.getHandler().postDelayed(task, 2000);

        EventBus.post(new LiveEvents.AudioVolumeEvent(uid, volume));
    }

    @Override
    public void onLocalVideoStats(LocalVideoStats stats) {
        Logger.verbose(TAG, "onLocalVideoStats bit:%d fps:%d", stats.sentBitrate, stats.sentFrameRate);
    }

    @Override
    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
        if (throttle.isFrequent("onNetworkQuality")) {

        }
    }

    @Override
    public void onAudioQuality(int uid, int quality, short delay, short lost) {
        super.onAudioQuality(uid, quality, delay, lost);
    }

    @Override
    public void onRemoteVideoStats(RemoteVideoStats stats) {
        Logger.debug(TAG, "onRemoteVideoStats " + stats);
    }

    @Override
    public void onError(final int code) {
        Logger.error(TAG, "onError " + code);
        // Only these three codes are reported to the service as a join failure, on the handler;
        // every other error is just logged.
        switch (code) {
            case 17:
            case 101:
            case 102:
                service.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        service.onJoinChannelFail(code);
                    }
                });
                break;
        }
    }


    @Override
    public void onWarning(int code) {
        switch (code) {
            case 1019:
                service.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
                break;
        }

        Logger.debug(TAG, "onWarning " + code);
    }

    @Override
    public void onClientRoleChanged(final int oldRole, final int newRole) {
        Logger.debug(TAG, "onClientRoleChanged %d->%d", oldRole, newRole);
        service.getHandler().post(new Runnable() {
            @Override
            public void run() {
                // The old and new client roles are handed to the service's audio state method on
                // the handler.
                service.onAudioStateChanged(oldRole, newRole);
            }
        });
    }

    @Override
    public void onAudioRouteChanged(int routing) {
        super.onAudioRouteChanged(routing);
        Logger.debug(TAG, "onAudioRouteChanged -----------> %d", routing);
    }

    /**
     * 本地音频状态信息回调
     *
     * @param localAudioStats 本地音频状态信息
     */
    @Override
    public void onLocalAudioStats(LocalAudioStats localAudioStats) {
        super.onLocalAudioStats(localAudioStats);
        Logger.debug(TAG, "onLocalAudioStats -----------> numChannels:%d, sentSampleRate: %d, sentBitrate: %d",
                localAudioStats.numChannels, localAudioStats.sentSampleRate, localAudioStats.sentBitrate);
    }

    /**
     * 音频状态信息回调
     *
     * @param remoteAudioStats 音频状态信息
     */
    @Override
    public void onRemoteAudioStats(RemoteAudioStats remoteAudioStats) {
        super.onRemoteAudioStats(remoteAudioStats);
        Logger.debug(TAG, "onRemoteAudioStats -----------> uid:%d, quality:%d, networkTransportDelay:%d, jitterBufferDelay:%d, audioLossRate:%d, numChannels:%d, receivedSampleRate:%d, receivedBitrate:%d, totalFrozenTime:%d, frozenRate:%d, totalActiveTime:%d",
                remoteAudioStats.uid, remoteAudioStats.quality, remoteAudioStats.networkTransportDelay, remoteAudioStats.jitterBufferDelay,
                remoteAudioStats.audioLossRate, remoteAudioStats.numChannels, remoteAudioStats.receivedSampleRate, remoteAudioStats.receivedBitrate,
                remoteAudioStats.totalFrozenTime, remoteAudioStats.frozenRate, remoteAudioStats.totalActiveTime);
    }

    // Agora uids are unsigned 32-bit values
    private long toUnsigned(int uid) {
        // Masking with 0xffffffffL drops sign extension, so an int uid of -1 becomes 4294967295
        // while 5 stays 5.
        return uid & 0xffffffffL;
    }
}
