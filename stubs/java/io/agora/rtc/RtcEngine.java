// Stand-in for the Agora RTC SDK (io.agora.rtc; native, can't run here): a silent local engine, no sound, no network.
package io.agora.rtc;

import android.content.Context;

/** Keeps the state callers read back; events go to the handler at once, on the caller's thread. */
public class RtcEngine {
    private static RtcEngine instance;
    private final IRtcEngineEventHandler handler;
    private String channel;
    private int role = Constants.CLIENT_ROLE_AUDIENCE;
    private String mixingFile;
    private int mixingPosition;

    private RtcEngine(IRtcEngineEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        instance = new RtcEngine(handler);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static String getSdkVersion() {
        return "3.4.0";
    }

    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        channel = channelName;
        // The callback runs before joinChannel returns and reports the uid as given, 0 included,
        // whereas Agora calls back later from its own thread, with a uid it assigns when 0 is
        // passed.
        handler.onJoinChannelSuccess(channelName, uid, 0);
        return 0;
    }

    /** Reports onLeaveChannel only when a channel was joined. */
    public int leaveChannel() {
        if (channel != null) {
            channel = null;
            handler.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        }
        return 0;
    }

    public int setClientRole(int newRole) {
        int oldRole = role;
        role = newRole;
        if (oldRole != newRole) {
            handler.onClientRoleChanged(oldRole, newRole);
        }
        return 0;
    }

    public int startAudioMixing(String filePath, boolean loopback, boolean replace, int cycle) {
        mixingFile = filePath;
        mixingPosition = 0;
        return 0;
    }

    public int stopAudioMixing() {
        mixingFile = null;
        mixingPosition = 0;
        return 0;
    }

    public int setAudioMixingPosition(int pos) {
        mixingPosition = mixingFile == null ? 0 : pos;
        return 0;
    }

    public int getAudioMixingCurrentPosition() {
        // Stays where startAudioMixing or setAudioMixingPosition left it, since nothing plays,
        // whereas Agora's position advances during playback.
        return mixingPosition;
    }

    /** No file is decoded, so the length is unknown: 0. */
    public int getAudioMixingDuration() {
        return 0;
    }

    public int pauseAudioMixing() {
        return 0;
    }

    public int resumeAudioMixing() {
        return 0;
    }

    public int adjustAudioMixingVolume(int volume) {
        return 0;
    }

    public int adjustRecordingSignalVolume(int volume) {
        return 0;
    }

    public int adjustPlaybackSignalVolume(int volume) {
        return 0;
    }

    public int renewToken(String token) {
        return 0;
    }

    public int setParameters(String parameters) {
        return 0;
    }

    public int setChannelProfile(int profile) {
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        return 0;
    }

    public int setLogFile(String filePath) {
        return 0;
    }

    public int enableAudioVolumeIndication(int interval, int smooth, boolean reportVad) {
        return 0;
    }

    public int enableLocalAudio(boolean enabled) {
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        return 0;
    }

    public int muteRemoteAudioStream(int uid, boolean muted) {
        return 0;
    }

    public int muteAllRemoteAudioStreams(boolean muted) {
        return 0;
    }

    public int setDefaultAudioRoutetoSpeakerphone(boolean defaultToSpeaker) {
        return 0;
    }

    public int setEnableSpeakerphone(boolean enabled) {
        return 0;
    }

    public int enableInEarMonitoring(boolean enabled) {
        return 0;
    }

    public int enableLastmileTest() {
        return 0;
    }

    public int disableLastmileTest() {
        return 0;
    }

    public int setLocalVoicePitch(double pitch) {
        return 0;
    }

    public int setLocalVoiceEqualization(int band, int gain) {
        return 0;
    }

    public int setLocalVoiceReverb(int key, int value) {
        return 0;
    }
}
