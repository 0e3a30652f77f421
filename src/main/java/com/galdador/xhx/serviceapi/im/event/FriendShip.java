/*
 * Groups the friendship controller's events as subclasses of ImEvents classes, so that one object
 * is also an instance of the ImEvents type a screen handles. Most are thin wrappers whose
 * constructors pass their values to the parent. The list-change events keep a private type with no
 * getter, so handlers learn only that a list changed, not which change. FriendShipTypeEvent and
 * SearchFriendFailEvent extend nothing and match only their own class.
 */
package com.galdador.xhx.serviceapi.im.event;

import com.galdador.xhx.serviceapi.im.bean.GreetContentListBean;

import java.util.List;

import app.proto2.ProtoMessages3;

/**
 * Events of the friendship controller. Each one that a screen reads extends the ImEvents class
 * the screen subscribes to; type is the list change (1 added, 2 removed, 3 blocked, 4 unblocked).
 */
public class FriendShip {

    public static class FriendListChangeEvent extends ImEvents.FriendChangeEvent {
        /**
         * Private with no getter, so the 1–4 code stays inside the object.
         */
        private final int type;

        /**
         * The no-argument form stores 0, which is none of the listed change codes.
         */
        public FriendListChangeEvent() { this(0); }

        public FriendListChangeEvent(int type) { this.type = type; }
    }

    public static class FocusListChangeEvent extends ImEvents.FollowStateChangeEvent {
        private final int type;

        public FocusListChangeEvent() { this(0); }

        public FocusListChangeEvent(int type) { this.type = type; }
    }

    public static class BlackListChangeEvent extends ImEvents.BlackChangeEvent {
        private final int type;

        public BlackListChangeEvent() { this(0); }

        public BlackListChangeEvent(int type) { this.type = type; }
    }

    public static class FriendRoomChangeEvent extends ImEvents.FriendStateChangeEvent {}

    public static class FollowChangeEvent extends ImEvents.FriendRefreshEvent {}

    /**
     * Extends no ImEvents class, so only handlers of this exact class take it.
     */
    public static class FriendShipTypeEvent {
        private final int type;

        public FriendShipTypeEvent(int type) { this.type = type; }
    }

    public static class FriendRspEvent extends ImEvents.FriendRspEvent {
        public FriendRspEvent(long friendId, String name) { super(friendId, name); }
    }

    /**
     * Its parent is ImEvents.FollowRspEvent, not ImEvents.FollowResultEvent, so a handler of the
     * code-and-message event of the same name does not get this one.
     */
    public static class FollowResultEvent extends ImEvents.FollowRspEvent {
        /**
         * name has no getter; handlers read only the follow flag and target id from the parent.
         */
        private final String name;

        public FollowResultEvent(boolean follow, long targetId, String name) {
            super(follow, targetId);
            this.name = name;
        }
    }

    public static class BlockResultEvent extends ImEvents.BlockRspEvent {
        public BlockResultEvent(boolean blocked) { super(blocked); }
    }

    public static class FriendNameChangeEvent extends ImEvents.FriendNameChangeEvent {
        public FriendNameChangeEvent(boolean response, String name, long friendId) { super(response, name, friendId); }
    }

    public static class FansListEvent extends ImEvents.FansResultEvent {
        public FansListEvent(ProtoMessages3.FriendListPage res) { super(res); }
    }

    public static class FansListFailEvent extends ImEvents.FansFailedEvent {}

    public static class SearchFriendEvent extends ImEvents.SearchResultEvent {
        public SearchFriendEvent(List<ProtoMessages3.SearchResultPage> list, int type) { super(list, type); }
    }

    /**
     * Unlike FansListFailEvent, this extends nothing.
     */
    public static class SearchFriendFailEvent {}

    public static class GreetContentListEvent extends ImEvents.GreetContentEvent {
        public GreetContentListEvent(GreetContentListBean bean) { super(bean); }
    }

    public static class PlayerListPushEvent extends ImEvents.GreetReceivedEvent {
        /**
         * expireTime is passed on unchanged; its unit is not set here.
         */
        public PlayerListPushEvent(List<ProtoMessages3.PlayerProfile> players, int expireTime) { super(players, expireTime); }
    }
}
