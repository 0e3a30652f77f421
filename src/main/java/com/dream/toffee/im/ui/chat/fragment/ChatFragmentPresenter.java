/*
 * Presenter for a one-to-one chat screen with a single friend. It pages history in batches of 20
 * through the IM message service, filters and stores the loaded messages, and pushes them to the
 * ChatFragmentView. It sends chat and online messages and handles draft, read-state and
 * room-invite requests. It also reacts to bus events for new messages, name changes, friend
 * replies, chair broadcasts and envelope responses. Every view call is guarded by a getView() null
 * check, so callbacks that arrive after the view has detached are dropped.
 */
package com.dream.toffee.im.ui.chat.fragment;

import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents;
import com.cyvovel.wolf.service.protocol.WolfRequest;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.request.BaseNanoRequest;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtil;
import com.dream.toffee.im.model.MessageFactory;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageStatus;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.ext.message.TIMMessageDraft;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.CustomMessage;
import com.galdador.xhx.serviceapi.im.bean.FriendBean;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.im.callback.MessageCallback;
import com.galdador.xhx.serviceapi.im.event.ImEvents;
import com.galdador.xhx.serviceapi.report.AnalyticsReporter;
import com.galdador.xhx.serviceapi.report.ReportEvent;
import com.galdador.xhx.serviceapi.user.UserComponent;
import com.galdador.xhx.serviceapi.user.account.UserAsset;

import app.proto2.CmdMessages;
import app.proto2.ProtoRoom;
import app.proto2.RoomProtos;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatFragmentPresenter extends MvpPresenter<ChatFragmentView> {

    /**
     * Paging anchor: holds the last message of the most recent history batch and is passed to the
     * next loadMessages call; null means the load starts from the beginning.
     */
    TIMMessage lastMessage = null;
    /**
     * Set in onCreate, which must run before onEvent(MessageEvent) because that handler reads this
     * field's id.
     */
    UserAsset userInfo;
    private FriendBean friend;
    private long friendId;
    /**
     * Accumulates every loaded, non-hidden message; each batch is inserted element by element at
     * index 0, so a batch appears here in reverse of its delivered order.
     */
    private List<TMessage> messages = new ArrayList<>();

    public ChatFragmentPresenter(FriendBean friend) {
        this.friend = friend;
        friendId = friend.getId();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        userInfo = ServiceManager
                .getService(UserComponent.class).getUserSession().getUserInfo();

    }

    /**
     * A stranger here is anyone missing from the friend map; fans are not checked, unlike in
     * refreshDraft.
     */
    private boolean isStranger() {
        return !ServiceManager.getService(ImProvider.class).getIImSession()
                .getFriendItems().containsKey(friend.getId());
    }

    public void refreshDraft() {
        // True only when the id is in neither the friend map nor the fans map.
        boolean isStranger = !ServiceManager.getService(ImProvider.class).getIImSession()
                .getFriendItems().containsKey(friend.getId()) && !ServiceManager.getService(ImProvider.class).getIImSession()
                .getFansItems().containsKey(friend.getId());
        loadHistoryMessages();
        TIMMessageDraft draft = ServiceManager
                .getService(ImProvider.class).getIImBasicMgr().getMessageOps().getDraft(this.friendId);
        if (getView() != null) {
            getView().showDraft(draft);
            getView().setSendEnabled(isStranger);
        }
    }

    /**
     * Passing null to showLatestMessage only triggers a refresh; the sent message itself is not
     * shown here, unlike in sendAndShow.
     */
    public void sendMessage(TIMMessage message) {
        sendChatMessage(message);
        showLatestMessage(null);
    }

    private void sendChatMessage(final TIMMessage message) {
        // An END custom message goes out through the online channel before the real message; END
        // is one of the types that isHiddenMessage filters from the list.
        sendOnlineMessage(new CustomMessage(CustomMessage.Type.END).getMessage());

        ServiceManager
                .getService(ImProvider.class).getIImBasicMgr().getMessageOps().sendMessageWithCallback(friendId, message, new MessageCallback() {

            @Override
            public void onError(int code, String desc) {
                if (getView() != null) {
                    getView().showSendError(code, desc, message);
                }
                Logger.warn("im_msg", "sendMessage error :  code = %d , message = %s , mFirendBean=%s ",
                        code, desc, friend);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                showLatestMessage(null);
                // Broadcasts the sent message; this presenter's own onEvent receives it and
                // applies its sender filter.
                EventBus.post(new ImEvents.MessageEvent(message, friendId));

                ServiceManager.getService(AnalyticsReporter.class).reportEntry(new ReportEvent("__cust_event_4").addParam("userid",
                        String.valueOf(ServiceManager
                                .getService(UserComponent.class).getUserSession().getUserInfo().getId())));
            }

        });
    }

    public void sendAndShow(TIMMessage message) {
        sendChatMessage(message);
        // The message is shown at once, without waiting for the send callback, provided it belongs
        // to this friend's C2C conversation.
        showLatestMessage(message);
    }

    public void sendOnlineMessage(TIMMessage message) {
        ServiceManager
                .getService(ImProvider.class).getIImBasicMgr().getMessageOps().sendOnlineMessage(friendId, message, new MessageCallback() {

            @Override
            public void onError(int code, String message) {
                Logger.warn("im_log", "sendOnlineMessage code %d %s ", code, message);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                showLatestMessage(null);
                Logger.info("im_log", "sendOnlineMessage code Success ");
            }

        });
    }

    public void loadHistoryMessages() {
        ServiceManager
                .getService(ImProvider.class).getIImBasicMgr().getMessageOps().loadMessages(friendId, 20, lastMessage, new TIMValueCallBack<List<TIMMessage>>() {
            @Override
            public void onError(int i, String s) {
                Logger.error("ChatFragmentPresenter", "get message error" + s);
            }

            @Override
            public void onSuccess(List<TIMMessage> timMessages) {
                handleMessages(timMessages);
            }

            private void handleMessages(List<TIMMessage> timMessages) {
                List<TMessage> messageList = new ArrayList<>();
                if (timMessages != null && !timMessages.isEmpty()) {
                    for (int i = 0; i < timMessages.size(); i++) {
                        TIMMessage timMessage = timMessages.get(i);
                        for (int j = 0; j < timMessage.getElementCount(); j++) {
                            TIMElem elem = timMessage.getElement(j);
                            if (elem.getType() == TIMElemType.Custom) {
                                TIMCustomElem custom = (TIMCustomElem) timMessage.getElement(j);

                            }
                        }
                        messageList.add(MessageFactory.createMessage(timMessage));
                        // The batch's final element becomes the anchor for the next page.
                        if (i == timMessages.size() - 1) {
                            lastMessage = timMessage;
                        }
                    }
                }
                addMessages(messageList);

                if (isStranger()) {
                    // The flag is true only when the batch is non-empty and its first message was
                    // not sent by the current user; an empty batch gives false.
                    boolean visible = !messageList.isEmpty() && (!messageList.get(0).getMessage().isSelf() ? true : false);
                    if (getView() != null) {
                        getView().setFriendState(visible);
                    }
                }
            }
        });
    }


    public boolean isFeatureOpen() {
        // The result comes from an app permission check on a fixed code.
        return ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(101);
    }

    public void markAsRead() {
        // Marks the conversation read up to lastMessage, the current paging anchor.
        ServiceManager
                .getService(ImProvider.class).getIImBasicMgr().getMessageOps().setReadMessage(friendId, lastMessage);
    }

    /**
     * Despite its name, this stores the given message as the conversation's draft.
     */
    public void recallMessage(TIMMessage message) {
        ServiceManager
                .getService(ImProvider.class).getIImBasicMgr().getMessageOps().saveDraft(friendId, message);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.MessageEvent messageEvent) {
        TIMMessage message = messageEvent.getMessage();
        String sender = message.getSender();
        // Shown when the event is a sync, the sender is not the current user, or the message is a
        // red-envelope message. For example, a non-sync text the user sent is skipped, while their
        // own red envelope is shown. The comparison uses the user id as a string.
        if (messageEvent.isSync() || (!sender.equals(userInfo.getId() + "") || CustomMessage.isRedEnvelopeMsg(message))) {
            showLatestMessage(message);
            markAsRead();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetEvent event) {
        openRoom(event, event.getRoomInfo().getRoomId());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void beFriendRsp(ImEvents.FriendRspEvent e) {
        if (friend != null && friend.getId() == e.getFriendId()) {
            if (getView() != null) {
                getView().setFriendState(false);
            }
        }
    }

    private void openRoom(final ImEvents.GreetEvent event, long roomId) {
        long[] ids = {roomId};
        // The lookup is a batch request holding a single id, so only list[0] of the response is
        // read.
        final CmdMessages.IdList idList = new CmdMessages.IdList();
        idList.ids = ids;
        new WolfRequest.Cmd30003Handler(idList) {
            @Override
            public void onResponse(CmdMessages.ItemList response, boolean fromCache) {
                super.onResponse(response, fromCache);
                app.proto2.ProtoMessages2.UserInfoDetail mRoom = response.list[0];
                if (mRoom != null && getView() != null) {
                    long oid = mRoom.roomId;
                    // Priority: a positive room id from the response gives an invite with that
                    // room's player. Otherwise a positive play id from the event opens that play.
                    // Otherwise the event's room id is opened.
                    if (oid > 0) {
                        getView().showRoomInvite(oid, mRoom.player.id,
                                mRoom.player.nickname, 1);
                    } else if (event.getRoomInfo().getPlayId() > 0) {
                        getView().showRoomById(event.getRoomInfo().getPlayId());
                    } else {
                        getView().showRoomById(event.getRoomInfo().getRoomId());
                    }
                }
            }

            @Override
            public void onError(RequestError error, BaseNanoRequest<?, ?> request) {
                super.onError(error, request);
                if (getView() != null) {
                    // On failure the invite is built from the event alone, using its room id, play
                    // id and play name.
                    getView().showRoomInvite(event.getRoomInfo().getRoomId(),
                            event.getRoomInfo().getPlayId(),
                            event.getRoomInfo().getPlayName(), 1);
                }
            }
        }.execute();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangeNameEvent(ImEvents.UserNameChangeEvent event) {
        // Events for other users are ignored; only a change to this chat's friend refreshes the
        // name.
        if (event != null && event.getUserId() == friendId && getView() != null) {
            getView().refreshName();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyFriendNameEvent(ImEvents.FriendNameChangeEvent event) {
        if (event != null && event.getFriendId() == friendId && getView() != null) {
            getView().refreshName();
        }
    }

    /**
     * A non-null message reaches the view only if its conversation peer equals friendId as a
     * string and the type is C2C. A non-null message with no conversation shows nothing. Null is
     * forwarded as a plain refresh.
     */
    private void showLatestMessage(TIMMessage message) {
        if (getView() != null) {
            if (message != null && message.getConversation() != null) {
                if (StringUtil.isEqual(message.getConversation().getPeer(), String.valueOf(friendId))
                        && message.getConversation().getType() == TIMConversationType.C2C) {
                    getView().showNewMessage(message);
                }
            } else {
                getView().showNewMessage((TIMMessage) null);
            }
        }
    }

    public List<TMessage> getMessages() {
        return messages;
    }

    /**
     * An empty or null batch shows the empty state. A batch whose first element is null does
     * nothing at all. Otherwise deleted and hidden custom messages are skipped, and loadSize
     * counts only the kept ones.
     */
    private void addMessages(List<TMessage> messages) {
        if (messages != null && !messages.isEmpty()) {
            if (messages.get(0) != null) {
                int loadSize = 0;
                for (int i = 0; i < messages.size(); i++) {
                    TMessage mMessage = messages.get(i);
                    if (mMessage != null && messages.get(i).getMessage().status() != TIMMessageStatus.HasDeleted) {
                        if (!(mMessage instanceof CustomMessage) || !isHiddenMessage((CustomMessage) mMessage)) {
                            loadSize++;
                            if (i != messages.size() - 1) {
                                // Every kept message except the batch's final one passes itself to
                                // setHasTime, and the final one passes null. For a batch of 3 with
                                // none skipped, elements 0 and 1 get themselves and element 2 gets
                                // null.
                                mMessage.setHasTime(mMessage);
                                this.messages.add(0, mMessage);
                            } else {
                                mMessage.setHasTime(null);
                                this.messages.add(0, mMessage);
                            }
                        }
                    }
                }

                if (getView() != null) {
                    // Receives the whole loaded batch, skipped messages included, together with
                    // the kept count. The accumulated list is not passed.
                    getView().showMessageList(messages, loadSize);
                }
            }
        } else if (getView() != null) {
            getView().showEmpty();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Typing, end, clear and invalid custom types are treated as control messages and never stored
     * or counted.
     */
    private boolean isHiddenMessage(CustomMessage customMessage) {
        return CustomMessage.Type.TYPING == customMessage.getType()
                || CustomMessage.Type.END == customMessage.getType()
                || CustomMessage.Type.CLEAR_MESSAGE == customMessage.getType()
                || customMessage.getType() == CustomMessage.Type.INVALID;
    }

    public void clearUnreadCount() {
        ServiceManager.getService(ImProvider.class)
                .getIImBasicMgr().getMessageOps().setReadMessage(friend.getId(), null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBroadcastChair(ProtoRoom.ChairInfo chairInfo) {
        // The tip is shown only when the broadcast chair's player is the current user, read fresh
        // from the session at event time.
        if (getView() != null && chairInfo.chair != null
                && chairInfo.chair.player != null
                && (chairInfo.chair.player.id == ServiceManager
                .getService(UserComponent.class).getUserSession().getUserInfo().getId())) {
            getView().showChairTip();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenReceiveBubbleView(GameUiEvents.ResponseEvent event) {
        if (getView() != null) {
            getView().showEnvelopeResponse(event.getResponse());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder holder) {
        // Only a holder whose count equals the fixed value 101 triggers the refresh.
        if (getView() != null
                && holder.getCount() == 101) {
            getView().refreshAfterStatus();
        }
    }
}
