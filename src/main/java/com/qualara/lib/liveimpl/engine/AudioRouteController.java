/*
 * Keeps the RTC engine's speakerphone flag matched to the device's current audio output each time
 * any activity of the app resumes, but only while a channel is joined. The constructor hooks
 * application-wide lifecycle callbacks and an event bus subscription, and release removes both, so
 * each controller needs one release call. Join and leave events arrive on a background thread and
 * set a flag that the main-thread resume callback reads.
 */
package com.qualara.lib.liveimpl.engine;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;

import com.qualara.lib.liveapi.LiveEvents;
import com.dalvenix.core.AppConfig;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;

import io.agora.rtc.RtcEngine;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AudioRouteController {
    /**
     * Volatile because it is written from event bus background threads and read on the main thread
     * in the resume callback; it starts false, so resumes before any join event change nothing.
     */
    private volatile boolean joined = false;

    private RtcEngine rtcEngine;

    private Application.ActivityLifecycleCallbacks lifecycleCallbacks = new Application
            .ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {

            updateAudioRoute();
        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    };

    public AudioRouteController(RtcEngine rtcEngine) {
        this.rtcEngine = rtcEngine;
        BaseApp.getContext().registerActivityLifecycleCallbacks(lifecycleCallbacks);
        EventBus.register(this);
    }

    public void release() {
        EventBus.unregister(this);
        BaseApp.getContext().unregisterActivityLifecycleCallbacks(lifecycleCallbacks);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onJoinChannel(LiveEvents.ChannelJoinEvent event) {
        joined = true;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onLeaveChannel(LiveEvents.ChannelLeaveEvent event) {
        joined = false;
    }

    private void updateAudioRoute() {
        if (!joined) {
            return;
        }
        AudioManager audioManager = getAudioManager();
        if (audioManager == null) {
            return;
        }
        boolean useSpeakerphone = true;

        // Checks run in priority order: an already-on speakerphone wins, then Bluetooth SCO or
        // A2DP, then a wired headset; with none of these the earpiece branch still enables the
        // speakerphone, so only a headset route turns it off.
        if (audioManager.isSpeakerphoneOn()) {
            useSpeakerphone = true;
            Logger.info("AudioRouteUtils", "AUDIO_ROUTE_SPEAKERPHONE");
        } else if (audioManager.isBluetoothScoOn() || audioManager.isBluetoothA2dpOn()) {
            useSpeakerphone = false;
            Logger.info("AudioRouteUtils", "AUDIO_ROUTE_HEADSETBLUETOOTH");
        } else if (audioManager.isWiredHeadsetOn()) {
            useSpeakerphone = false;
            Logger.info("AudioRouteUtils", "AUDIO_ROUTE_HEADSET");
        } else {
            Logger.info("AudioRouteUtils", "AUDIO_ROUTE_EARPIECE");
            useSpeakerphone = true;
        }

        if (useSpeakerphone) {
            rtcEngine.setEnableSpeakerphone(true);
        } else {
            rtcEngine.setEnableSpeakerphone(false);
        }
    }

    private AudioManager getAudioManager() {

        // Uses AppConfig.context rather than the BaseApp context used for registration; if it is
        // still null the route is left unchanged.
        Context context = AppConfig.context;
        if (context == null) {
            return null;
        }

        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }
}
