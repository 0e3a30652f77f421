/*
 * Declares the room's event types as static nested classes of one holder; a poster builds an
 * instance with the data a screen needs and hands it to the bus, and handlers pick events by
 * class. The class hierarchy decides which handlers run: a subclass instance also matches handlers
 * typed on each of its ancestors, so DrawNoticeEvent reaches handlers of DrawNoticeEvent,
 * ParticipatorEvent and LuckyDrawEvent. Classes with matching fields but no extends link, such as
 * RefreshMembers and AppendMembers, do not reach each other's handlers. Lists, arrays and proto
 * messages are stored as passed, with no copy, so the poster and every handler share the same
 * objects.
 */
package com.galdador.xhx.serviceapi.room.callback;

import com.galdador.xhx.serviceapi.room.bean.TalkMessage;

import java.util.List;

import app.proto2.ProtoMessages;
import app.proto2.ProtoMessages2;
import app.proto2.PlayerProtos;
import app.proto2.RoomProtos2;

/**
 * Events of the room, posted on the EventBus. Where the room service posts an event under one
 * name and the screens subscribe to it under another, the posted class extends the subscribed
 * one, so the bus delivers it to both.
 */
public class RoomEvents {

    // ---- enter and leave ----

    public static class RoomJoinEvent {
        private final int code;
        private final int onlineNum;

        /**
         * Handlers typed on RoomJoinEvent also receive EnterRoomSuccess, so they cannot rely on
         * onlineNum having been supplied: the one-argument EnterRoomSuccess constructor fills it
         * with 0, which reads the same as a real count of zero.
         */
        public RoomJoinEvent(int code, int onlineNum) {
            this.code = code;
            this.onlineNum = onlineNum;
        }

        public int getCode() { return code; }

        public int getOnlineNum() { return onlineNum; }
    }

    public static class EnterRoomSuccess extends RoomJoinEvent {
        /**
         * Passes 0 for onlineNum, so new EnterRoomSuccess(7) reports getCode() 7 and
         * getOnlineNum() 0.
         */
        public EnterRoomSuccess(int code) { super(code, 0); }

        public EnterRoomSuccess(int code, int onlineNum) { super(code, onlineNum); }
    }

    public static class RoomJoinFail {
        /**
         * Both values are fixed in the constructor with no setters; errorMessage is kept exactly
         * as given, null included, so handlers showing it must allow for null.
         */
        private final int errorCode;
        private final String errorMessage;

        public RoomJoinFail(int errorCode, String errorMessage) {
            this.errorCode = errorCode;
            this.errorMessage = errorMessage;
        }

        public int getErrorCode() { return errorCode; }

        public String getErrorMessage() { return errorMessage; }
    }

    /**
     * An EnterRoomFail is a RoomJoinFail, so handlers of either type receive it and read the same
     * errorCode and errorMessage getters.
     */
    public static class EnterRoomFail extends RoomJoinFail {
        public EnterRoomFail(int errorCode, String errorMessage) { super(errorCode, errorMessage); }
    }

    /**
     * The markers from here to LeaveRoomStart carry no fields: the class alone is the message, and
     * none of them extends another, so a handler for one of them is not called for the others.
     */
    public static class EnterRoomStart {}

    public static class StartJoinRoomEvent {}

    public static class RoomJoinSuccess {}

    public static class JoinRoomSuccess {}

    public static class JoinRoomSuccessEvent {}

    public static class RoomJoinSuccessEvent {}

    public static class RoomJoinedEvent {}

    public static class RoomActivityResumeEvent {}

    /**
     * LeaveRoomSuccess extends this marker, so a LeaveRoomEvent handler runs both for a plain
     * LeaveRoomEvent and for each LeaveRoomSuccess; a handler that must tell them apart has to
     * test the runtime type.
     */
    public static class LeaveRoomEvent {}

    public static class RoomLeaveEvent {}

    public static class LeaveRoomStart {}

    /**
     * Adds the result code to a field-less base; the code is set once in the constructor.
     */
    public static class LeaveRoomSuccess extends LeaveRoomEvent {
        private final int code;

        public LeaveRoomSuccess(int code) { this.code = code; }
    }

    public static class LeaveRoomFail {
        private final long roomId;

        public LeaveRoomFail(long roomId) { this.roomId = roomId; }
    }

    public static class RoomClosed {
        private final long roomId;

        public RoomClosed(long roomId) { this.roomId = roomId; }
    }

    public static class KickedOutRoomEvent {
        private final long targetId;
        private final long operatorId;
        private final String targetName;
        private final String operatorName;

        /**
         * Both ids are long and both names are String, so swapping two arguments of the same type
         * still compiles; keep the order targetId, operatorId, targetName, operatorName at every
         * call site.
         */
        public KickedOutRoomEvent(long targetId, long operatorId, String targetName, String operatorName) {
            this.targetId = targetId;
            this.operatorId = operatorId;
            this.targetName = targetName;
            this.operatorName = operatorName;
        }

        public long getTargetId() { return targetId; }

        public long getOperatorId() { return operatorId; }

        public String getTargetName() { return targetName; }

        public String getOperatorName() { return operatorName; }
    }

    public static class KickedOut extends KickedOutRoomEvent {
        /**
         * Forwards its four arguments to the base in the same order, so KickedOutRoomEvent
         * handlers read the same getters for a KickedOut.
         */
        public KickedOut(long targetId, long operatorId, String targetName, String operatorName) {
            super(targetId, operatorId, targetName, operatorName);
        }
    }

    public static class ChangeRewardRoom {
        private final long roomId;

        public ChangeRewardRoom(long roomId) { this.roomId = roomId; }

        public long getRoomId() { return roomId; }
    }

    /**
     * A RewardRoom is a ChangeRewardRoom, so handlers of the base receive it and read the same
     * roomId.
     */
    public static class RewardRoom extends ChangeRewardRoom {
        public RewardRoom(long roomId) { super(roomId); }
    }

    public static class DispatchOrderEnterEvent {
        /**
         * A public mutable field with no constructor: the poster assigns roomId after new, and it
         * reads 0 if left unassigned.
         */
        public long roomId;
    }

    public static class BroadcastPushEvent {
        private boolean enterRoom;
        private long roomId;
        private long ownerId;
        private String roomName;
        private String coverUrl;
        private String title;
        private int enterType;

        public boolean isEnterRoom() { return enterRoom; }

        public long getRoomId() { return roomId; }

        public long getOwnerId() { return ownerId; }

        public String getRoomName() { return roomName; }

        public String getCoverUrl() { return coverUrl; }

        public String getTitle() { return title; }

        public int getEnterType() { return enterType; }
    }

    /**
     * Three unrelated markers; of them only RoomStateChanged has a subclass, RoomSettingChange, so
     * RoomStateChanged handlers also run for each room setting change.
     */
    public static class RoomStatusEvent {}

    public static class RoomStateChanged {}

    public static class StatusChange {}

    public static class RoomIdEvent {
        private final long roomId;

        public RoomIdEvent(long roomId) { this.roomId = roomId; }

        public long getRoomId() { return roomId; }
    }

    public static class RoomToastEvent {
        private String message;

        public String getMessage() { return message; }
    }

    public static class NetStatusEvent {
        private final int netStatus;

        public NetStatusEvent(int netStatus) { this.netStatus = netStatus; }

        public int getNetStatus() { return netStatus; }
    }

    /**
     * Reuses the base's netStatus field to hold a delay in milliseconds, so a NetStatusEvent
     * handler can receive two kinds of number from one getter: new
     * NetworkDelayChanged(120).getNetStatus() returns 120, a delay. Handlers on the base type must
     * check the runtime type before reading the value as a status.
     */
    public static class NetworkDelayChanged extends NetStatusEvent {
        public NetworkDelayChanged(int delayMs) { super(delayMs); }
    }

    public static class ExposureEvent {
        private final ProtoMessages.ExposureInfo info;

        public ExposureEvent(ProtoMessages.ExposureInfo info) { this.info = info; }
    }

    /**
     * Extends a class declared just below it, which Java allows for nested classes in any order; a
     * BubbleEntranceVisibleChange handler receives each RedEnvelopeShow and reads the same enabled
     * flag.
     */
    public static class RedEnvelopeShow extends BubbleEntranceVisibleChange {
        public RedEnvelopeShow(boolean enabled) { super(enabled); }
    }

    public static class BubbleEntranceVisibleChange {
        private final boolean enabled;

        public BubbleEntranceVisibleChange(boolean enabled) { this.enabled = enabled; }

        public boolean isEnabled() { return enabled; }
    }

    // ---- players and members ----

    public static class AdminChangeEvent {
        /**
         * Both values are fixed in the constructor; no class here extends AdminChangeEvent, so
         * only handlers typed on it receive it.
         */
        private final int adminType;
        private final long userId;

        public AdminChangeEvent(int adminType, long userId) {
            this.adminType = adminType;
            this.userId = userId;
        }

        public int getAdminType() { return adminType; }

        public long getUserId() { return userId; }
    }

    public static class AdminListEvent {
        /**
         * The list is kept by reference: later changes to it by the poster are seen by every
         * handler, and a null list stays null.
         */
        private final List<RoomProtos2.MemberInfo> adminList;

        public AdminListEvent(List<RoomProtos2.MemberInfo> adminList) { this.adminList = adminList; }

        public List<RoomProtos2.MemberInfo> getAdminList() { return adminList; }
    }

    public static class RoomPlayerIconEvent {
        /**
         * The three getters below return the same PlayerIcon, so code reading getUser, getInfo or
         * getPlayer sees one object.
         */
        private final PlayerProtos.PlayerIcon user;

        public RoomPlayerIconEvent(PlayerProtos.PlayerIcon user) { this.user = user; }

        public PlayerProtos.PlayerIcon getUser() { return user; }

        public PlayerProtos.PlayerIcon getInfo() { return user; }

        public PlayerProtos.PlayerIcon getPlayer() { return user; }
    }

    public static class RoomPlayerNameEvent {
        /**
         * getMember and getPlayer both return this one PlayerBrief.
         */
        private final PlayerProtos.PlayerBrief member;

        public RoomPlayerNameEvent(PlayerProtos.PlayerBrief member) { this.member = member; }

        public PlayerProtos.PlayerBrief getMember() { return member; }

        public PlayerProtos.PlayerBrief getPlayer() { return member; }
    }

    public static class RefreshMembers {
        /**
         * The fields are public final, so they cannot be reassigned, but the list is the poster's
         * own object and stays mutable. count is passed separately and not derived from
         * users.size(), so the two numbers can differ; handlers must choose which one to trust.
         */
        public final List<RoomProtos2.MemberInfo> users;
        public final long count;

        public RefreshMembers(List<RoomProtos2.MemberInfo> users, long count) {
            this.users = users;
            this.count = count;
        }
    }

    /**
     * A ScoreListEvent reaches RefreshMembers handlers and carries the same two fields.
     */
    public static class ScoreListEvent extends RefreshMembers {
        public ScoreListEvent(List<RoomProtos2.MemberInfo> users, long count) { super(users, count); }
    }

    public static class AppendMembers {
        /**
         * Same shape as RefreshMembers but a separate type: a RefreshMembers handler does not
         * receive an AppendMembers or a ScoreUpdateEvent, and an AppendMembers handler does not
         * receive RefreshMembers or ScoreListEvent.
         */
        public final List<RoomProtos2.MemberInfo> users;
        public final long count;

        public AppendMembers(List<RoomProtos2.MemberInfo> users, long count) {
            this.users = users;
            this.count = count;
        }
    }

    /**
     * A ScoreUpdateEvent reaches AppendMembers handlers only, not RefreshMembers ones.
     */
    public static class ScoreUpdateEvent extends AppendMembers {
        public ScoreUpdateEvent(List<RoomProtos2.MemberInfo> users, long count) { super(users, count); }
    }

    /**
     * Unrelated field-less markers; each needs its own handler.
     */
    public static class UserListInitEvent {}

    public static class UserListInitSuccess {}

    public static class PlayerListLoadedEvent {}

    public static class PlayerListErrorEvent {
        private final int code;

        public PlayerListErrorEvent(int code) { this.code = code; }
    }

    public static class PlayerChange {}

    public static class PlayerEnterEvent {
        /**
         * The FollowInfo message is kept as passed, not copied.
         */
        private final RoomProtos2.FollowInfo followInfo;

        public PlayerEnterEvent(RoomProtos2.FollowInfo followInfo) { this.followInfo = followInfo; }

        public RoomProtos2.FollowInfo getFollowInfo() { return followInfo; }
    }

    public static class EnterRoomMemberEvent {
        private TalkMessage message;

        public TalkMessage getMessage() { return message; }
    }

    public static class RoomOwnerOnlineEvent {}

    public static class RoomOwnerCharmChangeEvent {}

    public static class RoomSelfInfoUpdateEvent {}

    public static class WelcomeEvent {}

    public static class PresenterChangeEvent {
        private final int seatIndex;

        public PresenterChangeEvent(int seatIndex) { this.seatIndex = seatIndex; }
    }

    public static class PlayerSearch {
        /**
         * page is a long and the list is kept by reference; both are fixed at construction.
         */
        private final long page;
        private final List<ProtoMessages2.ListItem> list;

        public PlayerSearch(long page, List<ProtoMessages2.ListItem> list) {
            this.page = page;
            this.list = list;
        }

        public long getPage() { return page; }

        public List<ProtoMessages2.ListItem> getList() { return list; }

        /**
         * Returns 0 when the list is null and its size otherwise, e.g. 20 for a page of 20 items;
         * getList() still returns null in the first case, so code that iterates the list must
         * check it.
         */
        public int getCount() { return list == null ? 0 : list.size(); }
    }

    /**
     * A KeywordSearchEvent reaches PlayerSearch handlers with the same page, list and count
     * getters.
     */
    public static class KeywordSearchEvent extends PlayerSearch {
        public KeywordSearchEvent(long page, List<ProtoMessages2.ListItem> list) { super(page, list); }
    }

    public static class PlayerSearchEvent {
        private List<ProtoMessages2.ListItem> players;

        public List<ProtoMessages2.ListItem> getPlayers() { return players; }
    }

    public static class NoticeResultEvent {
        private final boolean success;
        private final int type;
        private final long playerId;
        private final long roomId;
        private final String msgInfo;
        private final String value1;
        private final String value2;
        private final int subType;

        /**
         * Eight positional arguments with runs of one type (playerId and roomId are long; msgInfo,
         * value1 and value2 are String), so a swapped pair compiles; keep the order success, type,
         * playerId, roomId, msgInfo, value1, value2, subType.
         */
        public NoticeResultEvent(boolean success, int type, long playerId, long roomId, String msgInfo,
                                 String value1, String value2, int subType) {
            this.success = success;
            this.type = type;
            this.playerId = playerId;
            this.roomId = roomId;
            this.msgInfo = msgInfo;
            this.value1 = value1;
            this.value2 = value2;
            this.subType = subType;
        }
    }

    public static class RoomBanSpeakEvent {
        private final long targetId;
        private final long operatorId;

        /**
         * The order is target first, then operator; both are long, so swapping them compiles.
         */
        public RoomBanSpeakEvent(long targetId, long operatorId) {
            this.targetId = targetId;
            this.operatorId = operatorId;
        }

        public long getTargetId() { return targetId; }

        public long getOperatorId() { return operatorId; }
    }

    public static class ForbidSpeakNotice extends RoomBanSpeakEvent {
        private final String playerName;

        /**
         * Maps its arguments onto the base in a different order, with the name in between: new
         * ForbidSpeakNotice(5, name, 9) gives getTargetId() 5 and getOperatorId() 9. A
         * RoomBanSpeakEvent handler receives it but reads only the two ids.
         */
        public ForbidSpeakNotice(long playerId, String playerName, long managerId) {
            super(playerId, managerId);
            this.playerName = playerName;
        }
    }

    /**
     * Two unrelated markers with no fields and no subclasses.
     */
    public static class BanSpeakChange {}

    public static class CanSpeakChange {}

    // ---- presidents, admins, reception, welcome ----

    public static class PresidentsEvent {
        /**
         * Public final fields set once; the constructor does not relate isSuccess to the list or
         * message, so handlers decide for themselves how to read a list together with the flag.
         */
        public final List<RoomProtos2.MemberInfo> presidents;
        public final boolean isSuccess;
        public final String message;

        public PresidentsEvent(List<RoomProtos2.MemberInfo> presidents, boolean isSuccess, String message) {
            this.presidents = presidents;
            this.isSuccess = isSuccess;
            this.message = message;
        }
    }

    /**
     * A PresidentListEvent reaches PresidentsEvent handlers with the same three fields.
     */
    public static class PresidentListEvent extends PresidentsEvent {
        public PresidentListEvent(List<RoomProtos2.MemberInfo> presidents, boolean isSuccess, String message) {
            super(presidents, isSuccess, message);
        }
    }

    public static class OnlinePlayersEvent {
        /**
         * Its list field is named presidents like PresidentsEvent's, but the class is unrelated,
         * so a PresidentsEvent handler receives neither OnlinePlayersEvent nor
         * PresidentPlayersEvent.
         */
        public final List<RoomProtos2.MemberInfo> presidents;
        public final boolean isSuccess;
        public final String message;

        public OnlinePlayersEvent(List<RoomProtos2.MemberInfo> presidents, boolean isSuccess, String message) {
            this.presidents = presidents;
            this.isSuccess = isSuccess;
            this.message = message;
        }
    }

    /**
     * Extends OnlinePlayersEvent, not PresidentsEvent, so it reaches OnlinePlayersEvent handlers
     * only.
     */
    public static class PresidentPlayersEvent extends OnlinePlayersEvent {
        public PresidentPlayersEvent(List<RoomProtos2.MemberInfo> presidents, boolean isSuccess, String message) {
            super(presidents, isSuccess, message);
        }
    }

    public static class PresidentChangeEvent {
        public final boolean isSuccess;
        public final String message;
        public final long id;
        public final int type;

        /**
         * id is a long and type an int; all four values are public final.
         */
        public PresidentChangeEvent(boolean isSuccess, String message, long id, int type) {
            this.isSuccess = isSuccess;
            this.message = message;
            this.id = id;
            this.type = type;
        }
    }

    /**
     * A SetPresidentEvent reaches PresidentChangeEvent handlers.
     */
    public static class SetPresidentEvent extends PresidentChangeEvent {
        public SetPresidentEvent(boolean isSuccess, String message, long id, int type) {
            super(isSuccess, message, id, type);
        }
    }

    public static class WelcomeInfoEvent {
        public final boolean isSuccess;
        /**
         * The WelcomeConfig message is kept as passed, not copied.
         */
        public final RoomProtos2.WelcomeConfig welcomeInfo;
        public final String message;

        public WelcomeInfoEvent(boolean isSuccess, RoomProtos2.WelcomeConfig welcomeInfo, String message) {
            this.isSuccess = isSuccess;
            this.welcomeInfo = welcomeInfo;
            this.message = message;
        }
    }

    /**
     * A PresidentWelcomeInfoEvent reaches WelcomeInfoEvent handlers, not SetWelcomeInfoEvent ones.
     */
    public static class PresidentWelcomeInfoEvent extends WelcomeInfoEvent {
        public PresidentWelcomeInfoEvent(boolean isSuccess, RoomProtos2.WelcomeConfig welcomeInfo, String message) {
            super(isSuccess, welcomeInfo, message);
        }
    }

    public static class SetWelcomeInfoEvent {
        public final boolean isSuccess;
        public final String message;

        public SetWelcomeInfoEvent(boolean isSuccess, String message) {
            this.isSuccess = isSuccess;
            this.message = message;
        }
    }

    /**
     * A SetPresidentWelcomeInfoEvent reaches SetWelcomeInfoEvent handlers.
     */
    public static class SetPresidentWelcomeInfoEvent extends SetWelcomeInfoEvent {
        public SetPresidentWelcomeInfoEvent(boolean isSuccess, String message) { super(isSuccess, message); }
    }

    public static class RoomAdminSetFailEvent {
        private final String message;

        public RoomAdminSetFailEvent(String message) { this.message = message; }

        public String getMessage() { return message; }
    }

    /**
     * A SetRoomAdminFailEvent reaches RoomAdminSetFailEvent handlers, which read the same message.
     */
    public static class SetRoomAdminFailEvent extends RoomAdminSetFailEvent {
        public SetRoomAdminFailEvent(String message) { super(message); }
    }

    public static class RoomAdminSetSuccessEvent {}

    /**
     * Marker subclass of a marker: RoomAdminSetSuccessEvent handlers run for both.
     */
    public static class SetRoomAdminSuccessEvent extends RoomAdminSetSuccessEvent {}

    public static class ReceptionSetEvent {
        private final RoomProtos2.ReceptionChange receptionChange;

        public ReceptionSetEvent(RoomProtos2.ReceptionChange receptionChange) { this.receptionChange = receptionChange; }

        public RoomProtos2.ReceptionChange getReceptionChange() { return receptionChange; }
    }

    /**
     * A SetReceptionEvent reaches ReceptionSetEvent handlers with the same ReceptionChange.
     */
    public static class SetReceptionEvent extends ReceptionSetEvent {
        public SetReceptionEvent(RoomProtos2.ReceptionChange receptionChange) { super(receptionChange); }
    }

    public static class ReceptionChangedEvent {
        private final String value;
        private final long playerId;

        public ReceptionChangedEvent(String value, long playerId) {
            this.value = value;
            this.playerId = playerId;
        }
    }

    // ---- settings, password, images, themes ----

    public static class SettingSuccessEvent {
        private final RoomProtos2.RoomAction roomAction;

        public SettingSuccessEvent(RoomProtos2.RoomAction roomAction) { this.roomAction = roomAction; }

        public RoomProtos2.RoomAction getRoomAction() { return roomAction; }
    }

    /**
     * A SetRoomEvent reaches SettingSuccessEvent handlers with the same RoomAction.
     */
    public static class SetRoomEvent extends SettingSuccessEvent {
        public SetRoomEvent(RoomProtos2.RoomAction roomAction) { super(roomAction); }
    }

    /**
     * A field-less marker with no link to SettingSuccessEvent, so neither type's handlers receive
     * the other.
     */
    public static class SettingSuccess {}

    public static class RoomSettingBack {
        private boolean settingChanged;
        private boolean roomTypeChanged;
        private int chairType;
        private RoomProtos2.RoomInfo roomInfo;
        private RoomProtos2.RoomAction settings;

        public boolean isSettingChanged() { return settingChanged; }

        public boolean isRoomTypeChanged() { return roomTypeChanged; }

        public int getChairType() { return chairType; }

        public RoomProtos2.RoomInfo getRoomInfo() { return roomInfo; }

        public RoomProtos2.RoomAction getSettings() { return settings; }
    }

    public static class RoomSettingBackEvent {}

    /**
     * Two levels of inheritance: a RoomSettingChangeEvent is also a RoomSettingChange and a
     * RoomStateChanged, so handlers of all three run for it. RoomStateChanged has no fields, so
     * its handlers reach needRefresh only by casting.
     */
    public static class RoomSettingChange extends RoomStateChanged {
        private final boolean needRefresh;

        public RoomSettingChange(boolean needRefresh) { this.needRefresh = needRefresh; }

        public boolean isNeedRefresh() { return needRefresh; }
    }

    /**
     * Forwards needRefresh unchanged to the base.
     */
    public static class RoomSettingChangeEvent extends RoomSettingChange {
        public RoomSettingChangeEvent(boolean needRefresh) { super(needRefresh); }
    }

    public static class RoomSettingChangedEvent {
        private boolean success;
        private boolean show;

        public boolean isSuccess() { return success; }

        public boolean isShow() { return show; }
    }

    public static class RoomSettingEvent {
        private boolean needRefresh;
        private RoomProtos2.Chair roomSetting;

        public boolean isNeedRefresh() { return needRefresh; }

        public RoomProtos2.Chair getRoomSetting() { return roomSetting; }
    }

    public static class PasswordSuccessEvent {
        private final String password;

        /**
         * The password string is stored as given; RoomPasswordEvent below reaches handlers of this
         * type.
         */
        public PasswordSuccessEvent(String password) { this.password = password; }

        public String getPassword() { return password; }
    }

    public static class RoomPasswordEvent extends PasswordSuccessEvent {
        public RoomPasswordEvent(String password) { super(password); }
    }

    public static class QueryRoomImageSuccess {
        private String message;

        public String getMessage() { return message; }
    }

    public static class RoomImageQueryEvent {}

    public static class RoomImageChangeEvent {}

    public static class ChangeRoomImageSuccess {}

    /**
     * Marker subclass: ChangeRoomImageSuccess handlers also run for each RoomImageChangedEvent.
     */
    public static class RoomImageChangedEvent extends ChangeRoomImageSuccess {}

    public static class RoomImageErrorEvent {
        private final int code;
        private final String message;

        public RoomImageErrorEvent(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    public static class RoomImagesEvent {
        private final RoomProtos2.ImageEntry[] images;

        /**
         * The array is kept by reference, so its elements are shared with the poster.
         */
        public RoomImagesEvent(RoomProtos2.ImageEntry[] images) { this.images = images; }
    }

    public static class AllDecorateConfigLoaded {}

    public static class AllDecorateConfigResult {}

    /**
     * ConfigChangedEvent reaches AllDecorateConfigLoaded handlers; AllDecorateConfigResult is a
     * separate marker that reaches neither.
     */
    public static class ConfigChangedEvent extends AllDecorateConfigLoaded {}

    public static class AllRoomThemeListResult {
        public final boolean isSuccess;
        public final List<RoomProtos2.DecorateItem> roomAllDecorateItems;
        public final String errorMsg;

        /**
         * The items argument is stored in the field roomAllDecorateItems, by reference.
         */
        public AllRoomThemeListResult(boolean isSuccess, List<RoomProtos2.DecorateItem> items, String errorMsg) {
            this.isSuccess = isSuccess;
            this.roomAllDecorateItems = items;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * A RoomThemeListEvent reaches AllRoomThemeListResult handlers.
     */
    public static class RoomThemeListEvent extends AllRoomThemeListResult {
        public RoomThemeListEvent(boolean isSuccess, List<RoomProtos2.DecorateItem> items, String errorMsg) {
            super(isSuccess, items, errorMsg);
        }
    }

    public static class RoomThemeUseResult {
        public final boolean isSuccess;
        public final String errorMsg;

        /**
         * RoomThemeUseResult and RoomThemeBuyResult have identical fields but no link, so a use
         * result does not reach a buy handler or the reverse.
         */
        public RoomThemeUseResult(boolean isSuccess, String errorMsg) {
            this.isSuccess = isSuccess;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * A UseRoomThemeEvent reaches RoomThemeUseResult handlers.
     */
    public static class UseRoomThemeEvent extends RoomThemeUseResult {
        public UseRoomThemeEvent(boolean isSuccess, String errorMsg) { super(isSuccess, errorMsg); }
    }

    public static class RoomThemeBuyResult {
        public final boolean isSuccess;
        public final String errorMsg;

        public RoomThemeBuyResult(boolean isSuccess, String errorMsg) {
            this.isSuccess = isSuccess;
            this.errorMsg = errorMsg;
        }
    }

    /**
     * A BuyRoomThemeEvent reaches RoomThemeBuyResult handlers.
     */
    public static class BuyRoomThemeEvent extends RoomThemeBuyResult {
        public BuyRoomThemeEvent(boolean isSuccess, String errorMsg) { super(isSuccess, errorMsg); }
    }

    /**
     * RoomThemeChangeEvent extends this marker; RoomThemeUseChangeEvent is unrelated to both.
     */
    public static class RoomThemeChange {}

    public static class RoomThemeChangeEvent extends RoomThemeChange {}

    public static class RoomThemeUseChangeEvent {}

    public static class OpenRoomThemeBuyEvent {
        private final RoomProtos2.DecorateItem item;

        public OpenRoomThemeBuyEvent(RoomProtos2.DecorateItem item) { this.item = item; }
    }

    public static class PreviewRoomTheme {
        private RoomProtos2.DecorateItem theme;
        private int flag;

        public RoomProtos2.DecorateItem getTheme() { return theme; }

        public int getFlag() { return flag; }
    }

    public static class RoomOnOffUpdate {
        public final int type;
        public final boolean value;

        /**
         * Both values are public final; RoomOnOffChanged reaches handlers of this type, while
         * RoomOnOffChange and RoomOnOffChangeEvent below are separate types.
         */
        public RoomOnOffUpdate(int type, boolean value) {
            this.type = type;
            this.value = value;
        }
    }

    public static class RoomOnOffChanged extends RoomOnOffUpdate {
        public RoomOnOffChanged(int type, boolean value) { super(type, value); }
    }

    public static class RoomOnOffChange {
        private int chairId;

        public int getChairId() { return chairId; }
    }

    public static class RoomOnOffChangeEvent {
        private int state;

        public int getState() { return state; }
    }

    public static class IntimateHeartConfigEvent {
        private final boolean show;
        private final String heartLevel;
        private final String heartValue;

        public IntimateHeartConfigEvent(boolean show, String heartLevel, String heartValue) {
            this.show = show;
            this.heartLevel = heartLevel;
            this.heartValue = heartValue;
        }

        public boolean isShow() { return show; }

        public String getHeartLevel() { return heartLevel; }

        public String getHeartValue() { return heartValue; }
    }

    public static class IntimateHeartbeatConfigEvent extends IntimateHeartConfigEvent {
        /**
         * Passes null for heartLevel and heartValue, so IntimateHeartConfigEvent handlers must
         * allow null from both getters when only the show flag was sent.
         */
        public IntimateHeartbeatConfigEvent(boolean show) { super(show, null, null); }

        public IntimateHeartbeatConfigEvent(boolean show, String heartLevel, String heartValue) {
            super(show, heartLevel, heartValue);
        }
    }

    /**
     * Three unrelated field-less markers.
     */
    public static class IntimateUpdateEvent {}

    public static class IntimateUpdate {}

    public static class IntimateChairListEvent {}

    // ---- ranks ----

    public static class GetRankDataSuccessEvent {
        private final RoomProtos2.RoomRankResponse response;

        public GetRankDataSuccessEvent(RoomProtos2.RoomRankResponse response) { this.response = response; }

        public RoomProtos2.RoomRankResponse getResponse() { return response; }
    }

    /**
     * A RoomRankListEvent reaches GetRankDataSuccessEvent handlers with the same RoomRankResponse.
     */
    public static class RoomRankListEvent extends GetRankDataSuccessEvent {
        public RoomRankListEvent(RoomProtos2.RoomRankResponse response) { super(response); }
    }

    public static class GetRankDataFailEvent {
        private final String message;

        public GetRankDataFailEvent(String message) { this.message = message; }

        public String getMessage() { return message; }
    }

    public static class RoomRankListErrorEvent extends GetRankDataFailEvent {
        private final int code;

        /**
         * Adds an int code to the base's message; super(message) runs first, as Java requires, and
         * the code is assigned after it.
         */
        public RoomRankListErrorEvent(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class RoomTopRankEvent {
        private final RoomProtos2.RoomPlayers rankPlayers;

        public RoomTopRankEvent(RoomProtos2.RoomPlayers rankPlayers) { this.rankPlayers = rankPlayers; }

        public RoomProtos2.RoomPlayers getRankPlayers() { return rankPlayers; }
    }

    /**
     * A RoomPlayersEvent reaches RoomTopRankEvent handlers with the same RoomPlayers message.
     */
    public static class RoomPlayersEvent extends RoomTopRankEvent {
        public RoomPlayersEvent(RoomProtos2.RoomPlayers rankPlayers) { super(rankPlayers); }
    }

    // ---- chairs ----

    public static class ChairPlayerChangeEvent extends ChairPlayerChange {
        /**
         * Declares its own chairId, which hides the base's private one; because getChairId is
         * overridden, a handler typed on ChairPlayerChange still reads the value passed here, e.g.
         * 3 for new ChairPlayerChangeEvent(3, true, member), while the base's field stays 0.
         */
        private final int chairId;
        private final boolean isNew;
        private final RoomProtos2.MemberInfo player;

        public ChairPlayerChangeEvent(int chairId, boolean isNew, RoomProtos2.MemberInfo player) {
            this.chairId = chairId;
            this.isNew = isNew;
            this.player = player;
        }

        public int getChairId() { return chairId; }

        /**
         * Returns the MemberInfo passed as player.
         */
        public RoomProtos2.MemberInfo getChair() { return player; }
    }

    public static class ChairPlayerChange {
        /**
         * Has only the default constructor, so a plain ChairPlayerChange reports chairId 0.
         */
        private int chairId;

        public int getChairId() { return chairId; }
    }

    public static class SelfChairOperatedEvent {
        private final int chairId;
        private final long selfUserId;

        public SelfChairOperatedEvent(int chairId, long selfUserId) {
            this.chairId = chairId;
            this.selfUserId = selfUserId;
        }
    }

    public static class ChairPlayerInfoChangeEvent {
        private final int chairId;
        private final long userId;

        public ChairPlayerInfoChangeEvent(int chairId, long userId) {
            this.chairId = chairId;
            this.userId = userId;
        }
    }

    /**
     * Two unrelated field-less markers.
     */
    public static class ChairPlayerRemovedEvent {}

    public static class ChairPlayerSitEvent {}

    public static class ChairUpdate {
        private RoomProtos2.Chair chair;

        public RoomProtos2.Chair getChair() { return chair; }
    }

    public static class ChairAudioChangeEvent {
        private final RoomProtos2.Chair chair;

        public ChairAudioChangeEvent(RoomProtos2.Chair chair) { this.chair = chair; }
    }

    public static class ChairMoveChange {
        private final int fromChairId;
        private final int toChairId;

        /**
         * Both ids are int, so the source-then-destination order must be kept at call sites: new
         * ChairMoveChange(2, 5) reports from 2 and to 5.
         */
        public ChairMoveChange(int fromChairId, int toChairId) {
            this.fromChairId = fromChairId;
            this.toChairId = toChairId;
        }

        public int getFromChairId() { return fromChairId; }

        public int getToChairId() { return toChairId; }
    }

    /**
     * A ChairMoveEvent reaches ChairMoveChange handlers; MoveChange below is unrelated.
     */
    public static class ChairMoveEvent extends ChairMoveChange {
        public ChairMoveEvent(int fromChairId, int toChairId) { super(fromChairId, toChairId); }
    }

    public static class MoveChange {}

    public static class ChairStatusChange {
        private final int chairId;
        private final int state;

        public ChairStatusChange(int chairId, int state) {
            this.chairId = chairId;
            this.state = state;
        }

        public int getChairId() { return chairId; }

        public int getState() { return state; }
    }

    /**
     * A ChairStatusChangeEvent reaches ChairStatusChange handlers.
     */
    public static class ChairStatusChangeEvent extends ChairStatusChange {
        public ChairStatusChangeEvent(int chairId, int state) { super(chairId, state); }
    }

    /**
     * Same getters as ChairStatusChange but a separate type, so neither type's handlers receive
     * the other.
     */
    public static class ChairStatusEvent {
        private int chairId;
        private int state;

        public int getChairId() { return chairId; }

        public int getState() { return state; }
    }

    public static class ChairCharmChange {
        private final int chairId;

        public ChairCharmChange(int chairId) { this.chairId = chairId; }

        public int getChairId() { return chairId; }
    }

    /**
     * A ChairCharmChangeEvent reaches ChairCharmChange handlers.
     */
    public static class ChairCharmChangeEvent extends ChairCharmChange {
        public ChairCharmChangeEvent(int chairId) { super(chairId); }
    }

    public static class ChairAccompanyChange {
        private final int chairId;

        public ChairAccompanyChange(int chairId) { this.chairId = chairId; }

        public int getChairId() { return chairId; }
    }

    public static class ChairAccompanyChangeEvent extends ChairAccompanyChange {
        public ChairAccompanyChangeEvent(int chairId) { super(chairId); }

        /**
         * Returns the chair id, so getState() and getChairId() give the same number: new
         * ChairAccompanyChangeEvent(4).getState() is 4.
         */
        public int getState() { return getChairId(); }
    }

    public static class ChairAccompanyEvent {
        private int chairId;

        public int getChairId() { return chairId; }
    }

    public static class ChairSoundChange {
        private final RoomProtos2.Chair chair;

        /**
         * The Chair message is kept as passed; ChairSoundChangeEvent reaches handlers of this
         * type.
         */
        public ChairSoundChange(RoomProtos2.Chair chair) { this.chair = chair; }

        public RoomProtos2.Chair getChair() { return chair; }
    }

    public static class ChairSoundChangeEvent extends ChairSoundChange {
        public ChairSoundChangeEvent(RoomProtos2.Chair chair) { super(chair); }
    }

    public static class ChairSoundEvent {
        private RoomProtos2.Chair chair;
        private String sound;

        public RoomProtos2.Chair getChair() { return chair; }

        public String getSound() { return sound; }
    }

    public static class UserBanSpeak {
        private final RoomProtos2.BanSpeakInfo banSpeakInfo;
        private final int chairId;

        /**
         * The argument order is the BanSpeakInfo first, then the chair id.
         */
        public UserBanSpeak(RoomProtos2.BanSpeakInfo banSpeakInfo, int chairId) {
            this.banSpeakInfo = banSpeakInfo;
            this.chairId = chairId;
        }

        public RoomProtos2.BanSpeakInfo getBanSpeakInfo() { return banSpeakInfo; }

        public int getChairId() { return chairId; }
    }

    /**
     * A ChairBanSpeakChangeEvent reaches UserBanSpeak handlers with the same two values.
     */
    public static class ChairBanSpeakChangeEvent extends UserBanSpeak {
        public ChairBanSpeakChangeEvent(RoomProtos2.BanSpeakInfo banSpeakInfo, int chairId) {
            super(banSpeakInfo, chairId);
        }
    }

    public static class BanSpeakEvent {
        private int state;
        private int type;
        private RoomProtos2.BanSpeakInfo banSpeakInfo;

        public int getState() { return state; }

        public int getType() { return type; }

        public RoomProtos2.BanSpeakInfo getBanSpeakInfo() { return banSpeakInfo; }
    }

    public static class ChairSpeakChangeEvent {
        private RoomProtos2.BanSpeakInfo info;

        public RoomProtos2.BanSpeakInfo getInfo() { return info; }
    }

    public static class SpeakOnOff {
        private final long playerId;
        private final boolean upChair;

        /**
         * Both values are fixed in the constructor; ChairSpeakOnOffEvent extends this class.
         */
        public SpeakOnOff(long playerId, boolean upChair) {
            this.playerId = playerId;
            this.upChair = upChair;
        }

        public long getPlayerId() { return playerId; }

        public boolean isUpChair() { return upChair; }
    }

    public static class ChairSpeakOnOffEvent extends SpeakOnOff {
        private final int chairId;

        /**
         * Adds chairId after the base's playerId and upChair; SpeakOnOff handlers receive it but
         * read only the two base values.
         */
        public ChairSpeakOnOffEvent(long playerId, boolean upChair, int chairId) {
            super(playerId, upChair);
            this.chairId = chairId;
        }
    }

    public static class SpeakOnOffEvent {
        private int state;

        public int getState() { return state; }
    }

    public static class ChairAdminOptEvent {
        private final RoomProtos2.OperationInfo info;

        /**
         * The OperationInfo message is kept as passed.
         */
        public ChairAdminOptEvent(RoomProtos2.OperationInfo info) { this.info = info; }

        public RoomProtos2.OperationInfo getInfo() { return info; }
    }

    /**
     * Field-less markers and two queue events that carry only an int type; none extends another.
     */
    public static class ChairButtonChangeEvent {}

    public static class ChairBanQueueEvent {}

    public static class ChairQueueAddEvent {
        private final int type;

        public ChairQueueAddEvent(int type) { this.type = type; }
    }

    public static class ChairQueueUpdateEvent {
        private final int type;

        public ChairQueueUpdateEvent(int type) { this.type = type; }
    }

    public static class ChairQueueChanged {}

    public static class ChairQueueClearEvent {}

    public static class ChairQueueSuccessEvent {}

    public static class ClanChairLimitEvent {
        private final int status;

        public ClanChairLimitEvent(int status) { this.status = status; }
    }

    public static class LimitSitChair {
        private final RoomProtos2.ErrorResponse limit;

        /**
         * The ErrorResponse message is kept as passed; LimitSitChairEvent reaches handlers of this
         * type.
         */
        public LimitSitChair(RoomProtos2.ErrorResponse limit) { this.limit = limit; }

        public RoomProtos2.ErrorResponse getLimit() { return limit; }
    }

    public static class LimitSitChairEvent extends LimitSitChair {
        public LimitSitChairEvent(RoomProtos2.ErrorResponse limit) { super(limit); }
    }

    public static class ForcedDownChair {}

    public static class ForcedOnMicDialog {
        private int chairId;
        private long operatorId;

        public int getChairId() { return chairId; }

        public long getOperatorId() { return operatorId; }
    }

    public static class UserNameChange {
        private int chairId;

        public int getChairId() { return chairId; }
    }

    public static class UserNameChangeEvent {
        private int chairId;
        private int state;

        public int getChairId() { return chairId; }

        public int getState() { return state; }
    }

    public static class PresidentChange {
        private int chairId;

        public int getChairId() { return chairId; }
    }

    public static class AssistModeChange {
        private int mode;

        public int getMode() { return mode; }
    }

    public static class AssitModeChangeEvent {
        private final boolean enabled;

        /**
         * The flag is fixed at construction; PcAssistModeChanged below reaches handlers of this
         * type, while AssistModeChange above is a separate type.
         */
        public AssitModeChangeEvent(boolean enabled) { this.enabled = enabled; }

        public boolean isEnabled() { return enabled; }
    }

    public static class PcAssistModeChanged extends AssitModeChangeEvent {
        public PcAssistModeChanged(boolean enabled) { super(enabled); }
    }

    public static class PatternChangeEvent {
        private int pattern;
        private int count;
        private RoomProtos2.MemberInfo player;

        public int getPattern() { return pattern; }

        public int getCount() { return count; }

        public RoomProtos2.MemberInfo getPlayer() { return player; }
    }

    public static class MicGame {
        private int chairId;
        private int correct;
        private RoomProtos2.MicGameInfo gameInfo;

        public int getChairId() { return chairId; }

        public int getCorrect() { return correct; }

        public RoomProtos2.MicGameInfo getGameInfo() { return gameInfo; }
    }

    public static class MicGameEvent {
        private int chairId;
        private int correct;
        private int gameType;

        public int getChairId() { return chairId; }

        public int getCorrect() { return correct; }

        public int getGameType() { return gameType; }
    }

    // ---- chair operation results ----

    public static class SitChairFail {
        private final String message;

        public SitChairFail(String message) { this.message = message; }

        public String getMessage() { return message; }
    }

    public static class SitChairFailure extends SitChairFail {
        private final int code;

        /**
         * Adds an int code to the base's message; SitChairFail handlers receive it and read the
         * message.
         */
        public SitChairFailure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class SitChairSuccess {
        private final int code;

        public SitChairSuccess(int code) { this.code = code; }
    }

    public static class OptChairQueueSuccess {
        private final boolean leaveQueue;
        private final int code;
        private final boolean needsTip;

        /**
         * Three positional arguments: leaveQueue, code, needsTip; the two booleans sit at the
         * ends, so swapping them compiles. The second getter is named needsTip(), without an is
         * prefix.
         */
        public OptChairQueueSuccess(boolean leaveQueue, int code, boolean needsTip) {
            this.leaveQueue = leaveQueue;
            this.code = code;
            this.needsTip = needsTip;
        }

        public boolean isLeaveQueue() { return leaveQueue; }

        public boolean needsTip() { return needsTip; }
    }

    public static class OptChairQueueFail {
        private final String message;

        public OptChairQueueFail(String message) { this.message = message; }

        public String getMessage() { return message; }
    }

    /**
     * An OptChairQueueFailure reaches OptChairQueueFail handlers with the same message.
     */
    public static class OptChairQueueFailure extends OptChairQueueFail {
        public OptChairQueueFailure(String message) { super(message); }
    }

    /**
     * The success and failure types from here to ChairSpeakOnOffFailure each stand alone with no
     * shared base, so a handler is needed for each one; none reaches SitChairFail or
     * OptChairQueueFail handlers.
     */
    public static class JumpChairQueueSuccess {
        private final int code;

        public JumpChairQueueSuccess(int code) { this.code = code; }
    }

    public static class JumpChairQueueFailure {
        private final String message;

        public JumpChairQueueFailure(String message) { this.message = message; }
    }

    public static class LeaveChairSuccess {
        private final int code;

        public LeaveChairSuccess(int code) { this.code = code; }
    }

    public static class LeaveChairFailure {
        private final int code;

        public LeaveChairFailure(int code) { this.code = code; }
    }

    public static class MoveChairSuccess {
        private final int code;

        public MoveChairSuccess(int code) { this.code = code; }
    }

    public static class MoveChairFailure {
        private final int code;

        public MoveChairFailure(int code) { this.code = code; }
    }

    public static class MuteChairSuccess {
        private final int code;

        public MuteChairSuccess(int code) { this.code = code; }
    }

    public static class MuteChairFailure {
        private final int code;

        public MuteChairFailure(int code) { this.code = code; }
    }

    public static class ChairSpeakOnOffSuccess {
        private final int code;

        public ChairSpeakOnOffSuccess(int code) { this.code = code; }
    }

    public static class ChairSpeakOnOffFailure {
        private final int code;

        public ChairSpeakOnOffFailure(int code) { this.code = code; }
    }

    // ---- talk and emoji ----

    public static class TalkReceived {
        /**
         * TalkReceived and TalkMessageEvent both wrap one TalkMessage but are unrelated, so each
         * has its own handlers.
         */
        private final TalkMessage message;

        public TalkReceived(TalkMessage message) { this.message = message; }

        public TalkMessage getMessage() { return message; }
    }

    public static class TalkMessageEvent {
        private final TalkMessage message;

        public TalkMessageEvent(TalkMessage message) { this.message = message; }
    }

    public static class ChatBatchPushed {
        private final List<TalkMessage> messages;

        /**
         * The list is kept by reference and shared with the poster.
         */
        public ChatBatchPushed(List<TalkMessage> messages) { this.messages = messages; }

        public List<TalkMessage> getMessages() { return messages; }
    }

    public static class ChatListUpdated {
        private final java.util.List<com.galdador.xhx.serviceapi.room.bean.TalkMessage> items;

        /**
         * The fully written java.util.List and TalkMessage are the same types as the imported
         * ones, so this holds the same kind of list as ChatBatchPushed.
         */
        public ChatListUpdated(java.util.List<com.galdador.xhx.serviceapi.room.bean.TalkMessage> items) { this.items = items; }

        public java.util.List<com.galdador.xhx.serviceapi.room.bean.TalkMessage> getItems() { return items; }
    }

    public static class ChatHistory {
        private final RoomProtos2.ChatEntry[] entries;

        /**
         * The array is kept by reference; NewestChatMessages reaches handlers of this type.
         */
        public ChatHistory(RoomProtos2.ChatEntry[] entries) { this.entries = entries; }

        public RoomProtos2.ChatEntry[] getEntries() { return entries; }
    }

    public static class NewestChatMessages extends ChatHistory {
        public NewestChatMessages(RoomProtos2.ChatEntry[] entries) { super(entries); }
    }

    public static class ChatSendFailEvent {
        private final int code;
        private final String msg;

        public ChatSendFailEvent(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        public int getCode() { return code; }

        public String getMsg() { return msg; }
    }

    /**
     * A SendChatFailed reaches ChatSendFailEvent handlers with the same code and message.
     */
    public static class SendChatFailed extends ChatSendFailEvent {
        public SendChatFailed(int code, String msg) { super(code, msg); }
    }

    public static class EmojiShowEvent {
        private final String emoji;

        public EmojiShowEvent(String emoji) { this.emoji = emoji; }

        public String getEmoji() { return emoji; }

        /**
         * Returns the same string as getEmoji.
         */
        public String getEmojiData() { return emoji; }
    }

    /**
     * EmojiNotice and EmojiShow are siblings under EmojiShowEvent: an EmojiShowEvent handler
     * receives both, but an EmojiShow handler does not receive an EmojiNotice.
     */
    public static class EmojiNotice extends EmojiShowEvent {
        public EmojiNotice(String emoji) { super(emoji); }
    }

    public static class EmojiShow extends EmojiShowEvent {
        public EmojiShow(String emojiInfo) { super(emojiInfo); }

        /**
         * A third name for the same string held by the base.
         */
        public String getEmojiInfo() { return getEmoji(); }
    }

    public static class EmotsUpdated {}

    public static class AnimalEmojiEvent {
        private long animalUid;
        private int animalType;
        private String emojiName;
        private long playerId;
        private int count;
        private int emojiId;

        public long getAnimalUid() { return animalUid; }

        public int getAnimalType() { return animalType; }

        public String getEmojiName() { return emojiName; }

        public long getPlayerId() { return playerId; }

        public int getCount() { return count; }

        public int getEmojiId() { return emojiId; }
    }

    public static class AnimalEmojiShow {
        private long fromChairId;
        private long toChairId;
        private int animalType;

        public long getFromChairId() { return fromChairId; }

        public long getToChairId() { return toChairId; }

        public int getAnimalType() { return animalType; }
    }

    /** An emoji played by a player: shown on his chair as "emotId#playerId". */
    public static class PlayDiceEvent extends EmojiShow {
        /**
         * Two levels up the chain, EmojiShow and EmojiShowEvent, so handlers of all three receive
         * it. The string is built by concatenation: new PlayDiceEvent(3, 1001, 6) gives "3#1001"
         * from getEmoji, getEmojiData and getEmojiInfo, while point, 6 here, is kept only in its
         * own field.
         */
        private final int emotId;
        private final long playerId;
        private final int point;

        public PlayDiceEvent(int emotId, long playerId, int point) {
            super(emotId + "#" + playerId);
            this.emotId = emotId;
            this.playerId = playerId;
            this.point = point;
        }
    }

    // ---- mate choice ----

    public static class MateChoiceMatch {
        private final RoomProtos2.MatchDetail matchDetail;

        /**
         * The MatchDetail message is kept as passed; MateChoiceMatched reaches handlers of this
         * type.
         */
        public MateChoiceMatch(RoomProtos2.MatchDetail matchDetail) { this.matchDetail = matchDetail; }

        public RoomProtos2.MatchDetail getMatchDetail() { return matchDetail; }
    }

    public static class MateChoiceMatched extends MateChoiceMatch {
        public MateChoiceMatched(RoomProtos2.MatchDetail matchDetail) { super(matchDetail); }
    }

    public static class CountTick {
        private final long tick;

        public CountTick(long tick) { this.tick = tick; }

        public long getTick() { return tick; }
    }

    public static class MateChoiceCountdown extends CountTick {
        /**
         * Stores milliseconds under the base's tick name: new MateChoiceCountdown(4500).getTick()
         * returns 4500, a count of milliseconds.
         */
        public MateChoiceCountdown(long millisUntilFinished) { super(millisUntilFinished); }
    }

    public static class ThreeSecondsCount {
        private final long count;

        public ThreeSecondsCount(long count) { this.count = count; }

        public long getCount() { return count; }
    }

    public static class MateChoicePrepareCountdown extends ThreeSecondsCount {
        /**
         * Stores seconds as the base's count: new MateChoicePrepareCountdown(3).getCount() returns
         * 3.
         */
        public MateChoicePrepareCountdown(long seconds) { super(seconds); }
    }

    /**
     * MateChoicePrepareEnd extends this marker, so its handlers run for both.
     */
    public static class ThreeSecondsCountFinished {}

    public static class MateChoicePrepareEnd extends ThreeSecondsCountFinished {}

    public static class MateChoiceStartFail {
        private final String message;

        public MateChoiceStartFail(String message) { this.message = message; }

        public String getMessage() { return message; }
    }

    public static class MateChoiceStartError extends MateChoiceStartFail {
        private final int code;

        /**
         * Adds an int code to the base's message; MateChoiceStartFail handlers receive it and read
         * the message.
         */
        public MateChoiceStartError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /**
     * Marker pairs follow, some extending a class declared later, which Java allows: MateChoiceEnd
     * extends MateChoiceResult, MateChoiceGoldLevelChanged extends MateChoiceGoldstream,
     * MateChoiceNumChanged extends MateChoiceNum, MateChoiceSelectStart extends MateChoiceStart,
     * MateChoiceStarted extends MateChoiceStartSuccess and MateChoiceTargetsReset extends
     * MateClearChoose. Each subclass reaches its base's handlers, but a base instance does not
     * reach subclass handlers.
     */
    public static class MateChoiceEnd extends MateChoiceResult {}

    public static class MateChoiceGoldLevelChanged extends MateChoiceGoldstream {}

    public static class MateChoiceGoldstream {}

    public static class MateChoiceNum {}

    public static class MateChoiceNumChanged extends MateChoiceNum {}

    public static class MateChoiceResult {}

    public static class MateChoiceSelectStart extends MateChoiceStart {}

    public static class MateChoiceStart {}

    public static class MateChoiceStartSuccess {}

    public static class MateChoiceStarted extends MateChoiceStartSuccess {}

    public static class MateChoiceTargetsReset extends MateClearChoose {}

    public static class MateClearChoose {}

    // ---- lucky draw ----

    public static class LuckyDrawEvent {}

    /**
     * The lucky-draw events below all extend LuckyDrawEvent, directly or through one more level,
     * so one LuckyDrawEvent handler sees each of them; LuckyDrawStageResult, DrawStageEvent and
     * SetDareResEvent are outside this tree.
     */
    public static class SignUpEvent extends LuckyDrawEvent {}

    public static class StageEvent extends LuckyDrawEvent {}

    public static class ParticipatorEvent extends LuckyDrawEvent {}

    public static class CancelledEvent extends LuckyDrawEvent {}

    public static class CountEvent extends LuckyDrawEvent {
        public final RoomProtos2.ParticipatorCountMessage response;

        /**
         * The message is public final; ParticipatorCountEvent reaches CountEvent and
         * LuckyDrawEvent handlers.
         */
        public CountEvent(RoomProtos2.ParticipatorCountMessage response) { this.response = response; }
    }

    public static class ParticipatorCountEvent extends CountEvent {
        public ParticipatorCountEvent(RoomProtos2.ParticipatorCountMessage response) { super(response); }
    }

    public static class MakeResultEvent extends LuckyDrawEvent {
        public final RoomProtos2.PlayersEndTimeMessage response;

        /**
         * PlayersEndTimeEvent below extends this class, so it reaches MakeResultEvent and
         * LuckyDrawEvent handlers too.
         */
        public MakeResultEvent(RoomProtos2.PlayersEndTimeMessage response) { this.response = response; }
    }

    public static class WinnerEvent extends LuckyDrawEvent {
        public final RoomProtos2.WinnersMessage response;

        public WinnerEvent(RoomProtos2.WinnersMessage response) { this.response = response; }
    }

    /**
     * Three levels: a WinnersEvent reaches WinnersEvent, WinnerEvent and LuckyDrawEvent handlers
     * with the same WinnersMessage.
     */
    public static class WinnersEvent extends WinnerEvent {
        public WinnersEvent(RoomProtos2.WinnersMessage response) { super(response); }
    }

    /**
     * Not a LuckyDrawEvent, so LuckyDrawEvent handlers do not receive it or its subclass
     * DrawStageEvent.
     */
    public static class LuckyDrawStageResult {
        public final RoomProtos2.AuthMessage response;

        public LuckyDrawStageResult(RoomProtos2.AuthMessage response) { this.response = response; }
    }

    public static class DrawStageEvent extends LuckyDrawStageResult {
        public DrawStageEvent(RoomProtos2.AuthMessage response) { super(response); }
    }

    /**
     * These markers reach their bases' handlers: DrawNoticeEvent those of ParticipatorEvent,
     * OwnerDrawNoticeEvent those of CancelledEvent, ExcludeNoticeEvent those of SignUpEvent, and
     * all three those of LuckyDrawEvent.
     */
    public static class DrawNoticeEvent extends ParticipatorEvent {}

    public static class OwnerDrawNoticeEvent extends CancelledEvent {}

    public static class ExcludeNoticeEvent extends SignUpEvent {}

    /**
     * Takes the same PlayersEndTimeMessage as its base and forwards it unchanged.
     */
    public static class PlayersEndTimeEvent extends MakeResultEvent {
        public PlayersEndTimeEvent(RoomProtos2.PlayersEndTimeMessage message) { super(message); }
    }

    /**
     * A standalone marker with no base or subclass here.
     */
    public static class SetDareResEvent {}
}
