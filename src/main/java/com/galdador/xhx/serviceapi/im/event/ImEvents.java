/*
 * Holds the event classes for IM login state, messages, conversations, friends, follows, blocks
 * and greetings. Most are small holders whose final fields are set once by a constructor and read
 * through getters. Several extend another event, so one object is an instance of both types:
 * MessageEvent of MessageSentEvent, LoginStateEvent of ImLoginEvent, FriendChangeEvent of
 * FriendRefreshEvent, SendGreetEvent of GreetTextEvent and GreetUpdatedEvent of
 * GreetDialogCloseEvent. Lists and proto objects are kept by reference, exactly as passed.
 */
package com.galdador.xhx.serviceapi.im.event;

import android.support.v4.app.Fragment;

import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.GreetContentListBean;
import com.galdador.xhx.serviceapi.im.imElem.BroadcastGreet;
import com.galdador.xhx.serviceapi.im.imElem.InviteBean;
import com.tencent.imsdk.TIMMessage;

import java.util.List;

import app.proto2.ProtoMessages3;

/**
 * Events of messages, friends, follows and greetings, posted on the EventBus. The friendship
 * controller posts its events as FriendShip classes, which extend the ones here.
 */
public class ImEvents {

    // ---- login and status ----

    public static class ImLoginEvent {
        /**
         * Codes for status; the constructor does not check the range, so getStatus returns
         * whatever int was passed.
         */
        public static final int LOGIN_SUCCESS = 0;
        public static final int LOGIN_FAILED = 1;
        public static final int LOGOUT_SUCCESS = 2;
        public static final int LOGOUT_FAILED = 3;

        private final int status;

        public ImLoginEvent(int status) { this.status = status; }

        public int getStatus() { return status; }
    }

    /**
     * Being an ImLoginEvent, it reaches ImLoginEvent handlers too; desc has no getter.
     */
    public static class LoginStateEvent extends ImLoginEvent {
        private final String desc;

        public LoginStateEvent(int status) { this(status, null); }

        public LoginStateEvent(int status, String desc) {
            super(status);
            this.desc = desc;
        }
    }

    public static class UserStatusEvent {
        /**
         * Codes for status, which has no getter here.
         */
        public static final int FORCE_OFFLINE = 1;
        public static final int USER_SIG_EXPIRED = 2;

        private final int status;

        public UserStatusEvent(int status) { this.status = status; }
    }

    public static class ToastEvent {
        private String message;

        public String getMessage() { return message; }
    }

    // ---- messages and conversations ----

    /** A message that arrived; like a sent one (MessageSentEvent) it updates the conversation list. */
    public static class MessageEvent extends MessageSentEvent {
        /**
         * The message and userId are stored both here and in the parent's private fields; the two
         * copies always hold the same values, and getMessage below returns this class's field.
         */
        public final TIMMessage message;
        public final long userId;
        private final boolean sync;

        /**
         * Omitted arguments become userId 0 and sync false.
         */
        public MessageEvent(TIMMessage message) { this(message, 0, false); }

        public MessageEvent(TIMMessage message, long userId) { this(message, userId, false); }

        public MessageEvent(TIMMessage message, long userId, boolean sync) {
            super(message, userId);
            this.message = message;
            this.userId = userId;
            this.sync = sync;
        }

        public TIMMessage getMessage() { return message; }

        public boolean isSync() { return sync; }
    }

    public static class MessageSentEvent {
        private final TIMMessage message;
        private final long userId;

        public MessageSentEvent(TIMMessage message, long userId) {
            this.message = message;
            this.userId = userId;
        }

        public TIMMessage getMessage() { return message; }
    }

    /**
     * The code, desc and message have no getters here.
     */
    public static class SendFailedEvent {
        private final int code;
        private final String desc;
        private final TIMMessage message;

        public SendFailedEvent(int code, String desc, TIMMessage message) {
            this.code = code;
            this.desc = desc;
            this.message = message;
        }
    }

    public static class ImageDownloadEvent {
        public static final int SUCCESS = 0;
        public static final int FAIL = 1;
        /**
         * An alias of FAIL, so a status of 1 matches either constant.
         */
        public static final int STATUS_FAILED = FAIL;

        private final int status;
        private final String imageId;
        /**
         * originId has no getter; only status and imageId can be read.
         */
        private final String originId;

        public ImageDownloadEvent(int status, String imageId, String originId) {
            this.status = status;
            this.imageId = imageId;
            this.originId = originId;
        }

        public int getStatus() { return status; }

        public String getImageId() { return imageId; }
    }

    public static class ConversationReadEvent {}

    public static class ConversationUpdateEvent {}

    public static class ConversationChangeEvent {
        /**
         * The only code defined; the constructor accepts any int.
         */
        public static final int TYPE_REFRESH = 1;

        private final int type;

        public ConversationChangeEvent(int type) { this.type = type; }

        public int getType() { return type; }
    }

    public static class NewSystemMessageEvent {}

    public static class SystemMsgChanged {}

    public static class OverdueMsg {}

    public static class ReceiveSuccess {
        private String msg;

        public String getMsg() { return msg; }
    }

    public static class RefreshEvent {}

    public static class ShowEmptyEvent {}

    public static class DismissEvent {}

    public static class PopBackStackEvent {}

    public static class ShowFragmentEvent {
        private final Fragment fragment;

        public ShowFragmentEvent(Fragment fragment) { this.fragment = fragment; }

        public Fragment getFragment() { return fragment; }
    }

    public static class InviteEvent {
        private final InviteBean inviteInfo;

        public InviteEvent(InviteBean inviteInfo) { this.inviteInfo = inviteInfo; }

        public InviteBean getInviteInfo() { return inviteInfo; }
    }

    // ---- friends, fans, follows, blocks ----

    public static class FriendRspEvent {
        /**
         * Readable both as a public field and through getFriendId; name has no getter.
         */
        public final long friendId;
        private final String name;

        public FriendRspEvent(long friendId, String name) {
            this.friendId = friendId;
            this.name = name;
        }

        public long getFriendId() { return friendId; }
    }

    public static class FriendNameChangeEvent {
        private final boolean response;
        private final String name;
        private final long friendId;

        public FriendNameChangeEvent(boolean response, String name, long friendId) {
            this.response = response;
            this.name = name;
            this.friendId = friendId;
        }

        public boolean getResponse() { return response; }

        /**
         * The name is returned only when response is true. With response false and name "Ann",
         * getFriend gives null, while getName and getNewName still give "Ann".
         */
        public String getFriend() { return response ? name : null; }

        public String getName() { return name; }

        public String getNewName() { return name; }

        public long getFriendId() { return friendId; }
    }

    public static class UserNameChangeEvent {
        private final long userId;

        public UserNameChangeEvent(long userId) { this.userId = userId; }

        public long getUserId() { return userId; }
    }

    public static class FollowRspEvent {
        private final boolean follow;
        private final long targetId;

        public FollowRspEvent(boolean follow, long targetId) {
            this.follow = follow;
            this.targetId = targetId;
        }

        public boolean isFollow() { return follow; }

        /**
         * Returns the same flag as isFollow.
         */
        public boolean getResult() { return follow; }

        public long getTargetId() { return targetId; }
    }

    public static class FollowResultEvent {
        private int code;
        private String message;

        public int getCode() { return code; }

        public String getMessage() { return message; }
    }

    public static class FocusRspEvent {
        private boolean focused;

        public boolean isFocused() { return focused; }
    }

    public static class BlockRspEvent {
        private final boolean blocked;

        public BlockRspEvent(boolean blocked) { this.blocked = blocked; }

        public boolean isBlocked() { return blocked; }

        /**
         * Returns the same flag as isBlocked.
         */
        public boolean getResult() { return blocked; }
    }

    public static class UnBlockEvent {}

    public static class BlackChangeEvent {}

    /** A friend added or removed: the friend lists and conversations reload (FriendRefreshEvent). */
    public static class FriendChangeEvent extends FriendRefreshEvent {}

    /**
     * Parent of FriendChangeEvent, and through it of FriendShip.FriendListChangeEvent;
     * FriendShip.FollowChangeEvent extends it directly, so both kinds are FriendRefreshEvent
     * instances.
     */
    public static class FriendRefreshEvent {}

    public static class FriendStateChangeEvent {}

    public static class FollowStateChangeEvent {}

    public static class FriendListEvent {
        /**
         * The list reference is kept as given, so later changes to it by the poster show through
         * getList.
         */
        private final List<FriendItem> list;

        public FriendListEvent(List<FriendItem> list) { this.list = list; }

        public List<FriendItem> getList() { return list; }
    }

    public static class FollowListEvent {
        private final List<FriendItem> list;

        public FollowListEvent(List<FriendItem> list) { this.list = list; }

        public List<FriendItem> getList() { return list; }
    }

    public static class FansResultEvent {
        /**
         * Public and without a getter; handlers read res directly.
         */
        public final ProtoMessages3.FriendListPage res;

        public FansResultEvent(ProtoMessages3.FriendListPage res) { this.res = res; }
    }

    public static class FansFailedEvent {}

    public static class FansVisibleEvent {}

    public static class SearchResultEvent {
        public final List<ProtoMessages3.SearchResultPage> list;
        /**
         * type is passed through unchanged; its values are not defined here.
         */
        public final int type;

        public SearchResultEvent(List<ProtoMessages3.SearchResultPage> list, int type) {
            this.list = list;
            this.type = type;
        }
    }

    // ---- greetings ----

    public static class GreetEvent {
        private final BroadcastGreet roomInfo;
        private int type;
        private List<ProtoMessages3.PlayerProfile> messages;

        public GreetEvent(BroadcastGreet roomInfo) { this.roomInfo = roomInfo; }

        public BroadcastGreet getRoomInfo() { return roomInfo; }

        public int getType() { return type; }

        public List<ProtoMessages3.PlayerProfile> getMessages() { return messages; }
    }

    public static class GreetReceivedEvent {
        private final List<ProtoMessages3.PlayerProfile> players;
        /**
         * expireTime is stored as given; its unit is not defined here.
         */
        private final int expireTime;

        public GreetReceivedEvent(List<ProtoMessages3.PlayerProfile> players, int expireTime) {
            this.players = players;
            this.expireTime = expireTime;
        }

        public List<ProtoMessages3.PlayerProfile> getPlayers() { return players; }

        public int getExpireTime() { return expireTime; }
    }

    public static class GreetListEvent {
        /**
         * Readable both as the public field and through getList.
         */
        public final List<ProtoMessages3.PlayerProfile> userList;

        public GreetListEvent(List<ProtoMessages3.PlayerProfile> userList) { this.userList = userList; }

        public List<ProtoMessages3.PlayerProfile> getList() { return userList; }
    }

    public static class GreetUpdateEvent {
        private final List<ProtoMessages3.PlayerProfile> list;

        public GreetUpdateEvent(List<ProtoMessages3.PlayerProfile> list) { this.list = list; }
    }

    public static class GreetRefreshEvent {
        private final List<ProtoMessages3.PlayerProfile> list;
        private final int type;

        public GreetRefreshEvent(List<ProtoMessages3.PlayerProfile> list, int type) {
            this.list = list;
            this.type = type;
        }
    }

    public static class GreetContentEvent {
        private final GreetContentListBean contentList;

        public GreetContentEvent(GreetContentListBean contentList) { this.contentList = contentList; }

        public GreetContentListBean getContentList() { return contentList; }
    }

    public static class GreetTextEvent {
        private String text;

        public GreetTextEvent(String text) { this.text = text; }

        public String getText() { return text; }
    }

    /**
     * A send is also a GreetTextEvent, and its content is read through getText.
     */
    public static class SendGreetEvent extends GreetTextEvent {
        public SendGreetEvent(String content) { super(content); }
    }

    public static class GreetCloseEvent {}

    public static class GreetFinishEvent {}

    /**
     * An update is also a GreetDialogCloseEvent instance, so it matches close handlers as well.
     */
    public static class GreetUpdatedEvent extends GreetDialogCloseEvent {}

    public static class GreetDialogCloseEvent {}

    public static class GreetDialogDismissEvent {}
}
