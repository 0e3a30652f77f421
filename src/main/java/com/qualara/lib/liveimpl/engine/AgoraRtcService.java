/*
 * Wraps one Agora RtcEngine behind the BaseLiveManager voice-room interface. init creates the
 * engine once through initRtcEngine, and deinit destroys it together with its
 * AudioRouteController. joinChannel reapplies mute state, audio parameters and the client role to
 * the engine, then joins. Most control methods skip their work while the engine is null; otherwise
 * they record the change through the matching super call and then forward it to the engine.
 * mSession holds the role, mute flags, channel name and join callback shared by these calls, and
 * onJoinChannelSuccess, onJoinChannelFail and onAudioStateChanged feed engine results back into it
 * and the event bus.
 */
package com.qualara.lib.liveimpl.engine;

import android.text.TextUtils;

import com.qualara.lib.liveapi.config.AppIdProvider;
import com.qualara.lib.liveapi.agora.AgoraAudioConfig;
import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.qualara.lib.liveapi.LiveEvents;
import com.qualara.lib.liveimpl.BaseLiveManager;
import com.qualara.lib.liveimpl.LiveSession;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.storage.PathManager;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.PreferenceUtil;

import io.agora.rtc.Constants;
import io.agora.rtc.RtcEngine;

import java.util.List;
import java.util.Map;

public class AgoraRtcService extends BaseLiveManager {
    /**
     * Null until initRtcEngine succeeds and again after destroyRtcEngine; most methods check it
     * first and do nothing, or return 0, while it is null.
     */
    private RtcEngine rtcEngine;
    /**
     * Read from AgoraAudioConfig only when the engine is created; enableMic restores this level
     * after disableMic has set the recording volume to 0.
     */
    private int recordVolume;
    private EngineEventReporter tokenRequester;
    /**
     * Built around the engine in initRtcEngine and released in destroyRtcEngine.
     */
    private AudioRouteController engineHelper;

    public AgoraRtcService(LiveSession session) {
        super(session, 2);

        tokenRequester = new EngineEventReporter();
    }

    @Override
    public void init(long uid) {
        super.init(uid);
        Logger.debug("LiveService", "RtcManager init mRtcEngine is need init:  %b", rtcEngine == null);
        String appId = new AppIdProvider().getAppId();
        // Failures here, including the empty app ID check, are caught and logged so init never
        // throws; rtcEngine then stays null and a later joinChannel reports failure -1.
        try {
            // The broadcaster flag fills the debugMode parameter, which initRtcEngine only writes
            // to the log.
            initRtcEngine(appId, mSession.isBroadcaster(), 2);

        } catch (Exception exception) {
            exception.printStackTrace();
            Logger.error("LiveService", "RtcManager init exception : %s ", exception.getMessage());
        }

    }

    @Override
    public void deinit() {
        super.deinit();

        destroyRtcEngine();

    }

    @Override
    public void renewToken(String token) {
        // The engine is checked before super so the base class records no token when nothing can
        // use it.
        if (rtcEngine == null) {
            Logger.error("LiveService", "mRtcEngine == null");
            return;
        }

        super.renewToken(token);

        rtcEngine.renewToken(token);
    }

    @Override
    public void adjustRecordingSignalVolume(int value) {
        if (rtcEngine == null) {
            Logger.error("LiveService", "mRtcEngine == null");
            return;
        }

        super.adjustRecordingSignalVolume(value);

        rtcEngine.adjustRecordingSignalVolume(value);

    }

    @Override
    public void joinChannel() {
        super.joinChannel();
        Logger.info("LiveService", "joinChannel begin.");
        // super.joinChannel has already run; without an engine the failure path posts
        // JoinFailEvent and consumes any pending join callback.
        if (rtcEngine == null) {
            Logger.error("LiveService", "mRtcEngine == null");
            onJoinChannelFail(-1);
            return;
        }

        doJoinChannel(mSession.getAppId(), mSession.getToken(), mSession.getExtraInfo());
    }

    private void doJoinChannel(String appId, String token, String extraInfo) {
        Logger.debug("LiveService", "doJoinChannel broadcaster:%b,profile:%d,scenario:%d,recordVolume:%d", mSession.isBroadcaster(),
                AgoraAudioConfig.getInstance().getAudioProfile(), AgoraAudioConfig.getInstance().getAudioScenario(),
                AgoraAudioConfig.getInstance().getRecordingSignal());
        // Leaving any current channel first means the settings below apply to a fresh join rather
        // than to a live session.
        rtcEngine.leaveChannel();
        resetChannelName(extraInfo);
        // Pushes the session's stored mute flags into the engine so mutes set before the join
        // survive it.
        resetMuteState();

        startDebugRecording(AgoraAudioConfig.getInstance().isEnablePcmDump());

        setAgcEnabled(AgoraAudioConfig.getInstance().isEnableAgc());

        setAecEnabled(AgoraAudioConfig.getInstance().isEnableAec());

        // Reads the per-user noise-suppression preference, so each user id keeps its own setting.
        applyNoiseSuppression(mUserId);

        setCodecBitrate();

        setGameStreamVolume("100");

        int interval = AgoraAudioConfig.getInstance().getVolumeInterval();
        int indication = AgoraAudioConfig.getInstance().getVolumeIndication();
        boolean vad = AgoraAudioConfig.getInstance().isVolumeReportVad();
        Logger.verbose("LiveService", "doJoinChannel interval: %d, indication: %d", interval, indication);
        // All three values come straight from AgoraAudioConfig, with no checking of their ranges.
        rtcEngine.enableAudioVolumeIndication(interval, indication, vad);

        // force is true so the role is sent and local audio enabled even when the session already
        // holds the same role.
        switchClientRole(mSession.isBroadcaster(), token, true);

        rtcEngine.setDefaultAudioRoutetoSpeakerphone(true);
        rtcEngine.setAudioProfile(AgoraAudioConfig.getInstance().getAudioProfile(), AgoraAudioConfig.getInstance().getAudioScenario());
        // The long user id is narrowed to int, so only its low 32 bits reach the engine.
        rtcEngine.joinChannel(token, mSession.getChannelName(), "XHXLive", (int) mUserId);
    }

    private void setGameStreamVolume(String value) {
        // The value is inserted unquoted into the JSON, so it must already be a JSON literal such
        // as "100".
        int backCode = rtcEngine.setParameters(String.format("{\"che.audio.gamestreaming.volume\":%s}", value));
        Logger.debug("LiveService", "---enableNoiseReduce----setGameStreamVolume %s backCode:%d", value, backCode);
    }

    private void setAecEnabled(boolean enabled) {
        Logger.debug("LiveService", "---enableNoiseReduce----enableAEC %b", enabled);
        rtcEngine.setParameters(String.format("{\"che.audio.enable.aec\":%s}", enabled ? "true" : "false"));
    }

    private void applyNoiseSuppression(long uid) {
        boolean enableNoise = isNoiseReduceEnabled(uid);
        Logger.info("LiveService", "---enableNoiseReduce---switchNoise = " + enableNoise);
        rtcEngine.setParameters(String.format("{\"che.audio.enable.ns\":%s}", enableNoise ? "true" : "false"));
    }

    private boolean isNoiseReduceEnabled(long uid) {
        // Key is the fixed prefix plus the uid, e.g. uid 42 gives ROOM_ENABLE_NOISE42; a missing
        // key yields true, so suppression is on by default.
        return PreferenceUtil.getInstance(BaseApp.getContext()).getBoolean("ROOM_ENABLE_NOISE" + uid, true);
    }

    private void setAgcEnabled(boolean enabled) {
        Logger.debug("LiveService", "----enableNoiseReduce-----enableAGC %b", enabled);
        rtcEngine.setParameters(String.format("{\"che.audio.enable.agc\":%s}", enabled ? "true" : "false"));
    }

    private void startDebugRecording(boolean enable) {
        // Only ever turns debug recording on; false sends nothing, so a recording started earlier
        // is not stopped here.
        if (enable) {
            rtcEngine.setParameters("{\"che.audio.start_debug_recording\":\"NoName\"}");
        }
    }

    private void resetChannelName(String channelInfo) {
    }

    public void onJoinChannelSuccess(String channel, boolean rejoin) {
        Logger.debug("LiveService", "onJoinChannelSuccess  channelId %s,rejoin:%b ", channel, rejoin);
        // Joined state and ChannelJoinEvent are set for any reported channel, before the channel
        // name is compared.
        mSession.setJoined(true);

        EventBus.post(new LiveEvents.ChannelJoinEvent());

        if (mSession.getJoinCallback() != null) {
            String expectChannel = mSession.getChannelName();
            // On a mismatch the callback is kept, so a later success for the expected channel can
            // still complete it.
            if (!expectChannel.equals(channel)) {
                Logger.info("LiveService", "channelId not equip %s-%s",
                        mSession.getChannelName(), channel);
                return;
            }
            mSession.getJoinCallback().onSuccess();
            // Clearing the callback after use makes it fire at most once per join request.
            mSession.setJoinCallback(null);
        }
    }

    public void onJoinChannelFail(int errCode) {
        Logger.info("LiveService", "onJoinChannelFail \uff1acode = " + errCode);

        EventBus.post(new LiveEvents.JoinFailEvent());

        if (mSession.getJoinCallback() != null) {
            // The callback is cleared after onFailure, so a later success for the same request
            // does not also call it.
            mSession.getJoinCallback().onFailure(errCode);
            mSession.setJoinCallback(null);
        }
    }

    private void resetMuteState() {
        // Applies the global local and remote flags first, then each per-user entry from the
        // session's remote mute map, whose ids are narrowed to int.
        if (rtcEngine != null) {
            Logger.debug("LiveService", "resetMuteState mute localAudio:%b,remoteAudio:%b", mSession.isLocalAudioMuted(), mSession.isAllRemoteMuted());
            rtcEngine.muteLocalAudioStream(mSession.isLocalAudioMuted());
            rtcEngine.muteAllRemoteAudioStreams(mSession.isAllRemoteMuted());
            for (Map.Entry<Long, Boolean> item : mSession.getRemoteMuteMap().entrySet()) {
                long uid = item.getKey();
                rtcEngine.muteRemoteAudioStream((int) uid, item.getValue());
            }
        }
    }

    public void requestChannelToken() {
        Logger.info("LiveService", "onRequestChannelToken");
        // Hands the session's channel name and uid to the EngineEventReporter.
        tokenRequester.report(mSession.getChannelName(), mSession.getUid(), new EngineEventReporter.Callback() {
        });
    }

    @Override
    public void onConnectLost() {
        Logger.info("LiveService", "onConnectLost");
    }

    @Override
    public void leaveChannel() {
        Logger.info("LiveService", "leaveChannel");
        // Without an engine nothing happens, including the super call.
        if (rtcEngine != null) {
            super.leaveChannel();
            if (mHandler != null) {
                // Cancels any pending delayed role change so it cannot re-promote the user after
                // leaving; the demotion to audience is not forced, so it is skipped when already
                // audience.
                mHandler.removeCallbacks(clientRoleTask);
                switchClientRole(false, null, false);
            }

            // In-ear monitoring is switched off before leaving so it does not carry into the next
            // channel.
            disableEarMonitor();

            rtcEngine.leaveChannel();
        }
    }

    @Override
    public void switchRole(boolean broadcaster) {
        if (rtcEngine != null) {
            // Not forced, so asking for the current role changes nothing.
            switchClientRole(broadcaster, null, false);
        }
    }

    @Override
    public boolean isInitTMGEngine() {
        return false;
    }

    @Override
    public void enableMic() {
        if (rtcEngine == null) {
            Logger.info("LiveService", "enableMic mRtcEngine is null.");
        } else {
            super.enableMic();
            // Restores the level captured at engine creation, not whatever
            // adjustRecordingSignalVolume last set.
            rtcEngine.adjustRecordingSignalVolume(recordVolume);
        }
    }

    @Override
    public void disableMic() {
        if (rtcEngine == null) {
            Logger.info("LiveService", "disableMic mRtcEngine is null.");
        } else {
            super.disableMic();
            // Silences the mic by dropping recording volume to 0, leaving the session's mute flags
            // untouched.
            rtcEngine.adjustRecordingSignalVolume(0);
        }
    }

    @Override
    public void adjustAudioMixingVolume(int value) {
        if (rtcEngine != null) {
            super.adjustAudioMixingVolume(value);
            rtcEngine.adjustAudioMixingVolume(value);
        }
    }

    @Override
    public void adjustPlaybackSignalVolume(int value) {
        if (rtcEngine != null) {
            super.adjustPlaybackSignalVolume(value);
            rtcEngine.adjustPlaybackSignalVolume(value);
        }
    }

    @Override
    public void startAccompany(String filePath, boolean loopback, boolean replace, int cycle) {
        if (rtcEngine == null) {
            Logger.error("LiveService", "startClientAccompany, you is not a broadcaster");
        } else {
            // The caller's loopback value is replaced: broadcasters get false, so others hear the
            // mix, while audience members get true and hear it only locally.
            loopback = !isBroadcaster();
            super.startAccompany(filePath, loopback, replace, cycle);
            rtcEngine.startAudioMixing(filePath, loopback, replace, cycle);
        }
    }

    @Override
    public void stopAccompany(int userId) {
        if (rtcEngine != null) {
            super.stopAccompany(userId);
            rtcEngine.stopAudioMixing();
        }
    }

    @Override
    public void changeAudioProfile(int audioProfile) {
        super.changeAudioProfile(audioProfile);
        if (rtcEngine != null) {
            rtcEngine.setAudioProfile(5, 3);
        }

    }

    @Override
    public void enableInEarMonitoring(boolean enabled) {
        if (rtcEngine != null) {
            super.enableInEarMonitoring(enabled);
            rtcEngine.enableInEarMonitoring(enabled);
        }
    }

    @Override
    public int pauseAccompany() {
        // Without an engine this and the following accessors return 0, which callers cannot tell
        // apart from a real zero result or position.
        return rtcEngine == null ? 0 : rtcEngine.pauseAudioMixing();
    }

    @Override
    public int resumeAccompany() {
        return rtcEngine == null ? 0 : rtcEngine.resumeAudioMixing();
    }

    @Override
    public long getAccompanyFileTotalTimeByMs() {
        return rtcEngine == null ? 0 : rtcEngine.getAudioMixingDuration();
    }

    @Override
    public long getAccompanyFileCurrentPlayedTimeByMs() {
        return rtcEngine == null ? 0 : rtcEngine.getAudioMixingCurrentPosition();
    }

    @Override
    public boolean isAccompanyPlayEnd() {
        return false;
    }

    @Override
    public int setAccompanyFileCurrentPlayedTimeByMs(int time) {
        return rtcEngine == null ? 0 : rtcEngine.setAudioMixingPosition(time);
    }

    @Override
    public void muteLocalAudioStream(boolean mute) {
        if (null != rtcEngine) {
            super.muteLocalAudioStream(mute);
            rtcEngine.muteLocalAudioStream(mute);
        }
    }

    @Override
    public void muteRemoteAudioStream(long userId, boolean mute) {
        if (null != rtcEngine) {
            super.muteRemoteAudioStream(userId, mute);
            rtcEngine.muteRemoteAudioStream((int)userId, mute);
        }
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean mute) {
        if (null != rtcEngine) {
            super.muteAllRemoteAudioStreams(mute);
            rtcEngine.muteAllRemoteAudioStreams(mute);
        }
    }

    @Override
    public void enableLastmileTest() {
        if (null != rtcEngine) {
            rtcEngine.enableLastmileTest();
        }
    }

    @Override
    public void disableLastmileTest() {
        if (null != rtcEngine) {
            rtcEngine.disableLastmileTest();
        }
    }

    @Override
    public List<SoundEffect> getSoundEffectList() {
        return loadSoundEffects("caramel_sound_effect.json");
    }

    @Override
    public void setSoundType(SoundEffect bean) {
        if (null != rtcEngine) {
            // Pitch first, then ten equalization bands indexed 0 to 9 from the 31 Hz to the 16 kHz
            // getter, then five reverb settings indexed 0 to 4.
            rtcEngine.setLocalVoicePitch(bean.getPitch());
            // set equalization
            rtcEngine.setLocalVoiceEqualization(0, bean.getBand().getBand31());
            rtcEngine.setLocalVoiceEqualization(1, bean.getBand().getBand62());
            rtcEngine.setLocalVoiceEqualization(2, bean.getBand().getBand125());
            rtcEngine.setLocalVoiceEqualization(3, bean.getBand().getBand250());
            rtcEngine.setLocalVoiceEqualization(4, bean.getBand().getBand500());
            rtcEngine.setLocalVoiceEqualization(5, bean.getBand().getBand1K());
            rtcEngine.setLocalVoiceEqualization(6, bean.getBand().getBand2K());
            rtcEngine.setLocalVoiceEqualization(7, bean.getBand().getBand4K());
            rtcEngine.setLocalVoiceEqualization(8, bean.getBand().getBand8K());
            rtcEngine.setLocalVoiceEqualization(9, bean.getBand().getBand16K());
            // set reverb
            rtcEngine.setLocalVoiceReverb(0, bean.getReverb().getDryLevel());
            rtcEngine.setLocalVoiceReverb(1, bean.getReverb().getWetLevel());
            rtcEngine.setLocalVoiceReverb(2, bean.getReverb().getRoomSize());
            rtcEngine.setLocalVoiceReverb(3, bean.getReverb().getWetDelay());
            rtcEngine.setLocalVoiceReverb(4, bean.getReverb().getStrength());
        }
    }

    public void onAudioStateChanged(int audioState, int code) {
        if (rtcEngine == null) {
            Logger.error("LiveService", "mRtcEngine == null");
            return;
        }

        // Every audio state change, whatever its code, re-pushes the session's mute flags to the
        // engine.
        resetMuteState();
    }

    /**
     * Delayed role re-apply run through mHandler; leaveChannel removes it. It acts only when the
     * session's audio mode is broadcaster, then reapplies mute state.
     */
    private Runnable clientRoleTask = new Runnable() {
        @Override
        public void run() {
            Logger.debug("LiveService", "real setClientRole %d:%s", mSession.getAudioMode(), mSession.getToken());
            if (mSession.getAudioMode() == Constants.CLIENT_ROLE_BROADCASTER) {
                rtcEngine.setClientRole(mSession.getAudioMode());
                resetMuteState();
            }
        }
    };

    private void switchClientRole(boolean broadcaster, String token, boolean force) {

        if (rtcEngine != null) {
            // Same role without force is a no-op.
            if (broadcaster == mSession.isBroadcaster() && !force) {
                Logger.info("LiveService", "setClientRole %b:same role", broadcaster);
                return;
            }
            // The session is updated before the engine, so isBroadcaster and getAudioMode report
            // the requested role even if the engine call fails.
            mSession.setBroadcaster(broadcaster);
            int role = broadcaster ? Constants.CLIENT_ROLE_BROADCASTER : Constants.CLIENT_ROLE_AUDIENCE;
            mSession.setAudioMode(role);
            Logger.debug("LiveService", "setClientRole isBroadcaster:%b", broadcaster);
            rtcEngine.setClientRole(mSession.getAudioMode());
            // Local capture follows the role: audience members send no microphone audio.
            rtcEngine.enableLocalAudio(broadcaster);
        }

    }

    /**
     * Synchronized with destroyRtcEngine so creation and destruction cannot interleave; when an
     * engine already exists the call does nothing.
     */
    public synchronized void initRtcEngine(String appId, boolean debugMode, int profile) throws Exception {
        if (rtcEngine == null) {
            if (TextUtils.isEmpty(appId)) {
                throw new RuntimeException("NEED TO use your App ID, get your own ID at https://dashboard.agora.io/");
            }

            // The event handler receives this instance, which is how join and audio state
            // callbacks reach it.
            rtcEngine = RtcEngine.create(BaseApp.getContext(), appId, new RtcEventHandler(this));
            rtcEngine.setChannelProfile(1);

            // The log path is built from the parent of the SD-card directory plus Logger.logDir
            // and the file name.
            rtcEngine.setLogFile(String.format("%s/%s/%s", PathManager.getInstance().
                    getDir(PathManager.StorageType.SDCard).getParentFile(), Logger.logDir, "/agora-rtc.log"));
            rtcEngine.adjustAudioMixingVolume(100);

            recordVolume = AgoraAudioConfig.getInstance().getRecordingSignal();

            engineHelper = new AudioRouteController(rtcEngine);
            Logger.debug("LiveService", "version:%s configEngine %b %d", RtcVersion.SDK_VERSION, debugMode, profile);
        }
    }

    private synchronized void destroyRtcEngine() {
        Logger.info("LiveService", "destroyRtcEngine");
        if (rtcEngine != null) {
            // RtcEngine.destroy is static and tears down the engine created above; the field is
            // cleared before the helper is released.
            RtcEngine.destroy();
            rtcEngine = null;
            engineHelper.release();
        }
    }

    private void setCodecBitrate() {
        rtcEngine.setParameters("{\"che.audio.codec.bitrate\":128000}");
    }

    private void disableEarMonitor() {
        rtcEngine.enableInEarMonitoring(false);
    }

    @Override
    public void enableNoiseReduce(boolean enable, long uid) {
        // The choice is persisted first, so it still applies at the next doJoinChannel when no
        // engine exists yet.
        PreferenceUtil.getInstance(BaseApp.getContext()).putBoolean("ROOM_ENABLE_NOISE" + uid, enable);
        reapplyAudioSettings();
    }

    @Override
    public void enableMicEnforce(boolean enable) {
        // Stored in the shared AgoraAudioConfig, which doJoinChannel reads on every join.
        AgoraAudioConfig.getInstance().setEnableAgc(enable);
        reapplyAudioSettings();
    }

    @Override
    public void enableEchoRemove(boolean enable) {
        AgoraAudioConfig.getInstance().setEnableAec(enable);
        reapplyAudioSettings();
    }

    private void reapplyAudioSettings(){
        // Without an engine the stored settings wait for the next join.
        if (rtcEngine == null) {
            Logger.error("LiveService", "mRtcEngine == null");
            return;
        }
        // Reapplies noise suppression, echo cancellation and gain control together, so a change to
        // any one of them resends all three.
        applyNoiseSuppression(mUserId);
        setAecEnabled(AgoraAudioConfig.getInstance().isEnableAec());
        setAgcEnabled(AgoraAudioConfig.getInstance().isEnableAgc());
    }
}
