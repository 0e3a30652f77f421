/*
 * Defines the contract that each voice engine implements: lifecycle through init and deinit,
 * channel membership and role, mic and volume settings, stream muting, last-mile network tests,
 * voice effects and accompaniment playback. Callers use getSdkType to tell the engines apart.
 */
package com.qualara.lib.liveapi;

import android.os.Handler;

import com.qualara.lib.liveapi.agora.sound.SoundEffect;

import java.util.List;

/**
 * One voice engine (sdk type 1 TMG, 2 Agora): channel, role, mic, streams and accompaniment.
 */
public interface LiveManager {

    int getSdkType();

    void init(long userId);

    void deinit();

    void setHandler(Handler handler);

    void joinChannel();

    void leaveChannel();

    void switchRole(boolean broadcaster);

    boolean isBroadcaster();

    boolean isOW();

    boolean isInitTMGEngine();

    boolean isConnected();

    void onConnectLost();

    void renewToken(String token);

    void enableMic();

    void disableMic();

    void changeAudioProfile(int profile);

    void adjustRecordingSignalVolume(int volume);

    void adjustPlaybackSignalVolume(int volume);

    void adjustAudioMixingVolume(int volume);

    void enableInEarMonitoring(boolean enable);

    void enableNoiseReduce(boolean enable, long mic);

    void enableEchoRemove(boolean enable);

    void enableMicEnforce(boolean enable);

    void muteLocalAudioStream(boolean muted);

    /**
     * The remote user is addressed by a long uid, the same type that RemoteAudioMuteEvent carries.
     */
    void muteRemoteAudioStream(long uid, boolean muted);

    void muteAllRemoteAudioStreams(boolean muted);

    void enableLastmileTest();

    void disableLastmileTest();

    /**
     * Each SoundEffect carries values for both engines, a TMG voice type plus Agora pitch,
     * equalizer and reverb, so one list type serves either implementation.
     */
    List<SoundEffect> getSoundEffectList();

    void setSoundType(SoundEffect soundEffect);

    void startAccompany(String fileName, boolean playback, boolean loopback, int replace);

    void stopAccompany(int count);

    int pauseAccompany();

    int resumeAccompany();

    long getAccompanyFileTotalTimeByMs();

    long getAccompanyFileCurrentPlayedTimeByMs();

    boolean isAccompanyPlayEnd();

    int setAccompanyFileCurrentPlayedTimeByMs(int timeMs);

    int resume();

    int pause();
}
