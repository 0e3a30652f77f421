/*
 * Keeps the room's member list in step with server pushes and paged loads, and turns arrivals into
 * chat messages. Subscribed handlers for enter, leave, admin, presenter, name, icon, charm and
 * wealth updates edit the list held by the RoomHolder given through setRoom, which must be set
 * before any handler or load runs. After onRoomInfo, initPlayerList fetches the first page on the
 * task executor, stores it, records whether the owner is present and then announces the current
 * user's own entry. refreshUserList and loadMoreUserList page through the same request using the
 * lastScore cursor. The notice callbacks send a server command and report the outcome as an event,
 * and all results leave through the EventBus or the RoomTalkService passed to the constructor.
 */
package com.galdador.xhx.service.room.chair;

import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.service.room.RoomHolder;
import com.galdador.xhx.service.room.activity.BaseRoomService;
import com.galdador.xhx.service.room.activity.RoomTalkService;
import com.galdador.xhx.serviceapi.intimate.IntimateService;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.data2.RoomTicket;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.callback.RoomNoticeCallback;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.model.ResponseModels;
import app.proto2.ProtoMessages;
import app.proto2.RoomProtos;
import app.proto2.RoomProtos2.MemberInfo;
import app.proto2.RoomProtos2.ScoreInfo;
import app.proto2.RoomProtos2.ScoreList;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class RoomUserListService extends BaseRoomService implements RoomNoticeCallback {

    /**
     * Set only through setRoom; every handler and load dereferences it, so any of them running
     * before setRoom throws a NullPointerException.
     */
    private RoomHolder room;
    private String logTag = "RoomService_userListLog";
    /**
     * Paging cursor sent by loadMoreUserList. It starts at 0, and loadUserList treats 0 as a
     * refresh, so calling loadMoreUserList before any page has loaded resets the list instead of
     * appending.
     */
    private long lastScore = 0L;
    /**
     * Receives every talk message built here through publishMessage.
     */
    private RoomTalkService messageSender;
    public RoomUserListService(RoomTalkService messageSender) {
        this.messageSender = messageSender;
    }

    @Override
    public void onRoomInfo(app.proto2.RoomProtos2.RoomInfo roomInfo) {
        super.onRoomInfo(roomInfo);
        Logger.info("RoomService_enterRoomLog", "onEnterRoom");
        // initPlayerList only posts work to the executor, so this returns before the list is
        // loaded; PlayerListLoadedEvent or PlayerListErrorEvent reports the outcome later.
        initPlayerList();
    }

    @Override
    public void reset() {
        super.reset();
    }

    public MemberInfo getPlayer(long uid) {
        // Returns whatever findMember yields; the friend methods treat a null result as "this uid
        // is not in the room".
        return this.room.getPlayerList().findMember(uid);
    }

    @Override
    public void setRoom(RoomHolder roomHolder) {
        this.room = roomHolder;
    }


    @Subscribe
    public void onPlayerEnter(RoomProtos.FollowInfo followMsg) {
        Logger.verbose(this.logTag, " onPlayerEnter followMsg: %s", followMsg.followMsg);
        Logger.debug(this.logTag, " onPlayerEnter uid: %d ", followMsg.player.id);
        // The viewer count is taken from the push before the self check, so it updates even when
        // the entering player is the current user.
        this.room.getRoomContext().setUserCount(followMsg.viewerNum);
        MemberInfo playerInfo = followMsg.player;
        // The current user's own arrival is announced by sendSelfEnter once the list has loaded,
        // so a push about self only logs here.
        if (playerInfo.id != this.room.getSelfMember().getCurrentUserId()) {

            Logger.info(this.logTag, " onPlayerEnter is not self, show effect");

            this.room.getPlayerList().putMember(followMsg.player);


            // The add, sort, owner flag, talk messages and PlayerEnterEvent happen only when the
            // list holds no entry for this id. A repeat enter therefore posts nothing.
            if (this.room.getPlayerList().findMember(playerInfo.id) == null) {
                this.room.getPlayerList().addMember(playerInfo);
                // Only adminType 20 or 30, or a positive wealth level, triggers a re-sort and
                // trim; other members stay where addMember placed them.
                if (playerInfo.adminType == 20 || (playerInfo.adminType == 30) || (playerInfo.wealthLevel > 0)) {
                    this.room.getPlayerList().sortAndTrim();
                }
                if (followMsg.player.id == this.room.getRoomContext().getOwnerId()) {
                    this.setRoomOwnerOnline(true);
                }

                // Ids of zero or below get no talk messages but still produce the PlayerEnterEvent
                // below.
                if (playerInfo.id > 0) {
                    this.addFollowPlayer(followMsg);
                }
                EventBus.post(new RoomEvents.PlayerEnterEvent(followMsg));
            }
        } else {
            Logger.info(this.logTag, " onPlayerEnter is self not show effect");
        }
    }


    @Subscribe
    public void onPlayerLeave(RoomProtos.RoomViewer info) {
        Logger.debug(this.logTag, " onPlayerLeave uid: %d ", info.playerId);
        this.room.getRoomContext().setUserCount(info.viewerNum);
        // Both removals are needed because the name and icon handlers look members up through
        // findMemberInMap while other code uses findMember.
        this.room.getPlayerList().removeMember(info.playerId);
        this.room.getPlayerList().removeFromMap(info.playerId);
        // When the owner leaves, setRoomOwnerOnline clears the flag and posts
        // RoomOwnerOnlineEvent.
        if (info.playerId == this.room.getRoomContext().getOwnerId()) {
            this.setRoomOwnerOnline(false);
        }
    }

    @Subscribe
    public void adminChangeEvent(RoomProtos.AdminInfo msg) {
        // The list is updated for any player; when the change concerns the current user it is also
        // copied into the self member record.
        this.room.getPlayerList().updateAdminType(msg.playerId, msg.adminType);
        if (msg.playerId == this.room.getSelfMember().getCurrentUserId()) {
            this.room.getSelfMember().setAdminType(msg.adminType);
        }

        // Posted after both updates, so subscribers reading either the list or the self member see
        // the new type.
        EventBus.post(new RoomEvents.AdminChangeEvent(msg.adminType, msg.playerId));
    }

    @Subscribe
    public void onUserInRoomNameChange(RoomEvents.RoomPlayerNameEvent event) {
        long playerId = event.getMember().id;
        // The new name is applied only when the player is found in the map; otherwise the event is
        // dropped.
        MemberInfo player = this.room.getPlayerList().findMemberInMap(playerId);
        if (player != null) {
            player.name = event.getMember().name;
        }
    }


    @Subscribe
    public void onUserInRoomIconChange(RoomEvents.RoomPlayerIconEvent event) {
        long playerId = event.getInfo().playerId;
        // Same lookup rule as the name handler: an icon for a player missing from the map is
        // ignored.
        MemberInfo player = this.room.getPlayerList().findMemberInMap(playerId);
        if (player != null) {
            player.icon = event.getInfo().icon;
        }
    }

    @Subscribe
    public void OnCharmLevelChange(ResponseModels.IconHolder event) {
        // The owner's info is kept apart from the list, so a matching owner id updates the charm
        // level in both places.
        this.room.getPlayerList().updateCharmLevel(event.getCharm().id, event.getCharm().charmLevel);
        if (this.room.getRoomContext().getOwnerId() == event.getCharm().id) {
            this.room.getOwnerInfo().setCharmLevel(event.getCharm().charmLevel);
        }

    }

    @Subscribe
    public void OnWealthLevelChange(ResponseModels.NewUserHolder event) {
        // As with charm, a wealth change for the owner is written to both the list and the owner
        // info.
        this.room.getPlayerList().updateWealthLevel(event.getWealth().id, event.getWealth().wealthLevel);
        if (this.room.getRoomContext().getOwnerId() == event.getWealth().id) {
            this.room.getOwnerInfo().setWealthLevel(event.getWealth().wealthLevel);
        }

    }


    @Subscribe
    public void broadcastPresenterChange(RoomProtos.PlayerRoomInfo presenter) {
        // opt == 1 sets the presenter flag and any other opt value clears it; the same boolean
        // goes to the list, to the self member as manager, and to the seat entry.
        this.room.getPlayerList().updatePresenter(presenter.playerId, presenter.opt == 1);
        if (presenter.playerId == this.room.getSelfMember().getCurrentUserId()) {
            this.room.getSelfMember().setManager(presenter.opt == 1);
        }

        // The seat list holds its own MemberInfo, so it is updated separately;
        // PresenterChangeEvent is posted only when the player is seated and the index is
        // non-negative.
        MemberInfo teamwork = this.room.getSeatList().findPlayerById(presenter.playerId);
        if (teamwork != null) {
            teamwork.isPresenter = presenter.opt == 1;
            int seatIndex = this.room.getSeatList().indexOfPlayer(teamwork.id);
            if (seatIndex >= 0) {
                EventBus.post(new RoomEvents.PresenterChangeEvent(seatIndex));
            }
        }
    }


    /**
     * Requests the first page of members with a freshly built ScoreInfo, replaces the stored list
     * and total, derives owner presence from that page, announces the current user's entry, and
     * then posts PlayerListLoadedEvent.
     */
    public void initPlayerList() {
        Logger.info(this.logTag, "start initPlayerList");
        this.getTaskExecutor()
        .post(new Runnable() {

            @Override
            public void run() {
                ScoreInfo scoreInfo = new ScoreInfo();
                (new ProtocolCommand.Command40014(scoreInfo) {
                    @Override
                    public void onResponse(ScoreList response, boolean fromCache) {
                        RoomUserListService.this.room.getPlayerList().resetMembers(response.value);
                        RoomUserListService.this.room.getPlayerList().setTotal(response.total);
                        MemberInfo owner = RoomUserListService.this.room.getPlayerList()
                        .findMember(RoomUserListService.this.room.getRoomContext().getOwnerId());
                        // Presence comes only from this response: if the owner's id is not in
                        // response.value, the owner is reported offline.
                        RoomUserListService.this.setRoomOwnerOnline(owner != null);
                        // Runs after the list is stored so that sendFriendListTalk can find
                        // friends among the loaded members through getPlayer.
                        RoomUserListService.this.sendSelfEnter();
                        EventBus.post(new RoomEvents.PlayerListLoadedEvent());
                        Logger.debug(RoomUserListService.this.logTag, " initPlayerList  success size:%d ", response.value.length);
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        // Every failure is reported as -1; the RequestError's own code is only
                        // logged.
                        EventBus.post(new RoomEvents.PlayerListErrorEvent(-1));
                        Logger.debug(RoomUserListService.this.logTag, " initPlayerList  --error: %s errorCode: %d ", error.toString(), error.getErrorCode());
                    }
                }).execute();
            }
        });
    }


    /**
     * Publishes up to three messages in order: the enter message, a follow message when followId >
     * 0, and a friend message when the entering player is an intimate friend present in the list.
     */
    public void addFollowPlayer(RoomProtos.FollowInfo followMsg) {
        MemberInfo playerInfo = followMsg.player;
        Logger.verbose("addPlayer, player = " + playerInfo);
        this.sendPlayerEnterTalk(playerInfo);
        if (followMsg.followId > 0L) {
            this.sendFollowTalk(playerInfo, followMsg.followId, followMsg.followName, followMsg.followMsg, followMsg.modName, followMsg.followType);
        }

        this.sendFriendEnterTalk(followMsg.player.id);
    }

    /**
     * Scans the intimate friend list for the entry whose friendId equals uid and who is in the
     * member list, stopping at the first match, so at most one name is sent; nothing is sent when
     * uid is the current user. Example: friends 7 and 9, uid 9 present, sends 9's name with value
     * 100.
     */
    private void sendFriendEnterTalk(long uid) {
        List<String> friends = new ArrayList<>();
        List<app.proto2.ProtoMessages3.FriendInfo> value = ServiceManager.getService(IntimateService.class).getIntiFriendList();
        int length = value.size();
        friends.clear();
        for(int i = 0;i < length;i++){
            app.proto2.ProtoMessages3.FriendInfo friendInfo = value.get(i);
            MemberInfo player = this.getPlayer(friendInfo.friendId);
            if(player != null && uid != room.getSelfMember().getCurrentUserId() && friendInfo.friendId == uid){
                friends.add(player.name);
                break;
            }
        }

        if(friends.size() > 0){
            this.sendTalk(uid,joinNames(friends),100);
        }
    }


    /**
     * Collects the names of every intimate friend currently in the member list, in friend-list
     * order, and sends them comma-joined, e.g. two present friends give "nameA,nameB"; nothing is
     * sent when none are present.
     */
    public void sendFriendListTalk(long uid) {
        List<String> friends = new ArrayList<>();
        List<app.proto2.ProtoMessages3.FriendInfo> value = ServiceManager.getService(IntimateService.class).getIntiFriendList();
        int length = value.size();
        friends.clear();
        for(int i = 0;i < length;i++){
            app.proto2.ProtoMessages3.FriendInfo friendInfo = value.get(i);
            MemberInfo player = this.getPlayer(friendInfo.friendId);
            if(player != null){
                friends.add(player.name);
            }
        }

        if(friends.size() > 0){
            this.sendTalk(uid,joinNames(friends),100);
        }
    }



    /**
     * Builds a message of type 1 whose TalkBean carries the given value; the friend methods pass
     * 100.
     */
    public void sendTalk(long uid,String joinNames,int type){
        TalkMessage message = new TalkMessage(uid);
        message.setContent(joinNames);
        TalkBean bean = new TalkBean();
        bean.setValue(type);
        message.setData(bean);
        message.setType(1);
        this.messageSender.publishMessage(message);
    }


    /**
     * Type 20 message with empty content; the follow details, the sender's name and wealth level
     * go in the bean, and both flag words go on the message.
     */
    public void sendFollowTalk(MemberInfo player, long followId, String followName, String followMsg, String followModeName, int followType) {
        TalkMessage message = new TalkMessage(player.id);
        message.setContent("");
        TalkBean bean = new TalkBean();
        bean.setName(player.name);
        bean.setWealthLevel(player.wealthLevel);
        bean.setFollowId(followId);
        bean.setFollowType(followType);
        bean.setFollowName(followName);
        bean.setFollowMsg(followMsg);
        bean.setFollowModeName(followModeName);
        message.setData(bean);
        message.setFlags(player.flags);
        message.setFlags2(player.flags2);
        message.setType(20);
        this.messageSender.publishMessage(message);
    }


    /**
     * Does nothing while the room is playing. A visible user gets an enter message built from the
     * user session, the friend list message, a follow message when the ticket has a followId, and
     * WelcomeEvent when isGuest is true; a hidden user gets only the friend list message.
     */
    private void sendSelfEnter() {
        if (!this.room.isPlaying()) {

            if (!this.room.getSelfMember().isHidden()) {
                MemberInfo loadedMember = new MemberInfo();
                loadedMember.id = this.room.getSelfMember().getCurrentUserId();
                loadedMember.wealthLevel = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getWealthLevel();
                loadedMember.name = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getName();
                loadedMember.icon = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getIcon();
                loadedMember.flags = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getFlag();
                loadedMember.flags2 = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getFlag2();
                loadedMember.effect = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getEffect();
                this.sendPlayerEnterTalk(loadedMember);
                this.sendFriendListTalk(this.room.getSelfMember().getCurrentUserId());
                RoomTicket ticket = this.room.getRoomInfo2();
                if (ticket.getFollowId() > 0L) {
                    // The ticket's source tag fills the follow message, its extra info the mode
                    // name and its entrance the follow type.
                    this.sendFollowTalk(loadedMember, ticket.getFollowId(), ticket.getFollowName(), ticket.getSourceTag(), ticket.getExtraInfo(), ticket.getEntrance());
                }

                boolean isFirstTime = this.room.getSelfMember().isGuest();
                if (isFirstTime) {
                    EventBus.post(new RoomEvents.WelcomeEvent());
                }
            }else{
                this.sendFriendListTalk(this.room.getSelfMember().getCurrentUserId());
            }
        }
    }


    /**
     * Type 10 message with empty content; intoType comes from getIntimacyType, and effects are
     * copied into the bean only when the array is non-null and non-empty.
     */
    public void sendPlayerEnterTalk(MemberInfo player) {
        TalkMessage message = new TalkMessage(player.id);
        message.setContent("");
        message.setIntoType(this.getIntimacyType(player.id));
        TalkBean bean = new TalkBean();
        bean.setName(player.name);
        bean.setWealthLevel(player.wealthLevel);
        bean.setCreateAt(player.createAt);
        bean.setHeadIcon(player.icon);
        message.setData(bean);
        message.setType(10);
        message.setFlags(player.flags);
        if (player.effect != null && player.effect.length > 0) {
            bean.setEffects(Arrays.asList(player.effect));
        }

        this.messageSender.publishMessage(message);
    }


    /**
     * Returns the friend's type for an intimate friend other than the current user, and 0 for the
     * current user or anyone not found.
     */
    private int getIntimacyType(long uid) {
        int type = 0;
        if (uid != room.getSelfMember().getCurrentUserId()) {
            app.proto2.ProtoMessages3.FriendInfo friend = ServiceManager.getService(IntimateService.class).getIntimateFriend(uid);
            if (friend != null) {
               return friend.type;
            }
        }
        return type;
    }


    /**
     * Returns null for a null list and "" for an empty one.
     */
    private String joinNames(List<String> names) {
        if (names == null) {
            return null;
        } else {
            StringBuilder sb = new StringBuilder();
            boolean first = true;
            // The loop's update step appends each element after the body runs, so the comma is
            // written before every element except the first: ["a","b"] gives "a,b".
            for(Iterator<String> iterator = names.iterator(); iterator.hasNext(); sb.append(iterator.next())) {
                if (first) {
                    first = false;
                } else {
                    sb.append(",");
                }
            }
            return sb.toString();
        }
    }


    /**
     * 加载房间在线用户列表
     */

    public void loadUserList(long score) {
        // A score of 0 replaces the stored list and posts ScoreListEvent with the whole list; any
        // other score leaves the stored list untouched and posts only the new page as
        // ScoreUpdateEvent. Example: a refresh returning lastScore 500 makes the next
        // loadMoreUserList send 500.
        this.getTaskExecutor()
        .post(new Runnable() {

            @Override
            public void run() {
                RoomProtos.ScoreInfo scoreInfo = new RoomProtos.ScoreInfo();
                scoreInfo.score = score;
                new ProtocolCommand.Command40014(scoreInfo) {
                    @Override
                    public void onResponse(RoomProtos.ScoreList response, boolean fromCache) {
                        // The paging cursor moves only when the server reports a non-zero
                        // lastScore, so a page that reports 0 keeps the previous cursor for the
                        // next loadMoreUserList.
                        if (response.lastScore != 0){
                            RoomUserListService.this.lastScore = response.lastScore;
                        }
                        if (score == 0L) {
                            RoomUserListService.this.room.getPlayerList().resetMembers(response.value);
                            RoomUserListService.this.room.getPlayerList().setTotal(response.total);
                            EventBus.post(new RoomEvents.ScoreListEvent(RoomUserListService.this.room.getPlayerList().getMembers(), response.total));
                        } else {
                            EventBus.post(new RoomEvents.ScoreUpdateEvent(Arrays.asList(response.value), response.total));
                        }

                    }


                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        // Any failure is reported as -1 and leaves lastScore unchanged, so the
                        // same page can be retried.
                        EventBus.post(new RoomEvents.PlayerListErrorEvent(-1));
                    }
                }.execute();
            }
        });
    }





    /**
     * The flag is written in either branch and RoomOwnerOnlineEvent is posted every time, even
     * when the value has not changed.
     */
    public void setRoomOwnerOnline(boolean online) {
        if (online) {
            Logger.info("RoomService_userListLog", " roomOwner is online ");
            this.room.getRoomContext().setOwnerOnline(true);
        } else {
            Logger.info("RoomService_userListLog", " roomOwner is not  online ");
            this.room.getRoomContext().setOwnerOnline(false);
        }
        EventBus.post(new RoomEvents.RoomOwnerOnlineEvent());

    }

    @Override
    public void refreshUserList() {
        // A score of 0 takes the reset branch in loadUserList.
        loadUserList(0);
    }

    @Override
    public void loadMoreUserList() {
        loadUserList(lastScore);
    }


    /**
     * The request carries only playerID; the other arguments are echoed into NoticeResultEvent.
     * Success reports the roomId from the response and failure reports 0. The last argument is 6
     * from onNotice, 3 from onNoticeDetail and 2 from onNoticeUpdate.
     */
    private void sendRoomMessage(long playerID, String msgInfo, int type, String value1, String value2, int subType) {
        RoomProtos.GiftSendMessage request = new RoomProtos.GiftSendMessage();
        request.playerId = playerID;
        new ProtocolCommand.Command40042(request) {
            @Override
            public void onResponse(RoomProtos.RoomIdMessage response, boolean fromCache) {
                super.onResponse(response, fromCache);
                EventBus.post(new RoomEvents.NoticeResultEvent(true, type, playerID, response.roomId, msgInfo, value1, value2, subType));
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> handler) {
                super.onError(error, handler);
                EventBus.post(new RoomEvents.NoticeResultEvent(false, type, playerID, 0, msgInfo, value1, value2, subType));
            }
        }.execute();
    }


    @Override
    public void onNotice(long playerId, String msgInfo) {
        sendRoomMessage(playerId, msgInfo, 0, "", "", 6);
    }


    @Override
    public void onNoticeDetail(long playerId, String returnContent, int type, String joinSubject, String joinSponsor, int viewType) {
        sendRoomMessage(playerId, returnContent, type, joinSubject, joinSponsor, 3);
    }


    @Override
    public void onNoticeUpdate(long playerId, String msgInfo) {
        sendRoomMessage(playerId, msgInfo, 0, "", "", 2);
    }

    @Override
    public void onNoticeHide() {
        // Sends the command with no follow-up: both the response and the error go only to the
        // superclass handlers, and no event is posted.
        RoomProtos.EmptyResponse rsp = new RoomProtos.EmptyResponse();
        new ProtocolCommand.Command40074(rsp) {
            @Override
            public void onResponse(RoomProtos.EmptyRequest response, boolean fromCache) {
                super.onResponse(response, fromCache);
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> handler) {
                super.onError(error, handler);
            }
        }.execute();
    }

}
