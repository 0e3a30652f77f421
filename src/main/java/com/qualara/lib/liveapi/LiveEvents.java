/*
 * Value holders posted as events, which subscribers tell apart by class. The marker classes carry
 * no data. The others keep the ids, volumes and flags they are built with and expose them only
 * through getters, so an event cannot change after it is posted.
 */
package com.qualara.lib.liveapi;

/**
 * Events the voice engines post on the EventBus.
 */
public class LiveEvents {

    public static class ChannelJoinEvent {
    }

    public static class JoinFailEvent {
    }

    public static class ChannelLeaveEvent {
    }

    public static class ChannelLeaveSuccessEvent {
    }

    public static class AudioMixingFinishedEvent {
    }

    public static class SwitchToAudienceEvent {
    }

    /** The chosen player left the chair. */
    public static class PlayerLeaveChairEvent {
    }

    /** A user's speaking volume; 0 means silent. */
    public static class AudioVolumeEvent {
        private final long uid;
        private final int volume;

        public AudioVolumeEvent(long uid, int volume) {
            this.uid = uid;
            this.volume = volume;
        }

        public long getUid() {
            return uid;
        }

        /**
         * Returns the same uid field as getUid, so both names always agree.
         */
        public long getUserId() {
            return uid;
        }

        /**
         * A volume of 0 or below counts as silent. For example, volume 35 gives true and volume 0
         * gives false.
         */
        public boolean isSpeaking() {
            return volume > 0;
        }

        /** A user heard speaking is a stream to silence if he holds no chair. */
        public boolean shouldMute() {
            // Returns isSpeaking unchanged, so it is true exactly when volume is above 0. No chair
            // state is read here.
            return isSpeaking();
        }
    }

    public static class UserOfflineEvent {
        /**
         * The uid is an int here, while the other events use a long.
         */
        private final int uid;

        public UserOfflineEvent(int uid) {
            this.uid = uid;
        }

        public int getUid() {
            return uid;
        }
    }

    public static class PlayerSoundEvent {
        /**
         * Neither argument is stored, so subscribers learn only that the event happened.
         */
        public PlayerSoundEvent(long userId, boolean speaking) {
        }
    }

    public static class NetworkQualityEvent {
        /**
         * The delay, loss and weight are not stored, so the event carries nothing beyond its type.
         */
        public NetworkQualityEvent(int delay, double loss, int weight) {
        }
    }

    public static class NetworkDelayEvent {
        private final int delay;

        public NetworkDelayEvent(int delay) {
            this.delay = delay;
        }

        public int getDelay() {
            return delay;
        }
    }

    public static class RemoteAudioMuteEvent {
        private final long uid;
        private final boolean muted;

        public RemoteAudioMuteEvent(long uid, boolean muted) {
            this.uid = uid;
            this.muted = muted;
        }

        public long getUid() {
            return uid;
        }

        public boolean isMuted() {
            return muted;
        }
    }

    /**
     * Has the same shape as RemoteAudioMuteEvent, but its id is read through getUserId instead of
     * getUid.
     */
    public static class RemoteMuteEvent {
        private final long userId;
        private final boolean muted;

        public RemoteMuteEvent(long userId, boolean muted) {
            this.userId = userId;
            this.muted = muted;
        }

        public long getUserId() {
            return userId;
        }

        public boolean isMuted() {
            return muted;
        }
    }
}
