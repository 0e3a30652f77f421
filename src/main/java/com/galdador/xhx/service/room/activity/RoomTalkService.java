/*
 * Turns room chat traffic into TalkMessage entries for the room's message queue and the event bus.
 * Outgoing chat and speak bans are sent as protocol commands on the task executor. Incoming chat
 * broadcasts, history batches, ban notices, system pushes and local callbacks become TalkMessage
 * objects with a TalkBean payload. Most of them are stored with storeMessage and then handed to
 * TalkMessagePusher, which posts each at once or in a batch. publishMessage and publishChat post
 * TalkReceived directly, and the history handler tags a whole list with local ids and adds it as
 * pending to the session queue.
 */
package com.galdador.xhx.service.room.activity;

import android.text.TextUtils;

import com.dalsarel.data.SharedData;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.util.TaskHandler;
import com.galdador.xhx.service.room.RoomPushRegistry;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.gift.GiftResult.GiftAnimPlayItem;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.room.bean.TalkBean;
import com.galdador.xhx.serviceapi.room.bean.TalkMessage;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.callback.TalkCallback;
import com.galdador.xhx.serviceapi.user.UserComponent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.proto2.ProtoMessages;
import app.proto2.RoomProtos;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTalkService extends BaseRoomService implements TalkCallback {
    /**
     * Created in setTaskExecutor, so any path that reaches pushMessage needs setTaskExecutor to
     * have run first or it meets a null pusher.
     */
    private TalkMessagePusher pusher;
    /**
     * Cached from the latest room info and read only when the history handler builds the
     * owner-only notice line.
     */
    private String maxOnlineNotice;

    @Override
    public void setTaskExecutor(TaskHandler queue) {
        super.setTaskExecutor(queue);
        // The pusher's handler runs on the executor's looper, so batching and flushes happen on
        // the same thread that runs posted tasks. A second call replaces the pusher.
        pusher = new TalkMessagePusher(queue.getLooper());
    }

    @Override
    public void onRoomInfo(app.proto2.RoomProtos2.RoomInfo roomInfo) {
        super.onRoomInfo(roomInfo);
        maxOnlineNotice = roomInfo.maxOnlineNotice;

    }

    @Override
    public void forbidSpeak(long playerId, int forbidTime) {
        // The request is built and sent on the task executor rather than the caller's thread.
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos.ForbidSpeakRequest request = new RoomProtos.ForbidSpeakRequest();
                request.toPlayerId = playerId;
                request.forbidSpeakTime = forbidTime;

                Logger.d("RoomService_", "forbidSpeak playerId: %d, forbidTime: %d", playerId, forbidTime);
                // Success needs no extra handling here. Failure is only logged, so callers get no
                // failure event for a ban.
                new ProtocolCommand.Command40010(request) {
                    @Override
                    public void onSuccess(RoomProtos.EmptyAck emptyAck, boolean b) {
                        super.onSuccess(emptyAck, b);
                    }

                    @Override
                    public void onFailure(RequestError requestError, boolean b) {
                        super.onFailure(requestError, b);
                        Logger.d("RoomService_", "forbidSpeak fial---erroString：%s", requestError.toString());
                    }
                }.execute();
            }
        });
    }

    @Override
    public void sendChat(final TalkMessage msg) {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos.ChatMessage chatMessage = new RoomProtos.ChatMessage();
                chatMessage.content = msg.getContent();
                // Always sent as a public message. The options come through unchanged from the
                // TalkMessage.
                chatMessage.isPrivate = false;
                chatMessage.options = msg.getOptions();
                Logger.i("RoomService_ChairCtrlTag_talkLog", " sendChat --------- ");
                new ProtocolCommand.Command40030(chatMessage) {
                    @Override
                    public void onSuccess(RoomProtos.EmptyMessage2 emptyMessage2, boolean b) {
                        super.onSuccess(emptyMessage2, b);
                        Logger.i("RoomService_ChairCtrlTag_talkLog", " sendChat ---------success ");
                        Logger.i("RoomService_ChairCtrlTag_talkLog", " sendChat ---------success " + Thread.currentThread().getName());
                    }

                    @Override
                    public void onFailure(RequestError requestError, boolean b) {
                        super.onFailure(requestError, b);
                        Logger.d("RoomService_ChairCtrlTag_talkLog", " sendChat ----error: %s", requestError.toString());
                        // Failure is reported to listeners as SendChatFailed with the server code
                        // and message. A successful send only logs.
                        EventBus.post(new RoomEvents.SendChatFailed(requestError.getCode(), requestError.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void onTalkReply(TalkMessage ms) {
        // Messages without a TalkBean payload are dropped silently. The notice builders below
        // always set one, so they always pass this check.
        if (ms != null && ms.getData() != null) {
            Logger.v(" ms.type= " + ms.getType());
            Logger.d("RoomService_ChairCtrlTag_talkLog", " addToLocalChat: msgType: %d", ms.getType());
            // Routes through the throttled pusher, unlike publishMessage, which posts at once.
            addToLocalChat(ms);
        }
    }


    /**
     * Same null checks as onTalkReply, but the message goes straight out as TalkReceived and
     * bypasses the pusher's 300 ms batching.
     */
    public void publishMessage(TalkMessage ms) {
        if (ms != null && ms.getData() != null) {
            Logger.v(" ms.type= " + ms.getType());
            storeMessage(ms);
            EventBus.post(new RoomEvents.TalkReceived(ms));
        }
    }

    @Override
    public void onTalkNotice(String content) {
        // Notices use freeFlag 1 and the current user's id and take the addNoticeChat,
        // onTalkReply, addToLocalChat path.
        addNoticeChat(content, room.getSelfMember().getCurrentUserId(), 1);
    }

    @Override
    public void onTalkError(String error) {
        // Empty or null error text produces no chat line. Non-empty errors get freeFlag 5.
        if (!TextUtils.isEmpty(error))
            addErrorChat(error, room.getSelfMember().getCurrentUserId(), 5);
    }

    private void addToLocalChat(TalkMessage msg) {
        storeMessage(msg);
        pushMessage(msg);
    }

    @Subscribe
    public void onForbidSpeakBack(RoomProtos.ManagerOpInfo managerOpInfo) {

        // The local notice line is added only if the current user owns the room or has an admin
        // role, or if the target or the acting manager is an admin. Otherwise only the bus event
        // below is posted.
        if (room.getRoomInfo().isOwner() || room.getRoomSetting().isAdmin(managerOpInfo.playerId)
                || room.getSelfMember().isAdminRole() || room.getRoomSetting().isAdmin(managerOpInfo.managerId)) {
            // The text is fixed apart from the two names and does not read any duration from
            // ManagerOpInfo.
            String strContent = managerOpInfo.playerName + " 被 " + managerOpInfo.managerName + " 禁言3分钟";
            TalkMessage talkMessage = new TalkMessage(managerOpInfo.playerId);
            TalkBean data = new TalkBean();
            talkMessage.setContent(strContent);

            talkMessage.setData(data);
            talkMessage.setType(1);


            RoomTalkService.this.onTalkReply(talkMessage);
        }

        // Posted for every ban notice, whether or not a chat line was added above.
        EventBus.post(new RoomEvents.ForbidSpeakNotice(managerOpInfo.playerId, managerOpInfo.playerName, managerOpInfo.managerId));
    }

    @Subscribe
    public void onChatBackBroadCast(final RoomProtos.ChatEntry chatMessage) {
        Logger.i("RoomService_ChairCtrlTag_talkLog", " onChatBackBroadCast " + chatMessage);

        // Only own live messages bump the persisted chatCount; history entries do not.
        if (chatMessage.playerId == ServiceManager.getService(UserComponent.class).getUserSession().getSelfInfo().getId()) {//自己，不是其他人
            int chatCount = SharedData.getInstance().getInt("chatCount", 0);
            Logger.d("RoomService_", "日志  聊天次数=" + chatCount);
            // Pre-increment, so the stored value is the old count plus one, starting from 0 when
            // the key is absent.
            SharedData.getInstance().putInt("chatCount", ++chatCount);
        }

        TalkMessage message = parseChatEntry(chatMessage);
        // parseChatEntry returns null for positive emoji entries, so those are neither stored nor
        // pushed.
        if (message != null) {
            storeMessage(message);
            pushMessage(message);
        }
    }

    @Subscribe
    public void onGetNewestChatMessageCallBack(RoomEvents.ChatHistory history) {
        RoomProtos.ChatEntry[] newestChatMessageArrayList = history.getEntries();
        List<TalkMessage> items = new ArrayList<>();

        // Entries that parse to null (positive emoji ids) are skipped, so the list can be shorter
        // than the history array.
        for (RoomProtos.ChatEntry chat : newestChatMessageArrayList) {
            TalkMessage message = parseChatEntry(chat);
            if (message != null) items.add(message);
        }

        if (room.isInRoom()) {
            // The greeting is appended without an emptiness check, unlike the notice and reception
            // lines. All of these local lines are added only while the user is in the room.
            items.add(buildChat(room.getRoomInfo().getGreeting(), room.getSelfMember().getCurrentUserId(), 0));
            if (!TextUtils.isEmpty(room.getRoomInfo().getNotice())) {
                items.add(buildChat(room.getRoomInfo().getNotice(), room.getSelfMember().getCurrentUserId(), 0));
            }
            if (!TextUtils.isEmpty(room.getRoomInfo().getReception())) {
                items.add(buildChat(room.getRoomInfo().getReception(), room.getSelfMember().getCurrentUserId(), 3));
            }
            // Owner-only lines use freeFlag 4 for the invite and 5 for the max-online notice,
            // which is added only when onRoomInfo has cached non-empty text.
            if (room.getRoomInfo().isOwner()) {
                items.add(buildChat("邀请小伙伴一起来玩吧", room.getSelfMember().getCurrentUserId(), 4));
                if (!TextUtils.isEmpty(maxOnlineNotice))
                    items.add(buildRoomNoticeMessage());
            }
        }

        // Shifting left by 7 and then unsigned right by 1 gives millis * 64, with a clear sign bit
        // and six zero low bits. With millis 1000 the base is 64000 and item 3 gets 64003. Ids
        // within one list stay distinct because the index is added to the base.
        long localId = (System.currentTimeMillis() << 7) >>> 1;
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setLocalId(String.valueOf(localId + i));
        }
        // The batch is added as pending to the RoomContext session queue, not through
        // storeMessage, and it never passes through the pusher.
        ServiceManager.getService(RoomContext.class).getRoomSession().getMessageQueue().addPending(items);
        EventBus.post(new RoomEvents.ChatListUpdated(items));
    }

    @Subscribe
    public void onSystemNoticeBroadCast(RoomPushRegistry.PushMessage push) {
        // Only push types 101002 and 101028 are handled, and each casts the payload to the class
        // shown. Any other type is ignored.
        if (push.getPushType() == 101002) {
            ProtoMessages.RoomMessage roomMessage = (ProtoMessages.RoomMessage) push.getPayload();
            addNoticeChat(roomMessage.msg, room.getSelfMember().getCurrentUserId(), 1);
        } else if (push.getPushType() == 101028) {
            ProtoMessages.ColoredMessage coloredMessage = (ProtoMessages.ColoredMessage) push.getPayload();
            Logger.i("RoomService_", coloredMessage.toString());
            // Colored messages with empty text are dropped before the permission checks.
            if (!TextUtils.isEmpty(coloredMessage.msg)) {
                // Type 1 needs app permission 1 and type 2 needs permission 102. Refused messages
                // are only logged. Other types are always shown with freeFlag 6 and their default
                // color.
                if (coloredMessage.type == 1
                    && !ServiceManager.getService(ServiceProvider.class)
                    .getAppSession().hasPermission(1)) {
                    Logger.d("RoomService_ChairCtrlTag_talkLog", "egg msg refused: egg switch is off!");
                } else if (coloredMessage.type == 2
                    && !ServiceManager.getService(ServiceProvider.class)
                    .getAppSession().hasPermission(102)) {
                    Logger.d("RoomService_ChairCtrlTag_talkLog", "fish msg refused: fish switch is off!");
                } else {
                    addNoticeChat(coloredMessage, room.getSelfMember().getCurrentUserId(), 6);
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showGlobalBroadcast(GiftAnimPlayItem item) {
        Logger.i("RoomService_ChairCtrlTag_talkLog", "showGlobalBroadcast event");
    }

    private TalkMessage parseChatEntry(RoomProtos.ChatEntry chat) {
        TalkMessage message = new TalkMessage(chat.playerId);
        byte[] tmpOptions = chat.chat.options;
        // The options bytes are decoded with the platform default charset, and toBuild fills the
        // message from that text, including any TalkBean. data can therefore be null when the
        // options produce none.
        message.toBuild(new String(tmpOptions));

        TalkBean data = message.getData();
        message.setContent(chat.chat.content);
        // Time, flags, name and levels come from the entry, overriding anything toBuild may have
        // set.
        message.setTimestamp(chat.atTime);
        message.setFlags(chat.flags);
        message.setFlags2(chat.flags2);
        message.setName(chat.name);
        if (data != null) {
            data.setWealthLevel(chat.wealthLevel);
            data.setCharmLevel(chat.charmLevel);
        }

        data = message.getData();
        if (data != null) {
            data.setName(message.getName());
            data.setWealthLevel(data.getWealthLevel());
            data.setCharmLevel(data.getCharmLevel());
            data.setFirstCharge(
                (message.getFlags() & (1L << 32)) != 0);

            // For data types 3 and 4 the message type follows the data type only when gameGlory is
            // non-empty. Otherwise it keeps whatever toBuild set.
            if (data.getType() == 3) {
                if (!TextUtils.isEmpty(data.getGameGlory())) {
                    message.setType(3);
                }
            } else if (data.getType() == 4) {
                if (!TextUtils.isEmpty(data.getGameGlory())) {
                    message.setType(4);
                }
            } else if (data.getType() == 5) {
                int emojiId = data.getEmojiId();
                Logger.d("RoomService_ChairCtrlTag_talkLog", " onChatBackBroadCast emojiId: %d", emojiId);
                // A positive emoji id yields an EmojiNotice such as "7#<message id>" (no event for
                // id 13) and a null result, so no chat line is shown. An id of 0 or less falls
                // through and the entry is returned as a normal message.
                if (emojiId > 0) {
                    if (emojiId != 13) {
                        EventBus.post(new RoomEvents.EmojiNotice(emojiId + "#" + message.getId()));
                    }
                    return null;
                }
            } else {
                // Every other data type is forced to message type 0 with freeFlag 0.
                message.setType(0);
                data.setFreeFlag(0);
            }
        }
        if (data != null && chat.effect != null && chat.effect.length > 0) {
            // Arrays.asList gives a fixed-size list backed by the entry's effect array. It is set
            // only when at least one effect exists.
            data.setEffects(Arrays.asList(chat.effect));
        }
        return message;
    }

    /**
     * Same shape as buildChat, but delivered through store plus the throttled pusher.
     */
    private void addErrorChat(String info, long userId, int freeFlag) {
        TalkMessage talkMessage = new TalkMessage(userId);
        talkMessage.setContent(info);
        TalkBean data = new TalkBean();

        data.setFreeFlag(freeFlag);

        talkMessage.setData(data);
        talkMessage.setType(1);
        addToLocalChat(talkMessage);
    }

    /**
     * Same shape as buildChat, but stored and posted at once as TalkReceived, skipping the pusher.
     */
    private void publishChat(String info, long userId, int freeFlag) {
        TalkMessage talkMessage = new TalkMessage(userId);
        talkMessage.setContent(info);
        TalkBean data = new TalkBean();

        data.setFreeFlag(freeFlag);

        talkMessage.setData(data);
        talkMessage.setType(1);
        storeMessage(talkMessage);
        EventBus.post(new RoomEvents.TalkReceived(talkMessage));
    }

    /**
     * Builds a type-1 line without storing or posting it. The caller decides delivery, as the
     * history handler does.
     */
    private TalkMessage buildChat(String info, long userId, int freeFlag) {
        TalkMessage talkMessage = new TalkMessage(userId);
        talkMessage.setContent(info);
        TalkBean data = new TalkBean();

        data.setFreeFlag(freeFlag);

        talkMessage.setData(data);
        talkMessage.setType(1);
        return talkMessage;
    }

    private TalkMessage buildRoomNoticeMessage() {
        TalkMessage talkMessage = new TalkMessage(room.getSelfMember().getCurrentUserId());
        talkMessage.setContent(maxOnlineNotice);
        TalkBean data = new TalkBean();

        data.setFreeFlag(5);

        talkMessage.setData(data);
        talkMessage.setType(1);
        return talkMessage;
    }

    @Override
    public void onTalkTip(String tip) {
        // Tips are posted at once with freeFlag 0 rather than batched.
        publishChat(tip, room.getSelfMember().getCurrentUserId(), 0);
    }

    @Override
    public void onTalkText(long uid, String content) {
        TalkMessage talkMessage = new TalkMessage(uid);
        talkMessage.setContent(content);
        TalkBean data = new TalkBean();
        String name = "";

        RoomProtos.MemberInfo memberInfo = room.getRoomSetting().findMember(uid);
        if (memberInfo != null)
            name = memberInfo.name;

        data.setName(name);

        // The line is dropped when the member is not found or has an empty name. A null name is
        // not equal to "", so it passes this check.
        if (!"".equals(data.getName())) {
            data.setFreeFlag(2);
            talkMessage.setData(data);
            // Member text is sent as type 0 with freeFlag 2, unlike the type-1 notice lines.
            talkMessage.setType(0);
            addToLocalChat(talkMessage);
        }
    }

    public void addNoticeChat(String info, long userId, int freeFlag) {
        TalkMessage talkMessage = new TalkMessage(userId);
        talkMessage.setContent(info);
        Logger.d("RoomService_ChairCtrlTag_talkLog", " addNoticeChat: content: %s", info);
        TalkBean data = new TalkBean();

        data.setFreeFlag(freeFlag);

        talkMessage.setData(data);
        talkMessage.setType(1);
        // Going through onTalkReply applies its null checks, which always pass here because data
        // was just set, and then stores and pushes.
        onTalkReply(talkMessage);
    }

    public void addNoticeChat(ProtoMessages.ColoredMessage coloredMessage, long userId, int freeFlag) {
        TalkMessage talkMessage = new TalkMessage(userId);
        talkMessage.setContent(coloredMessage.msg);
        talkMessage.setDefaultColor(coloredMessage.defaultColor);
        Logger.d("RoomService_ChairCtrlTag_talkLog", " addNoticeChat: content: %s", coloredMessage.msg);
        TalkBean data = new TalkBean();

        data.setFreeFlag(freeFlag);

        talkMessage.setData(data);
        talkMessage.setType(1);
        // Same path as the String overload, with the colored message's default color carried on
        // the message.
        onTalkReply(talkMessage);
    }

    @Override
    public void reset() {
        super.reset();
    }

    /**
     * store the message in the cache data
     *
     * @param message: the message that to store
     */
    public void storeMessage(TalkMessage message) {
        room.getMessageQueue().addMessage(message);
    }

    /**
     * push the message that need to be published
     *
     * @param message: the message that need to publish
     */
    private void pushMessage(TalkMessage message) {
        // Delivery timing is decided by the pusher: immediate when the last flush is over 300 ms
        // old, batched otherwise.
        pusher.push(message);
    }
}
