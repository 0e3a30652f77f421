/*
 * Tracks the music and voice-call stream volumes through AudioManager and forwards volume-change
 * broadcasts to one VolumeListener. getInstance builds a single process-wide manager on the
 * application context. registerReceiver has to be called before any callback can arrive, and
 * unregisterReceiver detaches the receiver and drops the listener. On each broadcast the receiver
 * reads the stream type from an extra and then queries AudioManager again for the current level,
 * rather than taking a level from the intent.
 */
package com.galdador.xhx.service.room.volume;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;

import com.dalvenix.core.log.Logger;

import java.lang.ref.WeakReference;

public class VolumeManager {

    private static final String TAG = "VolumeManager";
    private static final String VOLUME_CHANGED_ACTION = "android.media.VOLUME_CHANGED_ACTION";
    private static final String EXTRA_VOLUME_STREAM_TYPE = "android.media.EXTRA_VOLUME_STREAM_TYPE";

    private VolumeListener listener;
    /**
     * Static and assigned in the constructor; both getters return -1 while it is null.
     */
    private static AudioManager audioManager;

    private Context context;
    private VolumeReceiver receiver;
    private boolean registered = false;
    /**
     * volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    private static volatile VolumeManager instance;

    private VolumeManager(Context context) {
        // Only the application context is kept, so the long-lived singleton does not hold a
        // shorter-lived context such as an Activity.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Only the first caller's application context is kept. Later calls get the same instance whatever context
     * they pass.
     */
    public static VolumeManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VolumeManager.class) {
                if (instance == null) {
                    instance = new VolumeManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 获取多媒体音量
     */
    public int getMusicVolume() {
        // Returns -1 when there is no AudioManager, otherwise the device's current index for the
        // music stream.
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) : -1;
    }

    /**
     * 获取通话时音量
     */
    public int getVoiceCallVolume() {
        return audioManager != null ? audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL) : -1;
    }

    private class VolumeReceiver extends BroadcastReceiver {
        /**
         * Held weakly; once the manager has been collected, broadcasts are only logged.
         */
        private WeakReference<VolumeManager> managerRef;

        public VolumeReceiver(VolumeManager manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info(TAG, "onReceive: action = " + intent.getAction());
            // A missing extra defaults to -1, which matches none of the stream constants, so such
            // broadcasts fall through every branch.
            if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_MUSIC) {
                VolumeManager manager = managerRef.get();
                if (manager != null) {
                    VolumeListener listener = manager.getListener();
                    if (listener != null) {
                        listener.onMusicVolumeChanged(manager.getMusicVolume());
                    }
                }
            } else if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_VOICE_CALL) {
                VolumeManager manager = managerRef.get();
                if (manager != null) {
                    VolumeListener listener = manager.getListener();
                    if (listener != null) {
                        listener.onVoiceCallVolumeChanged(manager.getVoiceCallVolume());
                    }
                }
            } else if (VOLUME_CHANGED_ACTION.equals(intent.getAction()) && intent.getIntExtra(EXTRA_VOLUME_STREAM_TYPE, -1) == AudioManager.STREAM_DTMF) {
                VolumeManager manager = managerRef.get();
                if (manager != null) {
                    VolumeListener listener = manager.getListener();
                    if (listener != null) {
                        // A DTMF change reports both levels: the voice-call volume first, then the
                        // music volume.
                        listener.onVolumeChanged(manager.getVoiceCallVolume(), manager.getMusicVolume());
                    }
                }
            }
        }
    }

    public VolumeListener getListener() {
        return listener;
    }

    public void setListener(VolumeListener listener) {
        this.listener = listener;
    }

    /**
     * 注册广播监听
     */
    public void registerReceiver() {
        Logger.debug(TAG, "registerReceiver mRegistered: %b", registered);
        // The flag makes repeated calls no-ops until unregisterReceiver succeeds.
        if (!registered) {
            receiver = new VolumeReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(VOLUME_CHANGED_ACTION);
            intentFilter.addAction(EXTRA_VOLUME_STREAM_TYPE);
            context.registerReceiver(receiver, intentFilter);
            registered = true;
        }
    }

    /**
     * 解除广播
     */
    public void unregisterReceiver() {
        Logger.debug(TAG, "unregisterReceiver mRegistered: %b", registered);
        if (registered) {
            try {
                context.unregisterReceiver(receiver);
                // The listener and flags are cleared only after a successful unregister; if it
                // throws, registered stays true and a later call tries again.
                listener = null;
                receiver = null;
                registered = false;
            } catch (Exception e) {
                e.printStackTrace();
                Logger.warn(TAG, "unregisterReceiver exception %s", e.getMessage());
            }
        }
    }

    /**
     * 音量变化回调
     */
    public interface VolumeListener {
        /**
         * Each callback gets the level read after the change, not a value carried by the
         * broadcast.
         */
        void onMusicVolumeChanged(int volume);

        void onVoiceCallVolumeChanged(int volume);

        void onVolumeChanged(int volume, int musicVolume);
    }

}
