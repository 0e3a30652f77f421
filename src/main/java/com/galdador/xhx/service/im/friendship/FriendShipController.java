/*
 * Keeps the friend, fans and follow maps held by a FriendCache in step with the server, and
 * broadcasts each change as an EventBus event. start() registers push watchers with MarsDispatcher
 * and then queries list types 2, 1 and -1, whose responses fill those maps. Server pushes enter
 * through onPush, which picks a handler by both command id and message class; the handlers update
 * online and room flags, move entries between maps, or repost the payload as an event. Each
 * request method builds a proto request and wraps it in an anonymous FriendFunction subclass. Its
 * onResponse and onError overrides update the maps, post events or call the caller's callback, and
 * the method then calls execute(). All list state lives in the FriendCache given to the
 * constructor, so every handler reads and writes the same shared maps and LruCache.
 */
package com.galdador.xhx.service.im.friendship;

import android.text.TextUtils;
import android.util.LruCache;

import app.proto2.ProtoMessages3;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.FriendFunction;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.StringUtil;
import com.galdador.xhx.serviceapi.im.FriendCache;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.GreetContentListBean;
import com.galdador.xhx.serviceapi.im.callback.ActionCallback;
import com.galdador.xhx.serviceapi.im.callback.ResultCallback;
import com.galdador.xhx.serviceapi.im.event.FriendShip;
import com.galdador.xhx.serviceapi.im.imElem.BroadcastGreet;
import com.galdador.xhx.serviceapi.im.ops.ImConversationOps;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.user.model.LoginModels;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class FriendShipController implements ConnectListener, ImConversationOps {
    public static final String TAG = FriendShipController.class.getSimpleName();
    /**
     * Source of every shared collection this class touches: getFriendItems, getFansItems,
     * getFollowItems and the LruCache from getCache. Entries are changed in place or replaced, and
     * the field itself is never reassigned after construction.
     */
    private FriendCache friendManager;

    public FriendShipController(FriendCache cache) {
        friendManager = cache;
    }


    @Override
    public void start() {
        Logger.info(TAG, "FriendShipCtrl start()");
        registerPushHandlers();

        queryFriendList2(2);
        queryFriendList2(1);
        queryFriendList2(-1);
    }

    /**
     * Each command id is paired with the proto class its payload is decoded into. onPush checks
     * both the id and that class with instanceof, so changing a class here also needs the matching
     * branch in onPush, or the push is dropped silently.
     */
    private void registerPushHandlers() {
        MarsDispatcher d = MarsDispatcher.getInstance();
        d.registerPushWatcher(this, 200104, ProtoMessages3.UserProfile.class);//在线状态
        d.registerPushWatcher(this, 200105, ProtoMessages3.RoomPlayer.class);//进房间状态
        d.registerPushWatcher(this, 200103, ProtoMessages3.UserProfile.class);//被关注，关注，取消关注等
        d.registerPushWatcher(this, 200200, ProtoMessages3.ProfileList.class);
        d.registerPushWatcher(this, 200201, ProtoMessages3.RoomChatMessage.class);
        d.registerPushWatcher(this, 200202, ProtoMessages3.FriendListPage.class);
        d.registerPushWatcher(this, 200203, ProtoMessages3.SearchResponse.class);
        d.registerPushWatcher(this, 200204, ProtoMessages3.ChatMessage.class);
    }

    @Override
    public void onPush(int cmdId, MessageNano message, Map<String, String> originData) {
        if (cmdId == 200104 && message instanceof ProtoMessages3.UserProfile) {
            Logger.info("im_log", "im friend online push : cmdId = " + cmdId + "  message = " + message);
            updateFriendOnline((ProtoMessages3.UserProfile) message);
        } else if (cmdId == 200105 && message instanceof ProtoMessages3.RoomPlayer) {
            Logger.info("im_log", "im friend enter room push  cmdId = " + cmdId + "  message = " + message);
            onEnterRoomPush((ProtoMessages3.RoomPlayer) message);
        } else if (cmdId == 200103 && message instanceof ProtoMessages3.UserProfile) {
            Logger.info("im_log", "im friend oper friendship to me push cmdId = " + cmdId + "  message = " + message);
            onFriendshipChange((ProtoMessages3.UserProfile) message);
        } else if ((cmdId == 200200 && message instanceof ProtoMessages3.ProfileList)) {
            Logger.info("im_log", "im friend oper friendship to me push cmdId = " + cmdId + "  message = " + message);
            // Both the profile array and the expireTime come from the same ProfileList payload and
            // go into a PlayerListPushEvent.
            postFriendListEvent(((ProtoMessages3.ProfileList) message).list, ((ProtoMessages3.ProfileList) message).expireTime);
        } else if ((cmdId == 200201 && message instanceof ProtoMessages3.RoomChatMessage)) {
            Logger.info("im_log", "im friend oper friendship to me push cmdId = " + cmdId + "  message = " + message);
            // Only content and roomId are copied from the room chat payload. The greet is handed
            // to the FriendCache rather than posted as an event.
            BroadcastGreet greet = new BroadcastGreet();
            greet.setContent(((ProtoMessages3.RoomChatMessage) message).content);
            greet.setRoomId(((ProtoMessages3.RoomChatMessage) message).roomId);

            friendManager.addGreet(greet);
        } else if ((cmdId == 200202 && message instanceof ProtoMessages3.FriendListPage)) {
            Logger.info("im_log", "im FansList timeout push cmdId = " + cmdId);
            EventBus.post(new FriendShip.FansListEvent((ProtoMessages3.FriendListPage) message));
        } else if ((cmdId == 200203 && message instanceof ProtoMessages3.SearchResponse)) {
            Logger.info("im_log", "im SearchFriend timeout push cmdId = " + cmdId);
            ProtoMessages3.SearchResponse response = (ProtoMessages3.SearchResponse) message;
            // On this push path the search type comes from the message. On the request path in
            // requestSearchFriend it comes from the request.
            EventBus.post(new FriendShip.SearchFriendEvent(Arrays.asList(response.list), response.searchType));
        } else if ((cmdId == 200204 && message instanceof ProtoMessages3.ChatMessage)) {
            Logger.info("im_log", "im follow chat msg cmdId = " + cmdId);
            ProtoMessages3.ChatMessage chatMsg = (ProtoMessages3.ChatMessage) message;
            // The auto-follow message is forwarded to the IM message ops only when msg is
            // non-empty. TextUtils.isEmpty also treats null as empty, so a push without text is
            // just logged.
            if(!TextUtils.isEmpty(chatMsg.msg)){
                ServiceManager.getService(ImProvider.class).getIImBasicMgr().getMessageOps().sendAutoFollowMessage(chatMsg);
            }
        }
    }

    /**
     * Copies the pushed profile array into a List in its original order and posts it with the
     * unchanged expireTime. No map in the FriendCache is touched.
     */
    private void postFriendListEvent(ProtoMessages3.PlayerProfile[] list, int expireTime) {

        List<ProtoMessages3.PlayerProfile> pro_lsit = new ArrayList<>();
        pro_lsit.clear();
        for (int i = 0; i < list.length; i++) {
            pro_lsit.add(list[i]);
        }
        postEvent(new FriendShip.PlayerListPushEvent(pro_lsit, expireTime));
    }

    /**
     * Marks a known contact online or offline. The friend map is checked first, so an id in both
     * maps updates only the friend entry and posts only FriendListChangeEvent. An id in neither
     * map changes nothing and posts no event. Example: id 42 only in the fans map with online
     * false sets that item offline and posts FocusListChangeEvent.
     */
    public void updateFriendOnline(ProtoMessages3.UserProfile friend) {
        Map<Long, FriendItem> mFriendList = friendManager.getFriendItems();
        Map<Long, FriendItem> mFocusList = friendManager.getFansItems();
        // 更新在线标签
        if (mFriendList.containsKey(friend.id)) {
            Logger.debug("im_log_Friendship", "friend in mFriendList  %d - %b", friend.id, friend.online);
            // get returns the stored FriendItem itself, so setOnline changes the map entry
            // directly and no put is needed.
            mFriendList.get(friend.id).setOnline(friend.online);
            // notice refresh view
            postEvent(new FriendShip.FriendListChangeEvent());
        } else if (mFocusList.containsKey(friend.id)) {
            Logger.debug("im_log_Friendship", "friend in mFocusList  %d - %b", friend.id, friend.online);
            mFocusList.get(friend.id).setOnline(friend.online);
            // notice refresh view
            postEvent(new FriendShip.FocusListChangeEvent());
        }
    }

    /**
     * Records whether a known contact is in a room, with the same friend-before-fans precedence as
     * updateFriendOnline. Any roomId above zero sets inRoom true, and zero or a negative id sets
     * it false. sceneId always receives the raw roomId. Example: roomId 0 gives inRoom false and
     * sceneId 0. Both branches post FriendRoomChangeEvent, and an id in neither map is ignored.
     */
    public void onEnterRoomPush(ProtoMessages3.RoomPlayer friend) {
        Logger.info("im_log_Friendship", "enterRoomPush ");
        Map<Long, FriendItem> mFriendList = friendManager.getFriendItems();
        Map<Long, FriendItem> mFocusList = friendManager.getFansItems();
        // 更新房间
        if (mFriendList.containsKey(friend.playerId)) {
            FriendItem item = mFriendList.get(friend.playerId);
            Logger.debug("im_log_Friendship", "friend in mFriendList enterRoom %d - %d ", friend.playerId,
                    friend.roomId);
            // containsKey can be true while the value is null, so the null check keeps setInRoom
            // from throwing for such a key.
            if (item != null) {
                if (friend.roomId > 0) {
                    item.setInRoom(true);
                } else {
                    item.setInRoom(false);
                }

                item.setSceneId(friend.roomId);
                // Stores the same object that was just changed, so the map keeps that instance
                // under the same key.
                mFriendList.put(friend.playerId, item);
                // notice refresh view
                postEvent(new FriendShip.FriendRoomChangeEvent());
            }
        } else if (mFocusList.containsKey(friend.playerId)) {
            FriendItem item = mFocusList.get(friend.playerId);
            Logger.debug("im_log_Friendship", "friend in mFocusList enterRoom %d - %d ", friend.playerId,
                    friend.roomId);
            if (item != null) {
                if (friend.roomId > 0) {
                    item.setInRoom(true);
                } else {
                    item.setInRoom(false);
                }

                item.setSceneId(friend.roomId);
                mFocusList.put(friend.playerId, item);
                // notice refresh view
                postEvent(new FriendShip.FriendRoomChangeEvent());
            }
        }
    }

    /**
     * Applies a change another user made to their relation with this user. operType 1 moves the id
     * from the fans map to the friend map, and operType 2 or 3 moves it from the friend map to the
     * fans map. Each move happens only if the id is already in the source map, and any other
     * operType is ignored. The moved entry is a new FriendItem built from the push, not the old
     * item.
     */
    public void onFriendshipChange(ProtoMessages3.UserProfile friend) {
        LruCache<Long, FriendBean> cache = friendManager.getCache();
        Map<Long, FriendItem> mFriendList = friendManager.getFriendItems();
        Map<Long, FriendItem> mFocusList = friendManager.getFansItems();
        Logger.debug("im_log_Friendship", " friendShipChange  %d - %d ", friend.id, friend.type);

        // Built before the operType checks, so it is created even when no branch ends up using it.
        FriendItem friendItem = new FriendItem(friend);
        // 被关注
        if (friend.operType == 1) {
            Logger.debug("im_log_Friendship", "push follow %d - %s", friend.id, friend.name);
            if (mFocusList.containsKey(friend.id)) {
                mFocusList.remove(friend.id);
                Logger.debug("im_log_Friendship", "push follow , remove in mFocusList %d - %s", friend.id, friend.name);
                // 从关注列表移动到好友列表
                mFriendList.put(friend.id, friendItem);
                // The LruCache gets the same new item as the map, so a later lookup through
                // getCache sees the pushed profile.
                cache.put(friend.id, friendItem);
                // notice refresh view
                postEvent(new FriendShip.FriendListChangeEvent());
                // FriendRspEvent is posted only on a move into the friend map. The unfollow or
                // block branch posts only FriendListChangeEvent.
                postEvent(new FriendShip.FriendRspEvent(friend.id, friend.name));
            }
        } else if (friend.operType == 2
                || friend.operType == 3) {
            Logger.debug("im_log_Friendship", "push unFollow/Block %d - %s", friend.id, friend.name);
            if (mFriendList.containsKey(friend.id)) {
                Logger.debug("im_log_Friendship", "push unFollow/Block , remove in mFriendList %d - %s", friend.id,
                        friend.name);
                FriendItem removeItem = mFriendList.remove(friend.id);
                mFocusList.put(friend.id, friendItem);
                // The fans map and the cache store the fresh item built from the push, not the one
                // removed from the friend map.
                cache.put(friend.id, friendItem);

                // notice refresh view
                postEvent(new FriendShip.FriendListChangeEvent());
            }
        }
    }

    @Override
    public boolean isActive(long val) {
        return (friendManager.getFriendItems().containsKey(val)) || (friendManager.getFansItems().containsKey(val));
    }

    @Override
    public boolean isBlocked(long val) {
        return friendManager.getFollowItems().containsKey(val);
    }

    /**************** 协议相关 ****************/
    @Override
    public void saveGreetContent(int val, String key, final ResultCallback callback) {

        ProtoMessages3.TextMessage2 textMessage = new ProtoMessages3.TextMessage2();
        textMessage.id = val;
        textMessage.content = key;
        FriendFunction.EditContentFunc call = new FriendFunction.EditContentFunc(
                textMessage) {
            @Override
            public void onResponse(ProtoMessages3.IdResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (callback != null)
                    callback.onCode(response.id);
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> referer) {
                super.onError(error, referer);
                if (callback != null)
                    callback.onCodeAndMessage(error.getCode(), error.getMessage());
            }
        };
        call.execute();
    }

    @Override
    public void refresh() {
        FriendFunction.LeaveFunc call = new FriendFunction.LeaveFunc(
                new ProtoMessages3.EmptyLeave()) {
            @Override
            public void onResponse(ProtoMessages3.EmptyLeaveResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> referer) {
                super.onError(error, referer);
            }
        };
        call.execute();
    }

    @Override
    public void requestGreetContentList() {
        FriendFunction.GreetContentListFunc call = new FriendFunction.GreetContentListFunc(new ProtoMessages3.EmptyHeartbeat()) {
            @Override
            public void onResponse(ProtoMessages3.CustomMessageSet messageSet, boolean fromCache) {
                super.onResponse(messageSet, fromCache);
                GreetContentListBean bean = new GreetContentListBean();
                bean.setCustomSize(messageSet.customSize);
                bean.setList(messageSet.list);
                bean.setSystemContent(messageSet.systemContent);
                postEvent(new FriendShip.GreetContentListEvent(bean));
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> referer) {
                super.onError(error, referer);
            }
        };
        call.execute();
    }

    @Override
    public void fetchByType(int val, final ActionCallback callback) {
        ProtoMessages3.IdRequest idRequest = new ProtoMessages3.IdRequest();
        idRequest.id = val;
        FriendFunction.IdOperFunc call = new FriendFunction.IdOperFunc(
                idRequest) {
            @Override
            public void onResponse(ProtoMessages3.EmptyPong response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> referer) {
                super.onError(error, referer);
                if (callback != null)
                    callback.onFailure(error.getCode(), error.getMessage());
            }
        };
        call.execute();
    }

    @Override
    public void sendGreeting(String name, final ActionCallback callback) {
        ProtoMessages3.TextMessage textMessage = new ProtoMessages3.TextMessage();
        textMessage.content = name;
        FriendFunction.SendContentFunc call = new FriendFunction.SendContentFunc(textMessage) {
            @Override
            public void onResponse(ProtoMessages3.EmptyStart response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> referer) {
                super.onError(error, referer);
                if (callback != null)
                    callback.onFailure(error.getCode(), error.getMessage());
            }
        };
        call.execute();
    }


    @Override
    public void updateName(long playerId, String name, final ActionCallback callback) {
        ProtoMessages3.PlayerMessage playerMessage = new ProtoMessages3.PlayerMessage();
        playerMessage.playerId = playerId;
        playerMessage.msg = name;
        FriendFunction.PlayerMsgFunc call = new FriendFunction.PlayerMsgFunc(playerMessage) {
            @Override
            public void onResponse(ProtoMessages3.EmptyPing response, boolean fromCache) {
                super.onResponse(response, fromCache);
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> referer) {
                super.onError(error, referer);
                if (callback != null)
                    callback.onFailure(error.getCode(), error.getMessage());
            }
        };
        call.execute();
    }

    @Override
    public void setStatus(long val, int status) {
        modifyFriendShip(val, status, "", "");
    }

    /**
     * Sends an operation of the given type for an id and files the returned profile according to
     * friend.type from the response, not the requested type. Type 2 goes to the friend map, 1 to
     * the fans map, -1 to the follow map, and 0 removes the id from one map. ck names an analytics
     * event and cv is its k3 value. Both must be non-empty for a report to be sent.
     */
    public void modifyFriendShip(long val, int type, final String ck, final String cv) {
        ProtoMessages3.OperationRequest operationRequest = new ProtoMessages3.OperationRequest();
        operationRequest.id = val;
        operationRequest.oper = type;
        FriendFunction.ModifyFriendShipFunc call = new FriendFunction.ModifyFriendShipFunc(operationRequest
        ) {
            @Override
            public void onResponse(ProtoMessages3.FriendWrapper resItem, boolean fromCache) {
                super.onResponse(resItem, fromCache);
                Map<Long, FriendItem> mFriendList = friendManager.getFriendItems();
                Map<Long, FriendItem> mBlackList = friendManager.getFollowItems();
                Map<Long, FriendItem> mFocusList = friendManager.getFansItems();
                Logger.debug("im_log_Friendship", "modifyFriendShip operType = %d", type);
                ProtoMessages3.UserProfile friend = resItem.friend;
                FriendItem item = new FriendItem(friend);
                // The returned item is cached before the type branches run, so the cache is
                // refreshed even when the type is none of 2, 1, -1 or 0.
                friendManager.getCache().put(item.getId(), item);
                // FriendShipTypeEvent is posted before any map changes below, so a subscriber that
                // reads the maps on this event may still see the old state.
                postEvent(new FriendShip.FriendShipTypeEvent(friend.type));

                // Depends only on operType, so FollowChangeEvent can be posted along with any of
                // the type branches that follow.
                if (friend.operType == 1) {
                    Logger.debug("im_log_Friendship", "followed then show in screen  %d - %s", friend.id, friend.name);
                    postEvent(new FriendShip.FollowChangeEvent());
                }

                if (friend.type == 2) {
                    mFriendList.put(friend.id, item);
                    Logger.debug("im_log_Friendship", "followed be friend, put friend in mFriendList %d - %s", friend.id,
                            friend.name);
                    // notice refresh view
                    postEvent(new FriendShip.FriendListChangeEvent(1));
                    postEvent(new FriendShip.FriendRspEvent(friend.id, friend.name));

                    // Because this is an else-if, only one old entry is cleaned up. If the id is
                    // in both the follow and fans maps, only the follow entry is removed and the
                    // fans entry stays.
                    if (mBlackList.containsKey(friend.id)) {
                        mBlackList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "followed be friend , remove friend in mBlackList %d - %s",
                                friend.id, friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.BlackListChangeEvent(4));
                    } else if (mFocusList.containsKey(friend.id)) {
                        mFocusList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "followed be friend , remove friend in mFocuseList %d - %s",
                                friend.id, friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.FocusListChangeEvent(1));
                    }

                    if (StringUtil.isNotEmpty(ck) && StringUtil.isNotEmpty(cv)) {
                        // Success is reported with k1 set to 0. The failure report in onError uses
                        // the error code for k1, and both use cv as k3.
                        ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent(ck).addIntParam("k1", 0).addParam("k3", cv));
                    }

                } else if (friend.type == 1) {
                    mFocusList.put(friend.id, item);
                    Logger.debug("im_log_Friendship", "followed, put friend in mFocusList  %d - %s", friend.id,
                            friend.name);
                    // notice refresh view
                    postEvent(new FriendShip.FocusListChangeEvent(1));
                    postEvent(new FriendShip.FollowResultEvent(true, friend.id, friend.name));

                    // The new fans entry is added first, and then any follow entry for the same id
                    // is removed. A friend-map entry for the id is left as it is.
                    if (mBlackList.containsKey(friend.id)) {
                        mBlackList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "followed ,remove friend in mBlackList %d - %s", friend.id,
                                friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.BlackListChangeEvent(4));
                    }
                } else if (friend.type == -1) {
                    // The blocked profile goes into the follow map that isBlocked reads. At most
                    // one of the friend and fans entries is then removed, with the friend map
                    // checked first.
                    mBlackList.put(friend.id, item);
                    Logger.debug("im_log_Friendship", "blocked , put in mBlackList %d - %s", friend.id, friend.name);
                    // notice refresh view
                    postEvent(new FriendShip.BlackListChangeEvent(3));
                    postEvent(new FriendShip.BlockResultEvent(true));

                    if (mFriendList.containsKey(friend.id)) {
                        mFriendList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "blocked , remove in mFriendList %d - %s", friend.id,
                                friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.FriendListChangeEvent(3));
                    } else if (mFocusList.containsKey(friend.id)) {
                        mFocusList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "Blocked , remove in mFocusList %d - %s", friend.id,
                                friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.FocusListChangeEvent(3));
                    }

                } else if (friend.type == 0) {
                    // Only the first map that holds the id is changed, checked in the order fans,
                    // follow, friend. Example: an id in both the fans and friend maps loses only
                    // its fans entry and posts FocusListChangeEvent(2). FollowChangeEvent and the
                    // analytics report belong only to the friend-map branch.
                    if (mFocusList.containsKey(friend.id)) {
                        mFocusList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "un_followed, remove in mFocusList  %d - %s", friend.id,
                                friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.FocusListChangeEvent(2));
                        postEvent(new FriendShip.FollowResultEvent(false, friend.id, friend.name));
                    } else if (mBlackList.containsKey(friend.id)) {
                        mBlackList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "un_blocked , remove in mBlackList %d - %s", friend.id,
                                friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.BlackListChangeEvent(4));
                        postEvent(new FriendShip.BlockResultEvent(false));
                    } else if (mFriendList.containsKey(friend.id)) {
                        mFriendList.remove(friend.id);
                        Logger.debug("im_log_Friendship", "un_follow , remove in mFriendList %d - %s", friend.id,
                                friend.name);
                        // notice refresh view
                        postEvent(new FriendShip.FriendListChangeEvent(2));
                        postEvent(new FriendShip.FollowResultEvent(false, friend.id, friend.name));
                        postEvent(new FriendShip.FollowChangeEvent());
                        if (StringUtil.isNotEmpty(ck) && StringUtil.isNotEmpty(cv)) {
                            ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent(ck).addIntParam("k1", 0).addParam("k3", cv));
                        }
                    }
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("im_log_Friendship", "oper failed  - %s", error.toString());
                showRequestError(error);
                if (StringUtil.isNotEmpty(ck) && StringUtil.isNotEmpty(cv)) {
                    ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent(ck).addIntParam("k1", error.getCode()).addParam("k3", cv));
                }
            }
        };
        call.execute();
    }

    /**
     * Same as calling EventBus.post directly, which some handlers in this class do instead.
     */
    private void postEvent(Object event) {
        EventBus.post(event);
    }

    @Override
    public void setName(final long val, final String name) {
        ProtoMessages3.NamedEntry nameRequest = new ProtoMessages3.NamedEntry();
        nameRequest.id = val;
        nameRequest.name = name;
        FriendFunction.RemarkNameFunc call = new FriendFunction.RemarkNameFunc(nameRequest) {
            @Override
            public void onResponse(ProtoMessages3.EmptyUpdate response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.debug("im_log_Friendship", "remark friend name success %s - %d", name, val);
                FriendItem friendItem = friendManager.getFriendItems().get(val);
                if (friendItem == null) {
                    friendItem = friendManager.getFansItems().get(val);
                }
                if (friendItem != null) {
                    friendItem.setAlias(name);
                    friendManager.getCache().put(friendItem.getId(), friendItem);
                }
                postEvent(new FriendShip.FriendNameChangeEvent(true, name, val));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("im_log_Friendship", "remark friend name failed %s - %d - %s", name, val, error.getMessage());
                // A failure posts no FriendNameChangeEvent. Only the error event from
                // showRequestError goes out.
                showRequestError(error);
            }
        };
        call.execute();
    }

    /**
     * 通过一个request类型请求好友列表
     */
    public void queryFriendList2(final int val) {
        Logger.debug("im_log_Friendship", " queryList type %d", val);
        ProtoMessages3.TypeRequest typeRequest = new ProtoMessages3.TypeRequest();
        typeRequest.type = val;
        FriendFunction.FriendListFunc call = new FriendFunction.FriendListFunc(typeRequest) {
            @Override
            public void onResponse(ProtoMessages3.FriendListResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // A null response skips every case, so no map is filled and no change event is
                // posted.
                if (response != null) {
                    Logger.info("im_log", "queryFriendList() onResponse,type = " + val);
                    switch (val) {
                        case 2: {
                            Map<Long, FriendItem> mFriendList = friendManager.getFriendItems();
                            for (int i = 0; i < response.list.length; i++) {
                                FriendItem mFriendItem = new FriendItem(response.list[i]);
                                mFriendList.put(response.list[i].id, mFriendItem);
                                friendManager.getCache().put(mFriendItem.getId(), mFriendItem);
                            }

                            Logger.debug("im_log_Friendship", "mFriendList response.size = %d", response.list.length);
                            // notice refresh view
                            postEvent(new FriendShip.FriendListChangeEvent());
                            break;
                        }
                        case -1: {
                            // Unlike cases 2 and 1, this case does not write the new items into
                            // the LruCache.
                            Map<Long, FriendItem> mBlackList = friendManager.getFollowItems();
                            Logger.debug("im_log_Friendship", "mBlackList response.size = %d", response.list.length);
                            for (int i = 0; i < response.list.length; i++) {
                                if (!mBlackList.containsValue(response.list[i])) {
                                    mBlackList.put(response.list[i].id, new FriendItem(response.list[i]));
                                }
                            }
                            postEvent(new FriendShip.BlackListChangeEvent());
                            break;
                        }
                        case 1: {
                            Map<Long, FriendItem> mFocusList = friendManager.getFansItems();
                            for (int i = 0; i < response.list.length; i++) {
                                FriendItem mFriendItem = new FriendItem(response.list[i]);
                                mFocusList.put(response.list[i].id, mFriendItem);
                                friendManager.getCache().put(mFriendItem.getId(), mFriendItem);
                            }
                            Logger.debug("im_log_Friendship", "mFocusList response.size = %d", response.list.length);
                            // notice refresh view
                            postEvent(new FriendShip.FocusListChangeEvent());
                            break;
                        }
                    }
                }
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("im_log_Friendship", "queryFriendList failed  %s", error.toString());
                showRequestError(error);
            }
        };
        call.execute();
    }

    /**
     * Logs the code and message and posts the message as a LoginModels.PasswordInfo event.
     * Subscribers to that type therefore also receive failures from modifyFriendShip, setName and
     * queryFriendList2.
     */
    private void showRequestError(RequestError error) {
        Logger.warn("im_log_Friendship", " %d - %s ", error.getCode(), error.getMessage());
        postEvent(new LoginModels.PasswordInfo(error.getMessage()));
    }

    @Override
    public void requestSearchFriend(final int searchType, int option, String keyword) {
        ProtoMessages3.SearchRequest request = new ProtoMessages3.SearchRequest();
        request.searchType = searchType;
        request.option = option;
        request.keyword = keyword;
        Logger.info("im_log_Friendship", "requestSearchFriend");
        FriendFunction.SearchFriendFunc call = new FriendFunction.SearchFriendFunc(request) {
            @Override
            public void onResponse(ProtoMessages3.SearchResponse response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.info("im_log_Friendship", "requestSearchFriend response");
                EventBus.post(new FriendShip.SearchFriendEvent(Arrays.asList(response.list), searchType));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("im_log_Friendship", "requestSearchFriend error\uff0c%s", error.toString());
                // Any error other than code 30022 posts SearchFriendFailEvent. With 30022 only the
                // debug log runs.
                if (error.getCode() != 30022)
                    EventBus.post(new FriendShip.SearchFriendFailEvent());
            }
        };
        call.execute();
    }

    @Override
    public void requestFansList(final int index) {
        ProtoMessages3.PageIndex pageIndex = new ProtoMessages3.PageIndex();
        pageIndex.index = index;
        Logger.info("im_log_Friendship", "requestFansList");
        FriendFunction.FansListFunc call = new FriendFunction.FansListFunc(pageIndex) {
            @Override
            public void onResponse(ProtoMessages3.FriendListPage response, boolean fromCache) {
                super.onResponse(response, fromCache);
                Logger.info("im_log_Friendship", "requestFansList response");
                EventBus.post(new FriendShip.FansListEvent(response));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.debug("im_log_Friendship", "requestFansList error\uff0c%s", error.toString());
                // As in requestSearchFriend, error code 30022 suppresses the failure event and any
                // other code posts FansListFailEvent.
                if (error.getCode() != 30022)
                    EventBus.post(new FriendShip.FansListFailEvent());
            }
        };
        call.execute();
    }
}
