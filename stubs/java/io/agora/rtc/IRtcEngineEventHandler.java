// Stand-in for the Agora RTC SDK (io.agora.rtc; native, can't run here): the engine's callbacks, all no-ops here.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
    /**
     * Carries no fields in this stub, unlike Agora's RtcStats, which reports figures such as the
     * call's duration and byte counts.
     */
    public static class RtcStats {
    }

    public static class AudioVolumeInfo {
        public int uid;
        public int volume;
    }

    public static class LocalVideoStats {
        public int sentBitrate;
        public int sentFrameRate;
    }

    /**
     * Empty here, unlike Agora's RemoteVideoStats, which carries the remote user's uid and figures
     * such as frame size and bitrate.
     */
    public static class RemoteVideoStats {
    }

    public static class LocalAudioStats {
        public int numChannels;
        public int sentSampleRate;
        public int sentBitrate;
    }

    public static class RemoteAudioStats {
        public int uid;
        public int quality;
        public int networkTransportDelay;
        public int jitterBufferDelay;
        public int audioLossRate;
        public int numChannels;
        public int receivedSampleRate;
        public int receivedBitrate;
        public int totalFrozenTime;
        public int frozenRate;
        public int totalActiveTime;
    }

    public void onTokenPrivilegeWillExpire(String token) {
    }

    public void onRequestToken() {
    }

    public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
    }

    public void onFirstLocalVideoFrame(int width, int height, int elapsed) {
    }

    public void onUserJoined(int uid, int elapsed) {
    }

    public void onUserOffline(int uid, int reason) {
    }

    public void onUserMuteVideo(int uid, boolean muted) {
    }

    public void onUserMuteAudio(int uid, boolean muted) {
    }

    public void onUserEnableVideo(int uid, boolean enabled) {
    }

    public void onRtcStats(RtcStats stats) {
    }

    public void onLeaveChannel(RtcStats stats) {
    }

    public void onConnectionLost() {
    }

    public void onConnectionInterrupted() {
    }

    public void onLastmileQuality(int quality) {
    }

    public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onMicrophoneEnabled(boolean enabled) {
    }

    public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
    }

    public void onMediaEngineLoadSuccess() {
    }

    public void onAudioMixingFinished() {
    }

    public void onAudioVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {
    }

    public void onLocalVideoStats(LocalVideoStats stats) {
    }

    public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
    }

    public void onAudioQuality(int uid, int quality, short delay, short lost) {
    }

    public void onRemoteVideoStats(RemoteVideoStats stats) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }

    public void onClientRoleChanged(int oldRole, int newRole) {
    }

    public void onAudioRouteChanged(int routing) {
    }

    public void onLocalAudioStats(LocalAudioStats stats) {
    }

    public void onRemoteAudioStats(RemoteAudioStats stats) {
    }
}
