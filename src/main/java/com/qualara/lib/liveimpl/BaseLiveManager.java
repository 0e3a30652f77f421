/*
 * Gives live-audio managers a shared base that records each requested change in a shared
 * LiveSession and announces channel join and leave on the event bus; engine-specific subclasses
 * supply the real audio calls. The session passed to the constructor is the state that other code
 * reads back: isConnected reports its joined flag and isBroadcaster its broadcaster flag. A
 * Handler is created at construction on the constructing thread's looper, can be replaced through
 * setHandler, and is exposed for subclasses. Sound-effect lists are parsed once from an asset JSON
 * file and cached per instance.
 */
package com.qualara.lib.liveimpl;

import android.os.Handler;

import com.qualara.lib.liveapi.LiveEvents;
import com.qualara.lib.liveapi.LiveHelper;
import com.qualara.lib.liveapi.LiveManager;
import com.qualara.lib.liveapi.agora.sound.SoundEffect;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.ConfigUtil;
import com.dalvenix.core.util.JsonUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseLiveManager implements LiveManager {
    private static LiveHelper sHelper = new LiveHelper();
    private static List<Object> sPendingEvents = new ArrayList<>();

    protected LiveSession mSession;
    protected long mUserId;
    protected Handler mHandler = new Handler();
    private int mSdkType;
    /**
     * Cache filled by loadSoundEffects; once it holds any entry, later calls return it unchanged,
     * even for a different file name.
     */
    List<SoundEffect> mSoundEffects = new ArrayList<>();

    @Override
    public int getSdkType() {
        return mSdkType;
    }

    public BaseLiveManager(LiveSession session, int sdkType) {
        mSession = session;
        mSdkType = sdkType;
    }

    @Override
    public void init(long userId) {
        mUserId = userId;
    }

    @Override
    public void deinit() {

    }

    public Handler getHandler() {
        return mHandler;
    }

    @Override
    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    @Override
    public void joinChannel() {
        // Only the event is posted here; the session's joined flag is not changed.
        EventBus.post(new LiveEvents.ChannelJoinEvent());
    }

    @Override
    public void leaveChannel() {
        EventBus.post(new LiveEvents.ChannelLeaveEvent());
    }

    public void onLeaveChannelSuccess() {
        Logger.info("LiveService", "onLeaveChannelSuccess");
        // Joined is cleared before the event is posted, so listeners of the success event see
        // isConnected return false.
        mSession.setJoined(false);
        EventBus.post(new LiveEvents.ChannelLeaveSuccessEvent());
    }

    @Override
    public void switchRole(boolean broadcaster) {
        Logger.debug("LiveService", "switchRole %b", broadcaster);
        mSession.setBroadcaster(broadcaster);
    }

    @Override
    public void renewToken(String token) {
        Logger.info("LiveService", "renewToken");
        mSession.setToken(token);
    }

    @Override
    public void onConnectLost() {
        Logger.info("LiveService", "onConnectLost");
        // Marks the session as not joined without posting any leave event, unlike
        // onLeaveChannelSuccess.
        mSession.setJoined(false);
    }

    @Override
    public void enableInEarMonitoring(boolean enable) {
        Logger.debug("LiveService", "enableInEarMonitoring: enabled %b", enable);
        mSession.setInEarMonitoring(enable);
    }

    @Override
    public void startAccompany(String fileName, boolean playback, boolean loopback, int replace) {
        Logger.debug("LiveService", "startAccompany path: %s, loopback: %b, replace: %b, cycle: %d", fileName, playback,
                loopback, replace);
        // Only the session flag changes here; the file and options are logged, not played.
        mSession.setAccompanying(true);
    }

    @Override
    public void stopAccompany(int count) {
        Logger.debug("LiveService", "stopAccompany currentTimeMs: %d", count);
        mSession.setAccompanying(false);
    }

    @Override
    public int pauseAccompany() {
        Logger.info("LiveService", "pauseAccompany");
        // Returns 0 without touching session state; apart from logging, the base treats pausing
        // and resuming accompaniment as no-ops.
        return 0;
    }

    @Override
    public int resumeAccompany() {
        Logger.info("LiveService", "resumeAccompany");
        return 0;
    }

    @Override
    public void adjustPlaybackSignalVolume(int volume) {
        Logger.debug("LiveService", "adjustPlaybackSignalVolume volume: %d", volume);
    }

    @Override
    public boolean isBroadcaster() {
        return mSession.isBroadcaster();
    }

    @Override
    public boolean isOW() {
        return mSession.isOwner();
    }

    @Override
    public void enableMic() {
        Logger.info("LiveService", "enableMic");
        mSession.setMicEnabled(true);
    }

    @Override
    public void adjustAudioMixingVolume(int volume) {
        Logger.debug("LiveService", "adjustAudioMixingVolume volume: %d", volume);
    }

    @Override
    public void disableMic() {
        Logger.info("LiveService", "disableMic");
        mSession.setMicEnabled(false);
    }

    @Override
    public boolean isConnected() {
        return mSession.isJoined();
    }

    @Override
    public void changeAudioProfile(int audioProfile) {
        Logger.debug("LiveService", "changeAudioProfile %d", audioProfile);
        mSession.setAudioProfile(audioProfile);
    }

    @Override
    public void adjustRecordingSignalVolume(int volume) {
        // Stores the volume unvalidated; the session default is 100.
        mSession.setRecordingSignal(volume);
    }

    @Override
    public void muteLocalAudioStream(boolean muted) {
        Logger.debug("LiveService", "muteLocalAudioStream %b", muted);
        mSession.setLocalAudioMuted(muted);
    }

    @Override
    public void muteAllRemoteAudioStreams(boolean muted) {
        Logger.debug("LiveService", "muteAllRemoteAudioStreams %b", muted);
        mSession.setAllRemoteMuted(muted);
    }

    @Override
    public void muteRemoteAudioStream(long uid, boolean muted) {
        Logger.debug("LiveService", "muteRemoteAudioStream %d %b", uid, muted);
        // A true flag adds the uid to the session's remote-mute map and false removes it, as
        // LiveSession.setRemoteMute does.
        mSession.setRemoteMute(uid, muted);
    }

    /**
     * Reads the named asset as text and, if the cache is empty, parses it as a JSON list of
     * SoundEffect and adds the entries. On a parse failure the error is printed and reported
     * through the event bus, and the cache is returned as it stands, possibly empty. Callers
     * therefore always get this same list object.
     */
    public List<SoundEffect> loadSoundEffects(String fileName) {

        String soundJson = ConfigUtil.readAssetFile(BaseApp.gContext, fileName);
        Logger.debug("LiveService", "readAssetsFileToList soundJson: %s ", soundJson);
        try {
            if (mSoundEffects.size() == 0) {
                mSoundEffects.clear();
                mSoundEffects.addAll(JsonUtil.parseList(soundJson, SoundEffect.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventBus.reportError(e, "readAssetsFileToList json parse to list error");
        }
        return mSoundEffects;
    }

    @Override
    public int resume() {
        Logger.info("LiveService", "resume");
        return 0;
    }

    @Override
    public int pause() {
        Logger.info("LiveService", "pause");
        return 0;
    }
}
