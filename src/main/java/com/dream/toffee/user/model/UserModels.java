/*
 * Groups small value holders and data-free marker classes of the user module as static nested
 * types; none of them has setters.
 */
package com.dream.toffee.user.model;

import com.galdador.xhx.serviceapi.user.UserProfile;

public class UserModels {

    /**
     * Stores the uid alongside the profile, though only the profile has a getter.
     */
    public static class UserEntry {
        private UserProfile userInfo;
        private long uid;

        public UserEntry(long uid, UserProfile userInfo) {
            this.uid = uid;
            this.userInfo = userInfo;
        }

        public UserProfile getUserInfo() {
            return userInfo;
        }
    }

    /**
     * Has getters only; no constructor or setter in this class assigns type, uid or name.
     */
    public static class UserSummary {
        private int type;
        private long uid;
        private String name;

        public long getUid() {
            return uid;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }
    }

    public static class UserFlags {
        private long uid;
        private boolean muted = false;
        private boolean locked = false;

        /**
         * The two-argument form leaves locked at false.
         */
        public UserFlags(long uid, boolean muted) {
            this.uid = uid;
            this.muted = muted;
        }

        public UserFlags(long uid, boolean muted, boolean locked) {
            this.uid = uid;
            this.muted = muted;
            this.locked = locked;
        }

        public long getUid() {
            return uid;
        }

        public boolean getMuted() {
            return muted;
        }

        public boolean getLocked() { return locked; }
    }

    public static class SwitchFlag {
        private boolean enabled = false;

        public SwitchFlag(boolean enabled) {

        }
    }

    /**
     * Holds one boolean given at construction and read back through getEnabled.
     */
    public static class FlagHolder {
        private boolean enabled;

        public FlagHolder(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean getEnabled() {
            return enabled;
        }
    }

    /**
     * This and the classes after it carry no data, so only their type tells them apart.
     */
    public static class EmptyStateA {

    }

    public static class EmptyStateB {

    }

    public static class EmptyStateC {

    }

    public static class AccountBanEvent {

    }

    public static class ShowIdLibraryEvent {

    }

    public static class ClearBanTipEvent {

    }

    public static class ShowNiceIdEvent {

    }

    public static class HeadClickEvent {

    }
}
