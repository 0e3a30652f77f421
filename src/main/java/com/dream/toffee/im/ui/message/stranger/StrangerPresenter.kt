/*
 * Finds the conversations whose peer is neither a friend nor a follow, and loads them into the
 * view in pages of 50. For each page, it fetches the two latest messages of every conversation and
 * queries any profiles missing from the session cache. A page is shown only after both parts
 * finish. The two flags loadComplete and profilesReady record this, and deliverResults checks them
 * and then resets them. EventBus handlers add conversations for new messages from strangers as
 * they arrive, holding a conversation in pendingConversations until its sender's profile comes
 * back.
 */
package com.dream.toffee.im.ui.message.stranger

import android.text.TextUtils
import android.util.LongSparseArray
import android.util.LruCache
import com.dream.toffee.im.model.MessageFactory
import com.dalvenix.core.EventBus
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.dalvenix.core.ui.mvp.MvpPresenter
import com.dalvenix.core.util.StringUtil
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMConversation
import com.tencent.imsdk.TIMConversationType
import com.galdador.xhx.service.im.ImCloud;
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMValueCallBack
import com.galdador.xhx.serviceapi.im.ImProvider
import com.galdador.xhx.serviceapi.im.bean.CustomMessage
import com.galdador.xhx.serviceapi.im.bean.FriendBean
import com.galdador.xhx.serviceapi.im.bean.NormalConversation
import com.galdador.xhx.serviceapi.im.event.ImEvents
import com.galdador.xhx.serviceapi.user.UserComponent
import com.galdador.xhx.serviceapi.user.model.ResponseModels
import com.galdador.xhx.serviceapi.user.event.UserInfoEvents
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class StrangerPresenter : MvpPresenter<MessageHelpView>() {

    /**
     * Index of the first conversation in strangerConversations that no page has taken yet. It is
     * set to the list size once the last, partial page is taken.
     */
    private var pageOffset: Int = 0
    private var loadComplete: Boolean = false
    private var profilesReady: Boolean = false
    /**
     * Message fetches of the current page that have finished, whether they succeeded or failed.
     * The page is done when this count equals currentPage.size.
     */
    private var completedFetches: Int = 0
    private val strangerConversations: ArrayList<TIMConversation> = ArrayList()
    private val currentPage: ArrayList<TIMConversation> = ArrayList()
    private val resultConversations: ArrayList<NormalConversation> = ArrayList()
    /**
     * Conversations from live messages, keyed by sender id, waiting for that sender's
     * CountBeanResult profile.
     */
    private val pendingConversations: LongSparseArray<NormalConversation> =
        LongSparseArray()

    override fun onCreateView() {
        super.onCreate()
        val friends = ServiceManager.get(ImProvider::class.java)
            .getIImSession().getFriendItems()
        val follows = ServiceManager.get(ImProvider::class.java)
            .getIImSession().getFollowItems()
        val allConversations = ImCloud.getInstance().getConversationList()

        for (conv in allConversations) {
            val isSystem = conv.type == TIMConversationType.System
            // Keeps a conversation only if it is not a system conversation, its peer is valid, and
            // the peer, read as a Long, is in neither the friend map nor the follow map.
            if (!isSystem && com.dalsarel.util.StringChecker.isValid(conv.peer)
                && !friends.containsKey(StringUtil.toLong(conv.peer))
                && !follows.containsKey(StringUtil.toLong(conv.peer))
            ) {
                strangerConversations.add(conv)
            }
        }
        loadNextPage()
    }

    fun loadMore() {
        // When no conversations remain, it only stops the refresh indicator.
        if (strangerConversations.size - pageOffset > 0) {
            loadNextPage()
        } else {
            view?.finishRefreshing()
        }
    }

    private fun loadNextPage() {
        currentPage.clear()
        val remaining = strangerConversations.size - pageOffset
        // Example with 120 strangers: the first call takes 0 to 50 and sets the offset to 50, and
        // the second takes 50 to 100. The third sees 20 remaining, takes 100 to 120 and sets the
        // offset to 120, and the next loadMore finishes refreshing.
        if (remaining >= 50) {
            currentPage.addAll(strangerConversations.subList(pageOffset, pageOffset + 50))
            pageOffset += 50
        } else {
            if (pageOffset > 0) {
                currentPage.addAll(strangerConversations.subList(pageOffset, strangerConversations.size))
            } else {
                currentPage.addAll(strangerConversations)
            }
            pageOffset = strangerConversations.size
        }

        // An empty page shows the accumulated results directly, without waiting on deliverResults.
        if (currentPage.isEmpty()) {
            loadComplete = true
            profilesReady = true
            view?.showConversations(resultConversations)
            return
        }

        // All message fetches start before the profile query, and each one reports back through
        // its own callback.
        for (conv in currentPage) {
            fetchLastMessage(conv)
        }
        fetchFriendInfo(currentPage)
    }

    private fun fetchLastMessage(conversation: TIMConversation) {
        // Requests two messages, with null as the starting message.
        conversation.getMessage(2, null, object : TIMValueCallBack<List<TIMMessage>> {
            override fun onSuccess(messages: List<TIMMessage>) {
                // The counter goes up before the early return, so skipped conversations still
                // count toward the page being complete.
                completedFetches++
                if (isEmptyOrSelfOnly(messages)) {
                    if (currentPage.size == completedFetches) {
                        loadComplete = true
                        deliverResults()
                    }
                    return
                }
                val lastMessage = messages[0]
                if (lastMessage != null) {
                    val normalConversation = NormalConversation(lastMessage.conversation)
                    val message = MessageFactory.createMessage(lastMessage)
                    // A typing, end or clear-message signal drops the whole conversation from the
                    // results, not just its last message.
                    if (!(message is CustomMessage && isControlSignal(message))) {
                        normalConversation.setLastMessage(message)
                        resultConversations.add(normalConversation)
                    }
                }

                // The last callback of the page triggers delivery, which still waits until
                // profilesReady is set.
                if (currentPage.size == completedFetches) {
                    loadComplete = true
                    deliverResults()
                }
            }

            override fun onError(code: Int, description: String) {
                Logger.e("im_log", "MessagePresenter get message error" + description)
                // An error counts as a finished fetch, so one failing conversation does not stall
                // the page.
                completedFetches++
                if (currentPage.size == completedFetches) {
                    loadComplete = true
                    deliverResults()
                }
            }
        })
    }

    private fun isEmptyOrSelfOnly(messages: List<TIMMessage>): Boolean {
        // True for an empty list, or for a single non-null message that the user sent.
        return messages.isEmpty() || messages.size == 1 && messages[0] != null && messages[0]?.isSelf == true
    }

    private fun isControlSignal(message: CustomMessage): Boolean {
        return CustomMessage.Type.TYPING == message.type
            || CustomMessage.Type.END == message.type
            || CustomMessage.Type.CLEAR_MESSAGE == message.type
    }

    private fun fetchFriendInfo(conversations: List<TIMConversation>) {
        if (conversations.isEmpty()) return
        val cache = ServiceManager.get(ImProvider::class.java)
            .getIImSession().getCache()
        val uncached = ArrayList<Long>()
        for (i in conversations.indices) {
            val id = StringUtil.toLong(conversations[i].peer)
            // Collects the peer ids that have no entry in the session cache.
            if (cache.get(id) == null) {
                uncached.add(id)
            }
        }
        if (uncached.isEmpty()) {
            // With every profile cached, readiness is set at once. Otherwise the UserListResult
            // handler sets it.
            profilesReady = true
            return
        }
        // Copies the ids into a LongArray for queryUsers.
        val ids = LongArray(uncached.size)
        for (i in uncached.indices) {
            ids[i] = uncached[i]
        }
        ServiceManager.get(UserComponent::class.java)
            .getUserBasicMgr()
            .getProfileManager()
            .queryUsers(5, ids)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: UserInfoEvents.UserListResult) {
        // Registers each returned user with the session as a simple friend bean, made from id,
        // icon and name.
        for (user in holder.users) {
            val friend = FriendBean.createSimpleBean(
                "" + user.id, user.icon, user.name
            )
            ServiceManager.get(ImProvider::class.java)
                .getIImSession().addFriend(friend)
        }
        // Delivery goes ahead only if the page's message fetches have also finished. Otherwise the
        // last fetch callback completes it.
        profilesReady = true
        deliverResults()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(messageEvent: ImEvents.MessageEvent) {
        // Handles live messages. It ignores them when there is no view, when the message is null,
        // or when the user id is not positive.
        if (view == null
            || messageEvent.message == null
            || messageEvent.userId <= 0
        ) return

        val lastMessage = messageEvent.message
        val conv = lastMessage!!.getConversation()
        val normalConversation = NormalConversation(conv)
        val message = MessageFactory.createMessage(lastMessage)
        if (message is CustomMessage && isControlSignal(message)) {
            return
        }

        // Only the friend map is checked here, not the follow map used when the list is first
        // built.
        val isFriend = ServiceManager.get(ImProvider::class.java)
            .getIImSession().friendItems.containsKey(messageEvent.userId)
        if (isFriend) return

        normalConversation.setLastMessage(message)

        val cachedProfile = ServiceManager.get(ImProvider::class.java)
            .getIImSession().getCache().get(messageEvent.userId)
        // For an uncached sender, it queries the profile and parks the conversation until a
        // CountBeanResult for that id arrives. A cached sender's conversation is added straight
        // away.
        if (cachedProfile == null) {
            ServiceManager.get(UserComponent::class.java)
                .getUserBasicMgr()
                .getProfileManager()
                .queryUsers(5, longArrayOf(messageEvent.userId))
            pendingConversations.put(messageEvent.userId, normalConversation)
        } else {
            view?.addConversation(normalConversation)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(holder: ResponseModels.CountBeanResult) {
        val profile = holder.profile
        val friend = FriendBean.createSimpleBean(
            "" + holder.userId, profile.icon, profile.name
        )
        ServiceManager.get(ImProvider::class.java)
            .getIImSession().addFriend(friend)

        // Shows the parked conversation if one exists. The entry is removed in either case, so
        // each conversation is shown at most once.
        val pending = pendingConversations.get(holder.userId)
        if (pending != null && view != null) {
            view?.addConversation(pending)
        }
        pendingConversations.remove(holder.userId)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ImEvents.ConversationReadEvent) {
        // Also receives the read events that markAsRead and postRefreshEvent post.
        view?.notifyDataChanged()
    }

    private fun deliverResults() {
        // Both flags must be true, and whichever of the two completions comes last does the
        // delivery. Resetting the flags and the counter here gets the presenter ready for the next
        // page.
        if (!profilesReady || !loadComplete) return
        profilesReady = false
        loadComplete = false
        completedFetches = 0

        if (resultConversations.isEmpty()) {
            view?.finishRefreshing()
        } else {
            // The conversations are shown in reverse of the order the fetch callbacks added them.
            resultConversations.reverse()
            view?.showConversations(resultConversations)
        }
        // Cleared after showing, so each page's results start empty.
        resultConversations.clear()
    }

    fun reset() {
        // This must run before the list is cleared, because markConversationsRead walks
        // strangerConversations.
        markConversationsRead()
        strangerConversations.clear()
        currentPage.clear()
        resultConversations.clear()
    }

    fun markAsRead(identifier: String) {
        ServiceManager.get(ImProvider::class.java)
            .getIImBasicMgr()
            .getMessageOps()
            .setReadMessage(StringUtil.toLong(identifier), null)
        // This presenter also receives the event and refreshes its view.
        EventBus.post(ImEvents.ConversationReadEvent())
    }

    fun deleteConversation(identifier: String) {
        ServiceManager.get(ImProvider::class.java)
            .getIImBasicMgr()
            .getMessageOps()
            .deleteConversation(StringUtil.toLong(identifier))
    }

    private fun markConversationsRead() {
        for (i in strangerConversations.indices) {
            val conv = strangerConversations[i]
            // Skips entries that are null or have an empty peer. Each kept conversation is marked
            // read both through the message ops and on the SDK conversation itself.
            if (conv != null && !TextUtils.isEmpty(conv.peer)) {
                val peer = conv.peer
                ServiceManager.get(ImProvider::class.java)
                    .getIImBasicMgr()
                    .getMessageOps()
                    .setReadMessage(StringUtil.toLong(peer), null)
                // Only the last index gets a callback, so one refresh event follows the whole
                // batch, on success or failure. If the last entry is skipped, no refresh event is
                // posted.
                if (i == strangerConversations.size - 1) {
                    conv.setReadMessage(null, object : TIMCallBack {
                        override fun onSuccess() {
                            postRefreshEvent()
                        }

                        override fun onError(code: Int, description: String) {
                            postRefreshEvent()
                        }
                    })
                } else {
                    conv.setReadMessage(null, NoOpCallBack())
                }
            }
        }
    }

    /**
     * Posts the same read event that markAsRead posts.
     */
    private fun postRefreshEvent() {
        EventBus.post(ImEvents.ConversationReadEvent())
    }

    companion object
}
