package com.qualara.lib.liveimpl;

import com.qualara.lib.liveapi.LiveApi.JoinCallback;
import com.qualara.lib.liveapi.RoomPresenter;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the state of one live-audio channel session in a single inner SessionState object, and the
 * getters and setters forward to its fields. resetState swaps in a fresh SessionState, so every
 * field returns to its declared default in one step, for example audioProfile back to 1 and
 * recordingSignal back to 100. Per-user remote mutes live in a concurrent map that keeps only
 * muted users, and turning off mute-all empties it.
 */
public class LiveSession implements RoomPresenter {
    /**
     * Replaced, not mutated, on reset, so code that kept the map from getRemoteMuteMap still holds
     * the old map after a reset.
     */
    private SessionState mState;

    public LiveSession() {
        // The constructor creates the first state, so mState is set before any accessor can run.
        resetState();
    }

    public void setVolumeLevel(int repVolume) {
        mState.volumeLevel = repVolume;
    }

    /**
     * Non-static inner class. Fields without initialisers default to 0, false or null, so appId,
     * token and extraInfo are null until set, while channelName starts empty.
     */
    private class SessionState {
        private long uid;
        private String channelName = "";
        private boolean broadcaster = false;
        private boolean owner = false;
        private boolean micEnabled = false;
        private boolean localAudioMuted = false;
        private boolean allRemoteMuted = false;
        private boolean accompanying = false;
        private JoinCallback joinCallback;
        private int audioProfile = 1;
        private Map<Long, Boolean> remoteMuteMap = new ConcurrentHashMap<>();
        private boolean joined = false;
        private boolean inEarMonitoring = false;
        private int recordingSignal = 100;
        private int audioMode;
        private int volumeLevel;
        private String appId;
        private String token;
        private String extraInfo;
    }

    public void resetState() {
        mState = new SessionState();
    }


    public long getUid() {
        return mState.uid;
    }

    public void setUid(long uid) {
        mState.uid = uid;
    }

    public String getChannelName() {
        return mState.channelName;
    }

    public void setChannelName(String channelName) {
        mState.channelName = channelName;
    }

    public boolean isBroadcaster() {
        return mState.broadcaster;
    }

    public void setBroadcaster(boolean broadcaster) {
        mState.broadcaster = broadcaster;
    }

    /**
     * Only true entries are stored, because unmuting removes the uid; a uid absent from the map is
     * not muted. For example, muting 7 and then unmuting 7 leaves the map without key 7.
     */
    public void setRemoteMute(long uid, boolean muted) {
        if (muted) {
            mState.remoteMuteMap.put(uid, muted);
        } else {
            mState.remoteMuteMap.remove(uid);
        }
    }

    public JoinCallback getJoinCallback() {
        return mState.joinCallback;
    }

    public void setJoinCallback(JoinCallback joinCallback) {
        mState.joinCallback = joinCallback;
    }

    public boolean isJoined() {
        return mState.joined;
    }

    public void setJoined(boolean joined) {
        mState.joined = joined;
    }

    public int getAudioMode() {
        return mState.audioMode;
    }

    public void setAudioMode(int audioMode) {
        mState.audioMode = audioMode;
    }

    public String getAppId() {
        return mState.appId;
    }

    public void setAppId(String appId) {
        mState.appId = appId;
    }

    public String getToken() {
        return mState.token;
    }

    public void setToken(String token) {
        mState.token = token;
    }

    public String getExtraInfo() {
        return mState.extraInfo;
    }

    public boolean isOwner() {
        return mState.owner;
    }

    public boolean isMicEnabled() {
        return mState.micEnabled;
    }

    public void setMicEnabled(boolean micEnabled) {
        mState.micEnabled = micEnabled;
    }

    public boolean isLocalAudioMuted() {
        return mState.localAudioMuted;
    }

    public void setLocalAudioMuted(boolean localAudioMuted) {
        mState.localAudioMuted = localAudioMuted;
    }

    public boolean isAllRemoteMuted() {
        return mState.allRemoteMuted;
    }

    public void setAllRemoteMuted(boolean allRemoteMuted) {
        mState.allRemoteMuted = allRemoteMuted;
        // Only clearing mute-all empties the per-user map; setting it true leaves existing entries
        // in place.
        if (!allRemoteMuted) {
            mState.remoteMuteMap.clear();
        }
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter the session directly.
     */
    public Map<Long, Boolean> getRemoteMuteMap() {
        return mState.remoteMuteMap;
    }

    public int getAudioProfile() {
        return mState.audioProfile;
    }

    public void setAudioProfile(int audioProfile) {
        mState.audioProfile = audioProfile;
    }

    public void setAccompanying(boolean accompanying) {
        mState.accompanying = accompanying;
    }

    public void setInEarMonitoring(boolean inEarMonitoring) {
        mState.inEarMonitoring = inEarMonitoring;
    }

    public void setRecordingSignal(int recordingSignal) {
        mState.recordingSignal = recordingSignal;
    }
}
