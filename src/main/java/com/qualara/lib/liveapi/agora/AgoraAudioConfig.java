/*
 * Reads audio-engine settings from the app's key-value store, and each getter supplies a built-in
 * default when no value is stored. Instances come from a lazily created holder singleton. Every
 * call opens the store through AppConfig.context, so that context must be set before any getter
 * runs. The two setters, for gain control and echo cancellation, write the flag back and return
 * the value they were given, so a caller can store a flag and use it in one expression.
 */
package com.qualara.lib.liveapi.agora;

import com.dalvenix.core.AppConfig;
import com.dalvenix.core.util.KeyValueStore;

public class AgoraAudioConfig {

    private AgoraAudioConfig() {
    }

    public static AgoraAudioConfig getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only on the first getInstance call, so the JVM's class
     * initialisation creates the single instance lazily and thread-safely.
     */
    private static class InstanceHolder {
        private static final AgoraAudioConfig INSTANCE = new AgoraAudioConfig();
    }


    //=============音频编码配置 //int
    public int getAudioProfile() {
        return KeyValueStore.of(AppConfig.context).get("AGORA_AUDIO_PROFILE", 4);
    }

    //=============音频场景 //int
    public int getAudioScenario() {
        return KeyValueStore.of(AppConfig.context).get("AGORA_AUDIO_SCENARIO", 3);
    }

    //=============是否开启自动增益 //bool
    public boolean setEnableAgc(boolean mic) {
        KeyValueStore.of(AppConfig.context).put("AGORA_ENABLE_AGC", mic);
        return mic;
    }

    public boolean isEnableAgc() {
        return KeyValueStore.of(AppConfig.context).get("AGORA_ENABLE_AGC", true);
    }

    //=============麦音调节 //int
    public int getRecordingSignal() {
        return KeyValueStore.of(AppConfig.context).get("AGORA_RECORDING_SIGNAL", 100);
    }

    //=============开启本地PCM dump //bool
    public boolean isEnablePcmDump() {
        return KeyValueStore.of(AppConfig.context).get("AGORA_ENABLE_PCM_DUMP", false);
    }

    //=============是否开启回音消除 //bool
    public boolean setEnableAec(boolean enable) {
        KeyValueStore.of(AppConfig.context).put("AGORA_ENABLE_AEC", enable);
        return enable;
    }

    public boolean isEnableAec() {
        return KeyValueStore.of(AppConfig.context).get("AGORA_ENABLE_AEC", true);
    }

    //=============音量回调间隔 //int
    public int getVolumeInterval() {
        return KeyValueStore.of(AppConfig.context).get("KEY_AUDIO_VOLUME_INTERVAL", 500);
    }


    //=============音量提示配置 //int
    public int getVolumeIndication() {
        return KeyValueStore.of(AppConfig.context).get("KEY_AUDIO_VOLUME_INDICATION", 9);
    }

    //=============音量上报是否开启vad //bool
    public boolean isVolumeReportVad() {
        return KeyValueStore.of(AppConfig.context).get("KEY_AUDIO_VOLUME_REPORT_VAD", false);
    }
}
