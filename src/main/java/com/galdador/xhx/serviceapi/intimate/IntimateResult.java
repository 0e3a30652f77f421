/*
 * Holds the intimate service's events. IntimateCancel is the base for the flag-and-message
 * results: IntimateFailure, IntimateSlotAdded, IntimateCount and IntimateFriends are all
 * IntimateCancel instances. IntimateInfo is the parent of IntimateSummary, which
 * IntimateEvents.FriendSummary extends in turn. The other classes each wrap one proto or gift
 * object, or carry no data at all. Every field is final and set once in a constructor.
 */
package com.galdador.xhx.serviceapi.intimate;

import com.galdador.xhx.serviceapi.gift.data.GiftAnimBean;

import java.util.List;

import app.proto2.ProtoMessages3;
import app.proto2.RoomProtos2;

/**
 * Results and pushes of the intimate service, posted on the EventBus.
 */
public class IntimateResult {

    /** A request's outcome: success flag and the message to show. */
    public static class IntimateCancel {
        private final boolean success;
        private final String message;

        public IntimateCancel(boolean success, String message) {
            this.success = success;
            this.message = message;
        }

        public boolean isSuccess() { return success; }

        public String getMessage() { return message; }
    }

    /**
     * Carries its own success flag; the class alone does not mean false.
     */
    public static class IntimateFailure extends IntimateCancel {
        public IntimateFailure(boolean success, String message) { super(success, message); }
    }

    public static class IntimateSlotAdded extends IntimateCancel {
        public IntimateSlotAdded(boolean success, String message) { super(success, message); }
    }

    /** Outcome of an application; count is the error code (0 on success). */
    public static class IntimateCount extends IntimateCancel {
        private final int count;

        /**
         * The short form stores count 0, the success code.
         */
        public IntimateCount(boolean success, String message) { this(success, message, 0); }

        public IntimateCount(boolean success, String message, int count) {
            super(success, message);
            this.count = count;
        }

        public int getCount() { return count; }
    }

    public static class IntimateFriends extends IntimateCancel {
        private final long friendId;
        private final List<ProtoMessages3.FriendInfo> friendList;
        /**
         * emptySlot has no getter here.
         */
        private final int emptySlot;

        /**
         * The short form leaves friendId 0 and friendList null, so handlers must check
         * getFriendList for null.
         */
        public IntimateFriends(boolean success, String message) { this(success, message, 0, null, 0); }

        public IntimateFriends(boolean success, String message, long friendId,
                               List<ProtoMessages3.FriendInfo> friendList, int emptySlot) {
            super(success, message);
            this.friendId = friendId;
            this.friendList = friendList;
            this.emptySlot = emptySlot;
        }

        public long getFriendId() { return friendId; }

        public List<ProtoMessages3.FriendInfo> getFriendList() { return friendList; }
    }

    public static class IntimateReward {
        private final boolean success;
        /**
         * success and page have no getters; only items can be read.
         */
        private final int page;
        private final List<ProtoMessages3.FriendApply> items;

        public IntimateReward(boolean success, int page, List<ProtoMessages3.FriendApply> items) {
            this.success = success;
            this.page = page;
            this.items = items;
        }

        public List<ProtoMessages3.FriendApply> getItems() { return items; }
    }

    /** A title change: the friend, the new title and the result code (0 on success). */
    public static class IntimateInfo {
        /**
         * The values are kept in constructor order as userId, nickname and level, so the new title
         * is read through getNickname and the result code through getLevel.
         */
        private final long userId;
        private final String nickname;
        private final int level;

        public IntimateInfo(long userId, String nickname, int level) {
            this.userId = userId;
            this.nickname = nickname;
            this.level = level;
        }

        public long getUserId() { return userId; }

        public String getNickname() { return nickname; }

        public int getLevel() { return level; }
    }

    /**
     * A pass-through subclass, so its objects, and those of IntimateEvents.FriendSummary, are
     * IntimateInfo instances.
     */
    public static class IntimateSummary extends IntimateInfo {
        public IntimateSummary(long userId, String nickname, int level) { super(userId, nickname, level); }
    }

    /** A friend's card asked for at a position on the screen (score is the y, level the x). */
    public static class IntimateDetail {
        private final long userId;
        private final String nickname;
        /**
         * A card requested at x 120 and y 300 arrives as level 120 and score 300.
         */
        private final int level;
        private final int score;
        private final int rank;

        public IntimateDetail(long userId, String nickname, int level, int score, int rank) {
            this.userId = userId;
            this.nickname = nickname;
            this.level = level;
            this.score = score;
            this.rank = rank;
        }

        public long getUserId() { return userId; }

        public String getNickname() { return nickname; }

        public int getLevel() { return level; }

        public int getScore() { return score; }

        public int getRank() { return rank; }
    }

    /**
     * The title config, given as minimum level, gold cost and longest title; its readers (IntimateFriendsPresenter) take the
     * minimum level as intimacy, the cost as days and the longest title as giftCount.
     */
    public static class IntimateStats {
        private final int giftCount;
        private final int days;
        private final int intimacy;

        /**
         * Arguments come in the order intimacy, days, giftCount. For a config with minimum level
         * 10, cost 500 and longest title 8, new IntimateStats(10, 500, 8) gives getIntimacy 10,
         * getDays 500 and getGiftCount 8.
         */
        public IntimateStats(int intimacy, int days, int giftCount) {
            this.giftCount = giftCount;
            this.days = days;
            this.intimacy = intimacy;
        }

        public int getGiftCount() { return giftCount; }

        public int getDays() { return days; }

        public int getIntimacy() { return intimacy; }
    }

    public static class IntimateGift {
        private final GiftAnimBean anim;

        public IntimateGift(GiftAnimBean anim) { this.anim = anim; }

        public GiftAnimBean getAnim() { return anim; }
    }

    public static class IntimatePartner {
        private final RoomProtos2.FriendInfoMessage partner;

        public IntimatePartner(RoomProtos2.FriendInfoMessage partner) { this.partner = partner; }

        public RoomProtos2.FriendInfoMessage getPartner() { return partner; }
    }

    public static class IntimateBadge {
        private final ProtoMessages3.InteractionNotice badge;

        public IntimateBadge(ProtoMessages3.InteractionNotice badge) { this.badge = badge; }

        public ProtoMessages3.InteractionNotice getBadge() { return badge; }
    }

    public static class IntimateSuccess {
        private final ProtoMessages3.InteractionNotice notice;

        public IntimateSuccess(ProtoMessages3.InteractionNotice notice) { this.notice = notice; }

        /**
         * Returns the stored notice even though the method is named getTitle.
         */
        public ProtoMessages3.InteractionNotice getTitle() { return notice; }
    }

    public static class IntimateTask {
        private final ProtoMessages3.RoomInvite task;

        public IntimateTask(ProtoMessages3.RoomInvite task) { this.task = task; }

        public ProtoMessages3.RoomInvite getTask() { return task; }
    }

    public static class IntimateTitle {
        private final ProtoMessages3.FriendRequestInfo title;

        public IntimateTitle(ProtoMessages3.FriendRequestInfo title) { this.title = title; }

        public ProtoMessages3.FriendRequestInfo getTitle() { return title; }
    }

    public static class IntimateExpVal {
        private final ProtoMessages3.IntimateExpInfo info;

        /**
         * info has no getter here.
         */
        public IntimateExpVal(ProtoMessages3.IntimateExpInfo info) { this.info = info; }
    }

    /**
     * These carry no data; only the class tells handlers apart.
     */
    public static class IntimateCard {}

    public static class IntimateMarker {}

    public static class IntimateTag {}

    public static class IntimateExtra {}
}
