/*
 * Groups small nested event types: empty markers, a holder for a possibly null UserProfile, and an
 * event carrying a room id with a force flag.
 */
package com.dream.toffee.room.entry;

import android.support.annotation.Nullable;

import com.galdador.xhx.serviceapi.user.UserProfile;

public class RoomEnterTypes {

    public static class RoomEntryMarker {
    }

    public static class UserHolder {
        private UserProfile user;

        /**
         * The user may be null. The no-argument constructor also leaves it null, so callers of
         * getUser must handle null.
         */
        public UserHolder(@Nullable UserProfile user) {
            this.user = user;
        }

        public UserHolder() {
        }

        public UserProfile getUser() {
            return user;
        }
    }

    /**
     * Carries a room id and whether the entry is forced.
     */
    public static class RoomEnterEvent {
        private long roomId;
        /**
         * The false default is always replaced, because the only constructor assigns forceEnter.
         */
        private boolean forceEnter = false;

        public RoomEnterEvent(long roomId, boolean forceEnter) {
            this.roomId = roomId;
            this.forceEnter = forceEnter;
        }

        public long getRoomId() {
            return roomId;
        }

        public boolean isForceEnter() {
            return forceEnter;
        }
    }

    public static class GreetMarker {
    }

    public static class JumpRoomMarker {
    }
}
