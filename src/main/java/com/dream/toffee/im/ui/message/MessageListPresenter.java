/*
 * Builds the conversation list for a ConversationView from local IM conversations with friends,
 * keyed by conversation identify in a concurrent map. loadConversations clears the map and asks
 * each friend conversation for its latest message. Once every request has answered, it publishes a
 * sorted snapshot on the main handler; a generation counter drops answers from a superseded load.
 * Event handlers keep the map current as messages are sent or conversations deleted, forward greet
 * lists and loading state to the view, and record incoming greet batches in MessageCache for
 * MessageGreetPresenter.sendGreetings.
 */
package com.dream.toffee.im.ui.message;

import android.text.TextUtils;

import com.dream.toffee.im.MessageCache;
import com.dream.toffee.im.bean.MessageCacheBean;
import com.dream.toffee.im.model.MessageFactory;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.app.BaseApp;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.ServiceManager;
import com.dalvenix.core.ui.mvp.MvpPresenter;
import com.dalvenix.core.util.StringUtil;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.galdador.xhx.service.im.ImCloud;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.galdador.xhx.serviceapi.app.AppHolders;
import com.galdador.xhx.serviceapi.app.ServiceProvider;
import com.galdador.xhx.serviceapi.im.ImProvider;
import com.galdador.xhx.serviceapi.im.bean.CustomMessage;
import com.galdador.xhx.serviceapi.im.bean.FriendItem;
import com.galdador.xhx.serviceapi.im.bean.NormalConversation;
import com.galdador.xhx.serviceapi.im.bean.TMessage;
import com.galdador.xhx.serviceapi.im.event.ImEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessageListPresenter extends MvpPresenter<ConversationView> {

    private List<MessageCacheBean> cacheList = new ArrayList<>();
    /**
     * Map from conversation identify to its entry; getConversations copies its values and
     * notifyView sorts that copy, so the map itself carries no order.
     */
    private Map<String, NormalConversation> conversationMap = new ConcurrentHashMap<>();
    /**
     * Number of latest-message callbacks answered in the current load; compared with the number of
     * requested conversations to decide when to publish.
     */
    private int finishedCount = 0;
    /**
     * Incremented on each load; callbacks from an earlier load are ignored.
     */
    private int loadGeneration = 0;

    public MessageListPresenter() {
        initCollections();
    }

    // 3 和 4 取决于开关 60 和 68
    public List<Integer> getMessageTypes() {
        List<Integer> result = new ArrayList<>();
        result.add(0);
        result.add(1);
        if (isStatus60Active()) {
            result.add(3);
        }
        if (isStatus68Active()) {
            result.add(4);
        }
        return result;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initCollections() {
        if (conversationMap == null) {
            conversationMap = new ConcurrentHashMap<>();
        }

        if (cacheList == null) {
            cacheList = new ArrayList<>();
        }
    }


    /**
     * 加载信息列表,取出本地的会话信息列表
     */
    public void loadConversations() {
        // Clearing first and bumping the generation means a reload starts empty, and callbacks
        // still pending from a previous load return before touching finishedCount or the map.
        clearConversations();
        finishedCount = 0;
        final int generation = ++loadGeneration;
        Map<Long, FriendItem> listFriends = ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems();
        // With no friend map the list is cleared, but nothing is requested or pushed to the view.
        if (listFriends != null) {
            List<TIMConversation> cons = ImCloud.getInstance().getConversationList();
            List<TIMConversation> conversations = new ArrayList<>();
            boolean isHas = false;
            for (TIMConversation conversation : cons) {
                // A conversation is kept only if it is not a system conversation, its peer is
                // numeric, and that number is a friend id.
                if (conversation.getType() != TIMConversationType.System
                        && com.dalsarel.util.StringUtil.isNumeric(conversation.getPeer())
                        && listFriends.containsKey(StringUtil.toLong(conversation.getPeer()))) {
                    conversations.add(conversation);
                    isHas = true;
                }
            }

            for (TIMConversation conversation : conversations) {
                // Requests just the newest message of each conversation; callbacks may arrive in
                // any order, and whichever answer is last, success or error, publishes the list.
                conversation.getMessage(1, null, new TIMValueCallBack<List<TIMMessage>>() {
                    @Override
                    public void onSuccess(List<TIMMessage> timMessages) {
                        handleMessages(timMessages);
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        finishedCount++;
                        if (finishedCount == conversations.size()) {
                            notifyView();
                        }
                        Logger.e("im_log", "MessagePresenter get message error" + s);
                    }

                    private void handleMessages(List<TIMMessage> msgs) {
                        if (generation != loadGeneration) {
                            return;
                        }
                        finishedCount++;
                        // An empty history still counts as answered so the load can finish;
                        // example: with three conversations, one empty and one failing, the third
                        // callback still publishes.
                        if (msgs.isEmpty()) {
                            if (finishedCount == conversations.size()) {
                                notifyView();
                            }
                            return;
                        }
                        addMessage(msgs.get(0));
                        if (finishedCount == conversations.size()) {
                            notifyView();
                        }
                    }
                });
            }
            if (getView() != null) {
                // When no conversation qualified no callbacks will arrive, so the view gets the
                // list right away, built from the just-cleared map.
                if (isHas == false) {
                    getView().setConversations(getConversations());
                }
            }
        }
    }

    private void clearConversations() {
        conversationMap.clear();
    }

    public void addMessage(TIMMessage msg) {
        if (msg != null) {
            NormalConversation conversation = new NormalConversation(msg.getConversation());
            TMessage message = MessageFactory.createMessage(msg);
            if (message instanceof CustomMessage) {
                CustomMessage customMessage = (CustomMessage) message;
                // Typing, end and clear-message custom messages return early, leaving any existing
                // entry for that peer untouched.
                if (isStatusMessage(customMessage)) {
                    return;
                }
            }
            conversation.setLastMessage(message);
            Map<Long, FriendItem> listFriends = ServiceManager.getService(ImProvider.class).getIImSession().getFriendItems();
            // The old entry is removed before the friend check, so a peer that is no longer a
            // friend loses its entry and is not re-added.
            removeCachedConversation(msg.getConversation().getPeer());
            try {
                // Any exception here, for example from the friend lookup, is logged and the
                // message is not added.
                if (listFriends.containsKey(StringUtil.toLong(msg.getConversation().getPeer()))
                        && !TextUtils.isEmpty(conversation.getIdentify())) {
                    conversationMap.put(conversation.getIdentify(), conversation);
                }
            } catch (Exception e) {
                Logger.e("MessagePresenter", e.getMessage());
            }

        }
    }

    private void notifyView() {
        try {
            // The snapshot is taken and sorted by NormalConversation's natural order on the
            // calling thread; only the view update is posted to the main handler, and failures go
            // to EventBus.reportError instead of propagating.
            final List<NormalConversation> conversations = getConversations();
            Logger.info("im_log", " initData flush doUpdateView type = %d ",
                    conversations.size());
            Collections.sort(conversations);
            BaseApp.gMainHandle.post(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null) {
                        getView().setConversations(conversations);
                    }
                }
            });
        } catch (Exception e) {
            EventBus.reportError(e, e.getMessage());
        }

    }

    private void removeCachedConversation(String identify) {
        if (conversationMap == null) {
            return;
        }
        if (conversationMap.containsKey(identify)) {
            conversationMap.remove(identify);
        }
    }


    /**
     * Does nothing for an unknown identify. Otherwise the conversation is deleted through message
     * ops with the identify parsed as a long, then dropped locally. ConversationReadEvent is then
     * posted, which makes this presenter republish the list.
     */
    public void deleteConversation(String identify) {
        if (conversationMap.containsKey(identify)) {
            NormalConversation conversation = conversationMap.get(identify);
            ServiceManager.getService(ImProvider.class).getIImBasicMgr().getMessageOps().deleteConversation(StringUtil.toLong(identify));
            conversationMap.remove(identify);
            EventBus.post(new ImEvents.ConversationReadEvent());
        }
    }

    public List<NormalConversation> getConversations() {
        List<NormalConversation> all = new ArrayList<>();
        for (Map.Entry<String, NormalConversation> entry : conversationMap.entrySet()) {
            NormalConversation item = entry.getValue();
            if (item != null) {
                all.add(item);
            }
        }
        return all;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.FriendRefreshEvent onRefreshFriends) {
        loadConversations();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.ConversationChangeEvent event) {
        if (event.getType() == ImEvents.ConversationChangeEvent.TYPE_REFRESH) {
            loadConversations();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.MessageSentEvent event) {
        // A sent message becomes the peer's latest entry and the list is republished at once
        // without a reload; MessageGreetPresenter posts this event for each successful broadcast
        // greet.
        TIMMessage message = event.getMessage();
        if (message != null) {
            addMessage(message);
            notifyView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.ConversationReadEvent event) {
        notifyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.ConversationUpdateEvent event) {
        // notifyView runs right after refresh returns, using the map as it stands at that moment.
        ServiceManager.getService(ImProvider.class).getIImBasicMgr().getMessageOps().refresh();

        notifyView();
    }


    /**
     * 监听好友昵称修改事件
     *
     * @param event event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onModifyFriendNameRsp(ImEvents.FriendNameChangeEvent event) {
        // Only a non-null new name removes that friend's row from the view; the map itself is not
        // changed here.
        if (event != null && event.getNewName() != null) {
            if (getView() != null) {
                getView().removeConversation(event.getFriendId());
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserChangeNameEvent(ImEvents.UserNameChangeEvent event) {
        if (event != null) {
            long id = event.getUserId();
            if (getView() != null) {
                getView().markRead(id);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetListEvent event) {
        if (event == null) {
            return;
        }
        if (getView() != null) {
            getView().setGreetList(event.getList());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetFinishEvent event) {
        // Posted by MessageGreetPresenter once per broadcast result, or once when no batch was
        // live; each arrival hides loading.
        if (getView() != null) {
            getView().hideLoading();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.RefreshEvent event) {
        if (getView() != null) {
            getView().onRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.GreetReceivedEvent event) {
        // Records the batch expiry time, adds its players to the cache, and maps that expiry time
        // to the batch's players; the cached list is then rebroadcast as GreetListEvent to both
        // presenters.
        MessageCache.getInstance().getIds().add(event.getExpireTime());
        MessageCache.getInstance().addMessages(event.getPlayers());
        MessageCache.getInstance().getTypeMessages().put(event.getExpireTime(), event.getPlayers());
        EventBus.post(new ImEvents.GreetListEvent(MessageCache.getInstance().getMessages()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnOffStatusAction(AppHolders.CountReadyHolder holder) {
        int code = holder.getCount();
        // Only the codes accepted by isSpecialStatus switch the view to its error and empty state;
        // every other count is ignored.
        if (!isSpecialStatus(code)) {
            return;
        }
        if (getView() != null) {
            getView().onError();
            getView().showEmpty();
        }
    }

    private boolean isSpecialStatus(int code) {
        return code == 60 || code == 68 || code == 94 || code == 96;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ImEvents.ShowEmptyEvent event) {

        if (getView() != null) {
            getView().showEmpty();
        }
    }

    /**
     * These custom types count as status messages and are never stored as a conversation's last
     * message in addMessage.
     */
    private boolean isStatusMessage(CustomMessage customMessage) {
        return CustomMessage.Type.TYPING == customMessage.getType()
                || CustomMessage.Type.END == customMessage.getType()
                || CustomMessage.Type.CLEAR_MESSAGE == customMessage.getType();
    }

    /**
     * Checked on each getMessageTypes call, so the returned type list follows the current app
     * session.
     */
    private boolean isStatus60Active() {
        return ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(60);
    }

    private boolean isStatus68Active() {
        return ServiceManager.getService(ServiceProvider.class).getAppSession().hasPermission(68);
    }
}
