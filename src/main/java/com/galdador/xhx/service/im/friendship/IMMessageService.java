/*
 * Implements one-to-one chat operations over the Tencent IM SDK, reached through ImCloud, with
 * each peer id turned into a C2C conversation by its decimal string. Incoming messages flow from a
 * listener registered at construction onto the EventBus as message and read events. Custom
 * messages are dropped unless their description parses to a code that CustomMessage accepts.
 * Outgoing sends come in two shapes: prebuilt or text messages whose results go only to the
 * caller's callback, and custom JSON elements (invite, broadcast greet, follow) that also post a
 * sent or send-failed event. Drafts, history loading, read marking and conversation deletion are
 * thin calls on the same conversation object.
 */
package com.galdador.xhx.service.im.friendship;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElemType;
import com.galdador.xhx.service.im.ImCloud;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.galdador.xhx.serviceapi.im.FriendCache;
import com.galdador.xhx.serviceapi.im.bean.CustomMessage;
import com.galdador.xhx.serviceapi.im.bean.Message;
import com.galdador.xhx.serviceapi.im.bean.TextMessage;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.im.callback.MessageCallback;
import com.galdador.xhx.serviceapi.im.imElem.BroadcastGreet;
import com.galdador.xhx.serviceapi.im.imElem.FollowBean;
import com.galdador.xhx.serviceapi.im.imElem.InviteBean;
import com.galdador.xhx.serviceapi.im.ops.ImMessageOps;
import com.galdador.xhx.serviceapi.user.UserComponent;

import app.proto2.ProtoMessages3;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class IMMessageService implements ImMessageOps {
    public static final String TAG = IMMessageService.class.getSimpleName();
    private FriendCache imService;
    private Set<Long> userIds;


    public IMMessageService(FriendCache imService) {
        this.imService = imService;
        // Adds a new listener to ImCloud each time an instance is built, so a second instance
        // would register a second listener.
        registerMessageListener();
        userIds = new HashSet<>();
    }

    private void registerMessageListener() {
        ImCloud.getInstance().addMessageListener(new TIMMessageListener() {
            @Override
            public boolean onNewMessages(List<TIMMessage> msgs) {

                // An exception drops only its own message. A message with no elements or a
                // non-numeric peer is logged and the messages after it are still posted.
                for (TIMMessage msg : msgs) {
                    try {
                        // A custom element's description carries its numeric type, as the send
                        // methods below set it ("1", "5", "9"). A non-numeric description makes
                        // parseInt throw and leaves isValid false, so the message is skipped
                        // without any event.
                        if (msg.getElement(0).getType() == TIMElemType.Custom) {
                            boolean isValid = false;
                            try {
                                TIMCustomElem element = (TIMCustomElem) msg.getElement(0);
                                isValid = CustomMessage.isValidCustomMessage(Integer.parseInt(element.getDesc()));
                            } catch (Exception e) {
                                Logger.error("im_log", "custom msg type parse error");
                            }
                            if (!isValid) {
                                continue;
                            }
                        }

                        // With a numeric peer such as "12345" the event carries 12345L, so
                        // subscribers know which chat it belongs to. An empty peer yields an event
                        // without an id.
                        if (!TextUtils.isEmpty(msg.getConversation().getPeer())) {
                            EventBus.post(new ImEvents.MessageEvent(msg, Long.parseLong(msg.getConversation().getPeer())));
                        } else {
                            EventBus.post(new ImEvents.MessageEvent(msg));
                        }
                        // A read event is posted after each accepted message, not once per batch:
                        // a batch of three valid messages gives three message events interleaved
                        // with three read events.
                        EventBus.post(new ImEvents.ConversationReadEvent());
                    } catch (Exception e) {
                        Logger.error(TAG, e.getMessage());
                    }
                }
                return false;
            }
        });
    }

    /**
     * Every per-peer method goes through here. Id 42 becomes peer "42", the same string form that
     * the listener parses back with Long.parseLong and that deleteConversation compares against.
     */
    private TIMConversation getC2cConversation(long peerId) {
        return ImCloud.getInstance().getConversation(TIMConversationType.C2C, String.valueOf(peerId));
    }

    @Override
    public void sendMessageWithCallback(long id, TIMMessage msg, @Nullable final MessageCallback callback) {
        // The caller builds the message. On success the SDK's result object is cast to TIMMessage
        // and handed to the callback. Neither outcome posts an EventBus event, unlike
        // sendCustomElem.
        getC2cConversation(id).sendMessage(msg, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                onSent((TIMMessage) data);
            }

            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                Logger.warn("im_log", "send message failed. code: " + code + " errmsg: " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            public void onSent(TIMMessage data) {
                Logger.info("im_log", "SendMsg ok");
                if (callback != null) {
                    callback.onSuccess(data);
                }
            }
        });
    }

    @Override
    public void sendOnlineMessage(long id, TIMMessage msg, @Nullable final MessageCallback callback) {
        // Same flow as sendMessageWithCallback, but through the conversation's sendOnlineMessage.
        // Failures are logged at error level and still reported to the callback.
        getC2cConversation(id).sendOnlineMessage(msg, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                onSent((TIMMessage) data);
            }

            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                Logger.errorFormat("im_log", "send online message error : code = %d , msg = %s", code, desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            public void onSent(TIMMessage msg) {
                Logger.warn("im_log", "send online message success");
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    @Override
    public void sendTextMessage(long id, String msg, @Nullable final MessageCallback callback) {
        // Wraps the plain string in a TextMessage and sends its underlying TIMMessage. Results
        // reach only the optional callback.
        getC2cConversation(id).sendMessage(new TextMessage(msg).getMessage(), new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                onSent((TIMMessage)data);
            }

            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                Logger.warn("im_log", "send message failed. code: " + code + " errmsg: " + desc);
                if (callback != null) {
                    callback.onError(code, desc);
                }
            }

            public void onSent(TIMMessage msg) {
                Logger.info("im_log", "SendMsg ok");
                if (callback != null) {
                    callback.onSuccess(msg);
                }
            }
        });
    }

    @Override
    public void sendRoomInvite(long id, String roomName, long roomId, long sessionId, long roomOnlineCount,
                               @Nullable final MessageCallback callback) {
        // Precondition: a user session with user info must exist, since this chain is dereferenced
        // here and twice more below without checks.
        long selfUid = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        InviteBean bean = new InviteBean();
        bean.setRoomName(roomName);
        bean.setRoomId(roomId);
        bean.setRoomId2(sessionId);
        bean.setOnlineCount(roomOnlineCount);
        bean.setFollowId(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId());
        bean.setFollowName(ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getName());
        // The bean type and the element description carry the same code, 1. The description is the
        // value the incoming listener parses and validates.
        bean.setType(1);
        Gson gson = new Gson();
        String beanStr = gson.toJson(bean);
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON goes into the element's data as bytes in the platform default charset, which is
        // UTF-8 on Android.
        elem.setData(beanStr.getBytes());
        elem.setDesc("1");

        // This Message is only a local record whose failed-to-send flag sendCustomElem updates. It
        // is not attached to the TIMMessage that goes out, which holds just the element.
        Message message = new Message(selfUid);
        message.setContent(roomName);
        message.setFriendId((int) id);
        sendCustomElem(id, elem, message, callback);

    }

    @Override
    public void sendBroadcastGreet(long id, String playIcon, long playId, String playName, @Nullable final MessageCallback callback) {
        long selfUid = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        BroadcastGreet bean = new BroadcastGreet();
        // Code 5 is set both in the JSON and as the element description. playId fills both the
        // room id and the play id, and the icon string is used as the content.
        bean.setType(5);
        bean.setRoomId(playId);
        bean.setPlayId(playId);
        bean.setPlayName(playName);
        bean.setContent(playIcon);
        Gson gson = new Gson();
        String beanStr = gson.toJson(bean);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(beanStr.getBytes());
        elem.setDesc("5");


        Message message = new Message(selfUid);
        message.setContent(playIcon);
        message.setFriendId((int) id);
        sendCustomElem(id, elem, message, callback);
    }

    @Override
    public void sendAutoFollowMessage(final ProtoMessages3.ChatMessage chatMessage) {
        // 只有自己尚未发过自动关注消息时才发送
        loadMessages(chatMessage.toPlayerId, 20, null, new TIMValueCallBack() {
                    @Override
                    public void onSuccess(Object o) {
                        onMessagesLoaded((List<TIMMessage>) o);
                    }

                    @Override
                    public void onError(int i, String s) {
                        // If history cannot be loaded, the follow message is sent anyway rather
                        // than skipped.
                        sendFollowMessage(chatMessage);
                    }

                    public void onMessagesLoaded(List<TIMMessage> messageList) {
                        for (TIMMessage timMessage : messageList) {
                            // Non-custom messages are skipped before wrapping, so CustomMessage
                            // only ever receives custom elements.
                            if (timMessage.getElement(0).getType() != TIMElemType.Custom) {
                                continue;
                            }
                            CustomMessage customMessage = new CustomMessage(timMessage);
                            // A match needs both description "9" and isSelf. A follow message
                            // received from the peer does not count, so a peer-sent "9" among the
                            // 20 still lets this send go out.
                            if (String.valueOf(9).equals(customMessage.getDesc())
                                    && timMessage.isSelf()) {
                                return;
                            }
                        }
                        sendFollowMessage(chatMessage);
                    }
                }
        );
    }

    /**
     * Builds the type-9 follow payload from the chat text and sends it with fromSelf true and no
     * callback. The only trace of the result is the MessageEvent or SendFailedEvent that
     * sendCustomElem posts.
     */
    private void sendFollowMessage(ProtoMessages3.ChatMessage chatMessage) {
        long selfId = ServiceManager.getService(UserComponent.class).getUserSession().getUserInfo().getId();
        FollowBean bean = new FollowBean();
        bean.setType(9);
        bean.setContent(chatMessage.msg);
        Gson gson = new Gson();
        String beanStr = gson.toJson(bean);
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(beanStr.getBytes());
        elem.setDesc("9");

        Message message = new Message(selfId);
        // Unlike the invite and greet records, this local Message holds the full JSON string
        // rather than a display text.
        message.setContent(beanStr);
        message.setFriendId((int) chatMessage.toPlayerId);
        sendCustomElem(chatMessage.toPlayerId, elem, message, true, null);
    }

    @Override
    public void loadMessages(long id, int limit, TIMMessage last, @NonNull final TIMValueCallBack<List<TIMMessage>> callback) {
        // limit and last go to the SDK unchanged. The callback must be non-null because both
        // branches call it directly, and errors are logged before being forwarded.
        getC2cConversation(id).getMessage(limit, last, new TIMValueCallBack() {
            @Override
            public void onError(int code, String s) {
                Logger.errorFormat("im_log", "MessageCtrl getMessage error : code = %d s = %s", code, s);
                callback.onError(code, s);
            }

            @Override
            public void onSuccess(Object c) {
                onLoaded((List<TIMMessage>) c);
            }

            public void onLoaded(List<TIMMessage> msgList) {
                callback.onSuccess(msgList);
            }
        });
    }

    @Override
    public TIMMessageDraft getDraft(long id) {
        TIMConversation mC2CConversation = getC2cConversation(id);
        // Returns null when the conversation has no draft, so callers must check before reading
        // its elements.
        return !mC2CConversation.hasDraft() ? null : mC2CConversation.getDraft();
    }

    @Override
    public void setReadMessage(long id, TIMMessage msg) {
        // On success a ConversationReadEvent is posted. An error leaves no log and no event.
        getC2cConversation(id).setReadMessage(null, new TIMCallBack() {
            @Override
            public void onError(int i, String s) {

            }

            @Override
            public void onSuccess() {
                EventBus.post(new ImEvents.ConversationReadEvent());
            }
        });
    }



    /**
     * 设置草稿，消息为空时只清除草稿
     */
    @Override
    public void saveDraft(long id, TIMMessage msg) {
        TIMConversation ti = getC2cConversation(id);
        // Clearing first means a null or element-less msg leaves no draft behind, and a non-empty
        // one replaces the old draft instead of merging with it.
        ti.setDraft(null);
        if (msg != null && msg.getElementCount() > 0) {
            TIMMessageDraft tiMessageDraft = new TIMMessageDraft();
            // Elements are copied in index order, so the draft keeps the message's element
            // sequence.
            for (int index = 0; index < msg.getElementCount(); index++) {
                tiMessageDraft.addElem(msg.getElement(index));
            }
            ti.setDraft(tiMessageDraft);
        }
    }

    @Override
    public void deleteConversation(long id) {
        List<TIMConversation> conversationList = ImCloud.getInstance().getConversationList();
        // Scans every conversation for a peer equal to the id's decimal string. The first match is
        // deleted using its own type, and when nothing matches nothing happens.
        for (TIMConversation tiConversation : conversationList) {
            if (tiConversation.getPeer().equals(String.valueOf(id))) {
                ImCloud.getInstance().deleteConversation(tiConversation.getType(), tiConversation.getPeer());
                break;
            }
        }
    }

    /**
     * Fetches the messages the server holds that this client has not seen; new ones reach the
     * message listener.
     */
    @Override
    public void refresh() {
        ImCloud.getInstance().refresh();
    }

    @Override
    public boolean hasUnread(long id) {
        // Reports true for every id without consulting any conversation.
        return true;
    }

    private void sendCustomElem(long id, TIMCustomElem elem, Message msg, MessageCallback callback) {
        // Custom sends from the public methods go through here with fromSelf false.
        sendCustomElem(id, elem, msg, false, callback);
    }

    private void sendCustomElem(final long id, TIMCustomElem elem, final Message msg, final boolean fromSelf, final MessageCallback callback) {
        final TIMConversation mC2CConversation = getC2cConversation(id);
        // Builds a fresh ImCloud.Msg holding just this element. A non-zero addElement result
        // aborts the send, and then neither the callback nor any event fires.
        final TIMMessage message = new ImCloud.Msg();
        if (message.addElement(elem) != 0) {
            Logger.warn("im_log", "addElement failed");
            return;
        }
        mC2CConversation.sendMessage(message, new TIMValueCallBack() {
            @Override
            public void onSuccess(Object data) {
                onSent((TIMMessage)data);
            }

            @Override
            public void onError(int code, String desc) {//发送消息失败
                //错误码code和错误描述desc，可用于定位请求失败原因
                Logger.warn("im_log", "send message failed. code: " + code + " errmsg: " + desc);
                // On failure the order is: flag the local record, notify the optional callback,
                // then post SendFailedEvent carrying the unsent message.
                msg.setFailedToSend(true);
                if (callback != null) {
                    callback.onError(code, desc);
                }
                EventBus.post(new ImEvents.SendFailedEvent(code, desc, message));
            }

            public void onSent(TIMMessage data) {
                Logger.info("im_log", "SendMsg ok");
                msg.setFailedToSend(false);
                if (callback != null) {
                    callback.onSuccess(data);
                }
                // Success posts a MessageEvent for the peer id after the callback. fromSelf is
                // true on the auto-follow path and false for the public send methods.
                EventBus.post(new ImEvents.MessageEvent(data, id, fromSelf));
            }
        });
    }
}
