/*
 * Runs the room's red-envelope (bubble) feature. It listens on the event bus for envelope pushes,
 * open records and room join or leave events. It keeps the current envelope's state in the shared
 * RoomPluginsSession's pluginComponent, and it sends the server requests for config, send, cancel,
 * history, poke, open and result queries. Request results are not returned to callers but posted
 * back on the event bus as GameUiEvents or model events. Poke, open and result queries each have a
 * busy flag, and a failed open can lead to a poke, so setRoomPluginsSession must run before any
 * handler or request touches the session.
 */
package com.calnolix.oxygen.roomPlugins.service

import android.support.v4.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calnolix.oxygen.roomPlugins.BubbleMgr
import com.calnolix.oxygen.roomPlugins.bubbles.animation.BubbleAnimContainer
import com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope.ImRedEnvelopeDialogFragment
import com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope.RedEnvelopeDialogFragment
import com.calnolix.oxygen.roomPlugins.bubbles.redEnvelope.RedEnvelopeSendDialogFragment
import com.calnolix.oxygen.roomPlugins.game2.GameUiEvents
import com.calnolix.oxygen.roomPlugins.service.request.RoomRequest as RoomPluginsRequest
import com.dream.toffee.room.bubbles.details.BubbleDetailsDialog
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.EventBus
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.app.BaseApp
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.ServiceManager
import com.galdador.xhx.serviceapi.room.RoomContext
import com.galdador.xhx.serviceapi.room.bean.TalkBean
import com.galdador.xhx.serviceapi.room.bean.TalkMessage
import com.galdador.xhx.serviceapi.room.callback.RoomEvents
import com.galdador.xhx.serviceapi.user.model.LoginModels
import com.galdador.xhx.serviceapi.user.model.UserModels
import app.proto2.RedEnvelopeProto
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Subscribes to the event bus as soon as it is built, so the session must be set right after
 * construction, before any bubble or room event is posted.
 */
class BubbleManager : BubbleMgr {

    /**
     * Holds the pluginComponent that stores the active envelope's id as its label, along with
     * mode, level limits, timing and sender; because it is lateinit, reading it before
     * setRoomPluginsSession throws UninitializedPropertyAccessException.
     */
    private lateinit var roomPluginsSession: RoomPluginsSession

    private var bubbleAnimContainer: BubbleAnimContainer? = null
    /**
     * Each busy flag is set when its request starts and cleared in both onResponse and onError, so
     * a second call made while one is pending returns at once and is not queued.
     */
    private var pokeBusy = false
    private var openBusy = false
    private var queryBusy = false
    private var openCount = 0

    init {
        // Registering here is what lets the @Subscribe handlers below receive events, delivered on
        // the main thread as their ThreadMode asks.
        EventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBubbleInfo(info: RedEnvelopeProto.RedEnvelopeResponse) {
        Logger.info(TAG_BUBBLE, "receive bubble %s", info)
        // A response without redEnvelope is ignored entirely, with no state change and no
        // FlagEvent.
        if (info.redEnvelope != null) {
            val redEnvelope = info.redEnvelope
            // Only types 1 and 2 count as an active envelope. Any other type resets the session
            // through resetSession(). FlagEvent is posted after either branch.
            val have = info.type == 1 || info.type == 2
            if (have) {
                val bubbleId = redEnvelope.redEnvelopeId
                // The envelope id becomes the component's label, which cancelRedEnvelope,
                // pokeCurrentRedEnvelope and queryBubbleReceiveResult later send as the envelope
                // id.
                roomPluginsSession.pluginComponent.setLabel(bubbleId)
                roomPluginsSession.pluginComponent.setMode(redEnvelope.levelOption)
                roomPluginsSession.pluginComponent.setMinWealthLevel(redEnvelope.wealthLevel)
                roomPluginsSession.pluginComponent.setMinCharmLevel(redEnvelope.charmLevel)
                roomPluginsSession.pluginComponent.setLevel(redEnvelope.validTime)
                // sendAt is multiplied by 1000 before it is stored, so a sendAt of 30 is stored as
                // 30000.
                roomPluginsSession.pluginComponent.setDuration(redEnvelope.sendAt * 1000)
                // A missing sender is stored as user id 0L.
                roomPluginsSession.pluginComponent.setUserId(if (redEnvelope.sender != null) redEnvelope.sender.playerId else 0L)
            } else {
                resetSession()
            }
            EventBus.post(GameUiEvents.FlagEvent(have))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveBubbleOpenInfo(info: RedEnvelopeProto.TransferRecord) {
        Logger.info(TAG_BUBBLE, "receive bubble open info %s", info)
        val roomSession = (ServiceManager.get(RoomContext::class.java) as RoomContext).roomSession
        // The open record becomes a chat line only while the room session reports isRoomLocked;
        // otherwise the handler returns right after logging.
        if (!roomSession.isRoomLocked) {
            return
        }
        // Both hasLabel and hasAccess must hold, so an open record that arrives while there is no
        // current envelope produces nothing.
        if (roomPluginsSession.pluginComponent.hasLabel() && roomPluginsSession.pluginComponent.hasAccess()) {
            val message = TalkMessage(info.openId)
            message.setContent("")
            val talkBean = TalkBean()
            talkBean.name = info.openName
            talkBean.followId = info.sendId
            talkBean.followName = info.sendName
            message.setData(talkBean)
            // The message goes to the room's talkCallback as type 25, with an empty body, the
            // opener as speaker and the sender's id and name as the follow fields.
            message.setType(25)
            ((ServiceManager.get(RoomContext::class.java)) as RoomContext).roomBasicMgr.talkCallback.onTalkReply(message)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLeaveRoom(event: RoomEvents.LeaveRoomEvent) {
        Logger.debug(TAG_BUBBLE, "leave room, reset bubble info.")
        // Leaving only clears the session data; unlike onRoomStartJoin it posts no FlagEvent and
        // does not call resetSession.
        roomPluginsSession.resetData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomStartJoin(event: RoomEvents.StartJoinRoomEvent) {
        Logger.debug(TAG_BUBBLE, "join room, reset bubble info.")
        // Clearing on join as well as on leave keeps an envelope from the previous room out of the
        // new one, and FlagEvent(false) tells listeners there is no active envelope until a push
        // makes onReceiveBubbleInfo post true.
        roomPluginsSession.resetData()
        EventBus.post(GameUiEvents.FlagEvent(false))

    }

    fun setRoomPluginsSession(roomPluginsSession: RoomPluginsSession) {
        // Must be called before the event handlers, cancel, poke, open or result queries run,
        // since all of them read this session.
        this.roomPluginsSession = roomPluginsSession
    }

    override fun destroyBubbleAnimContainer() {
        // Does nothing when no container is set.
        bubbleAnimContainer?.destroy()
    }

    override fun showBubbleDetailsDialog() {
        // Each show method takes the current activity, builds the dialog through its ARouter path
        // and shows it only when that activity is a FragmentActivity and the fragment is not
        // already added; otherwise the call does nothing.
        val current = BaseApp.gStack.currentActivity
        if (current is FragmentActivity) {
            val f = ARouter.getInstance().build("/roomPlugins/bubbles/BubbleDetailsDialog").navigation() as BubbleDetailsDialog
            if (!f.isAdded) {
                f.show(current.supportFragmentManager, BubbleDetailsDialog::class.java.simpleName)
            }
        }
    }

    override fun showRedEnvelopeDialog(redEnvelopeLuckyRes: RedEnvelopeProto.OpenDetailResponse) {

        val current = BaseApp.gStack.currentActivity
        if (current is FragmentActivity) {
            // The type and id travel as separate extras beside the full response, which is
            // serialized with MessageNano.toByteArray under arg_bubble_res for the dialog to read
            // back.
            val f = ARouter.getInstance().build("/roomPlugins/bubbles/RedEnvelopeDialog")
                    .withInt("bubble_type_key", redEnvelopeLuckyRes.redEnvelopeInfo.type)
                    .withString("bubble_id", redEnvelopeLuckyRes.redEnvelopeInfo.redEnvelopeId)
                    .withByteArray("arg_bubble_res", MessageNano.toByteArray(redEnvelopeLuckyRes))
                    .navigation() as RedEnvelopeDialogFragment
            if (!f.isAdded) {
                f.show(current.supportFragmentManager, RedEnvelopeDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun showImRedEnvelopeDialog(redEnvelopeLuckyRes: RedEnvelopeProto.OpenEnvelopeResponse) {
        val current = BaseApp.gStack.currentActivity
        if (current is FragmentActivity) {
            val f = ARouter.getInstance().build("/roomPlugins/bubbles/ImRedEnvelopeDialog")
                    .withInt("bubble_type_key", redEnvelopeLuckyRes.redEnvelope.type)
                    .withString("bubble_id", redEnvelopeLuckyRes.redEnvelope.redEnvelopeId)
                    .withByteArray("arg_bubble_res", MessageNano.toByteArray(redEnvelopeLuckyRes))
                    .navigation() as ImRedEnvelopeDialogFragment
            if (!f.isAdded) {
                // Shown under the RedEnvelopeDialogFragment tag, the same tag that
                // showRedEnvelopeDialog uses.
                f.show(current.supportFragmentManager, RedEnvelopeDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun showSendRedEnvelopeDialog() {
        //发红包
        val current = BaseApp.gStack.currentActivity
        if (current is FragmentActivity) {
            // The room send passes type 1 with target id 0, while showPrivateSendRedEnvelopeDialog
            // opens the same route with type 2 and a real target.
            val f = ARouter.getInstance().build("/roomPlugins/bubbles/RedEnvelopeSendDialog")
                    .withInt("bubble_type_key", 1)
                    .withLong("bubble_target_id", 0L)
                    .navigation() as RedEnvelopeSendDialogFragment
            if (!f.isAdded) {
                f.show(current.supportFragmentManager, RedEnvelopeSendDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun showPrivateSendRedEnvelopeDialog(targetId: Long) {
        //私聊
        val current = BaseApp.gStack.currentActivity
        if (current is FragmentActivity) {
            // Same route as the room send dialog; only type 2 and the given targetId differ.
            val f = ARouter.getInstance().build("/roomPlugins/bubbles/RedEnvelopeSendDialog")
                    .withInt("bubble_type_key", 2)
                    .withLong("bubble_target_id", targetId)
                    .navigation() as RedEnvelopeSendDialogFragment
            if (!f.isAdded) {
                f.show(current.supportFragmentManager, RedEnvelopeSendDialogFragment::class.java.simpleName)
            }
        }
    }

    override fun queryRedEnvelopeConfig() {
        Logger.debug(TAG_BUBBLE, "queryRedEnvelopeConfig run")
        // The request is built around an empty proto, and the typed ConfigResponse arrives in
        // onResponse; the result is only posted on the bus, never returned.
        object : RoomPluginsRequest.RoomMicRequest(RedEnvelopeProto.EmptyResponse()) {

            override fun onResponse(configListRes: RedEnvelopeProto.ConfigResponse?, fromCache: Boolean) {
                super.onResponse(configListRes, fromCache)
                Logger.info(TAG_BUBBLE, "queryRedEnvelopeConfig success config size %s", if (configListRes!= null)  configListRes.config else null)
                if (configListRes == null) {
                    return
                }
                val config = configListRes.config ?: return
                val validTimes = config.validTimes
                // The elvis operator binds before the comparison, so a null list counts as size 0
                // and, like an empty list, posts no ValidTimes event.
                if (validTimes?.size?:0 > 0) {
                    EventBus.post(GameUiEvents.ValidTimes(validTimes!!))
                }
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                // Failures are only logged; no event tells listeners that the config request
                // failed.
                Logger.info(TAG_BUBBLE, "queryRedEnvelopeConfig error code:%d ,msg :%s", error?.code, error?.message)
            }
        }.execute()
    }

    override fun sendRedEnvelope(redEnvelopeNum: Int, goldEach: Int, greeting: String, validTime: Int, wealthLevel: Int, charmLevel: Int, levelOption: Int, type: Int, targetPlayerId: Long) {
        Logger.debug(TAG_BUBBLE, "sendRedEnvelope run")
        // Every argument is copied onto the proto unchanged, with no range checks here.
        val sendEnvelopeRequest = RedEnvelopeProto.SendEnvelopeRequest()
        sendEnvelopeRequest.redEnvelopeNum = redEnvelopeNum
        sendEnvelopeRequest.goldEach = goldEach
        sendEnvelopeRequest.greeting = greeting
        sendEnvelopeRequest.validTime = validTime
        sendEnvelopeRequest.wealthLevel = wealthLevel
        sendEnvelopeRequest.charmLevel = charmLevel
        sendEnvelopeRequest.levelOption = levelOption
        sendEnvelopeRequest.type = type
        sendEnvelopeRequest.targetPlayerId = targetPlayerId
        object : RoomPluginsRequest.RoomInfoRequest(sendEnvelopeRequest) {
            override fun onResponse(response: RedEnvelopeProto.EmptyResult?, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                // Success only logs and posts no event.
                Logger.debug(TAG_BUBBLE, "sendRedEnvelope success")
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.info(TAG_BUBBLE, "sendRedEnvelope error code:%d ,msg :%s", error?.code, error?.message)
                if (error != null) {
                    // Code 47001 posts UserModels.EmptyHolderA, any other code posts its message
                    // as LoginModels.PasswordInfo, and a null error posts nothing.
                    when (error.code) {
                        47001 -> EventBus.post(UserModels.EmptyHolderA())
                        else -> EventBus.post(LoginModels.PasswordInfo(error.message))
                    }
                }
            }
        }.execute()
    }

    override fun cancelRedEnvelope() {
        Logger.debug(TAG_BUBBLE, "cancelRedEnvelope run")
        val envelopeIdRequest = RedEnvelopeProto.EnvelopeIdRequest()
        // Cancels whichever envelope the session currently labels, not one chosen by the caller.
        envelopeIdRequest.redEnvelopeId = roomPluginsSession.pluginComponent.getLabel()
        object : RoomPluginsRequest.RoomKickRequest(envelopeIdRequest) {
            override fun onResponse(response: RedEnvelopeProto.EmptyRequest?, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.debug(TAG_BUBBLE, "cancelRedEnvelope success")
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.info(TAG_BUBBLE, "cancelRedEnvelope error code:%d ,msg :%s", error?.code, error?.message)
            }
        }.execute()
    }

    override fun queryRedEnvelopeLog(type: Int) {
        Logger.debug(TAG_BUBBLE, "queryRedEnvelopeLog run")
        val typeRequest = RedEnvelopeProto.TypeRequest()
        typeRequest.type = type
        object : RoomPluginsRequest.RoomGiftRequest(typeRequest) {
            override fun onResponse(response: RedEnvelopeProto.GrabRecordList?, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.debug(TAG_BUBBLE, "queryRedEnvelopeLog success")
                // The requested type is echoed in IndexedItems so listeners can tell which log a
                // list belongs to; a null response gives a null list, while errors post nothing.
                EventBus.post(GameUiEvents.IndexedItems(type, if (response != null) response.list else null))
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.info(TAG_BUBBLE, "queryRedEnvelopeLog error code:%d ,msg :%s", error?.code, error?.message)
            }
        }.execute()
    }

    override fun pokeCurrentRedEnvelope() {
        // Sends type 0 with the session's current envelope id, whereas pokeRedEnvelope sends type
        // 1 with an explicit id.
        pokeBubble(0, roomPluginsSession.pluginComponent.getLabel())
    }

    override fun pokeRedEnvelope(redEnvelopeId: String) {
        pokeBubble(1, redEnvelopeId)
    }

    private fun pokeBubble(type: Int, redEnvelopeId: String) {
        // Calls made while a poke is pending are dropped, and this includes the retry coming from
        // openBubble's error handler.
        if (pokeBusy) {
            return
        }

        pokeBusy = true
        Logger.info(TAG_BUBBLE, "pokeBubble run, type=$type, id=$redEnvelopeId")
        Logger.debug(TAG_BUBBLE, "pokeBubble run")
        val envelopeTypeRequest = RedEnvelopeProto.EnvelopeTypeRequest()
        envelopeTypeRequest.type = type
        envelopeTypeRequest.redEnvelopeId = redEnvelopeId
        object : RoomPluginsRequest.RoomLockRequest(envelopeTypeRequest) {
            override fun onResponse(response: RedEnvelopeProto.OpenEnvelopeResponse?, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.debug(TAG_BUBBLE, "pokeBubble success")
                if (response != null) {
                    // Branch order matters because envelope type 1 always goes out as
                    // ResponseEvent whatever canOpen says. For any other type, canOpen true wraps
                    // the envelope in an OpenDetailResponse that carries only redEnvelopeInfo and
                    // posts RedEnvelopeLucky. canOpen false fetches the result at index 0 with
                    // result type 0, which posts RedEnvelopeLucky carrying the server's detail.
                    when {
                        response.redEnvelope.type == 1 -> EventBus.post(GameUiEvents.ResponseEvent(response))
                        response.canOpen -> {
                            val detailResponse = RedEnvelopeProto.OpenDetailResponse()
                            detailResponse.redEnvelopeInfo = response.redEnvelope
                            EventBus.post(GameUiEvents.RedEnvelopeLucky(detailResponse))
                        }
                        else -> queryBubbleReceiveResult(0, 0)
                    }
                }
                // Cleared even when the response is null, so a later poke is accepted.
                pokeBusy = false
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.info(TAG_BUBBLE, "pokeBubble error code:%d ,msg :%s", error?.code, error?.message)
                pokeBusy = false
                // The error message is posted as PasswordInfo; with a null error that message is
                // null.
                EventBus.post(LoginModels.PasswordInfo(error?.message))
            }
        }.execute()
    }

    override fun openBubble(type: Int, redEnvelopeId: String) {
        if (openBusy) {
            return
        }
        // Set before the request goes out, so the component stays enabled even when the open then
        // fails.
        roomPluginsSession.pluginComponent.setEnabled(true)

        openBusy = true
        // openCount counts attempts since the last successful open and is reset in onResponse
        // and after giving up. Failures with other codes keep the count raised. For example, two 47002
        // failures in a row make it 2, which ends the retry.
        openCount++
        Logger.debug(TAG_BUBBLE, "openBubble run")
        val envelopeIdRequest = RedEnvelopeProto.EnvelopeIdTypeRequest()
        envelopeIdRequest.type = type
        envelopeIdRequest.redEnvelopeId = redEnvelopeId
        object : RoomPluginsRequest.RoomMemberRequest(envelopeIdRequest) {
            override fun onResponse(response: RedEnvelopeProto.OpenDetailResponse?, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                // Success resets the retry counter, so the next failure starts counting from one
                // again.
                openCount = 0
                Logger.debug(TAG_BUBBLE, "openBubble success")
                if (response != null) {
                    EventBus.post(GameUiEvents.RedEnvelopeLuckyOpen(response))
                }
                openBusy = false
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.info(TAG_BUBBLE, "openBubble error code:%d ,msg :%s", error?.code, error?.message)
                // Cleared before the retry decision, so a later openBubble call is accepted
                // whichever branch runs.
                openBusy = false
                // On error 47002 poke again after the first failed attempt, give up after the second
                if (error?.code ?: 0 == 47002) {
                    when {
                        // pokeCurrentRedEnvelope() pokes again with type 0 and the session's current id, not the
                        // id passed to this call. A count of 3 or more does nothing.
                        openCount == 1 -> pokeCurrentRedEnvelope()
                        openCount == 2 -> {
                            openCount = 0
                            EventBus.post(LoginModels.PasswordInfo(error?.message))
                            EventBus.post(GameUiEvents.Hide())
                        }
                    }
                }
            }
        }.execute()
    }

    override fun queryBubbleReceiveResultPage(pageIndex: Int) {
        // Type 2 means the result is posted as RedEnvelopeLuckyAlt, and pageIndex is sent as the index.
        queryBubbleReceiveResult(pageIndex, 2)
    }

    private fun queryBubbleReceiveResult(index: Int, type: Int) {
        // One busy flag covers all three result types, so a page query made while the
        // poke-triggered type 0 query is pending is dropped.
        if (queryBusy) {
            return
        }
        queryBusy = true
        Logger.debug(TAG_BUBBLE, "queryBubbleReceiveResult run")
        val indexedEnvelopeRequest = RedEnvelopeProto.IndexedEnvelopeRequest()
        // The id comes from the session label, so every result query refers to the current
        // envelope.
        indexedEnvelopeRequest.redEnvelopeId = roomPluginsSession.pluginComponent.getLabel()
        indexedEnvelopeRequest.index = index
        object : RoomPluginsRequest.RoomSeatRequest(indexedEnvelopeRequest) {
            override fun onResponse(response: RedEnvelopeProto.OpenDetailResponse?, fromCache: Boolean) {
                super.onResponse(response, fromCache)
                Logger.debug(TAG_BUBBLE, "queryBubbleReceiveResult success")
                if (response != null) {
                    // Any type other than 0, 1 or 2 completes the request without posting
                    // anything.
                    when (type) {
                        0 -> EventBus.post(GameUiEvents.RedEnvelopeLucky(response))
                        1 -> EventBus.post(GameUiEvents.RedEnvelopeLuckyOpen(response))
                        2 -> EventBus.post(GameUiEvents.RedEnvelopeLuckyAlt(response))
                    }
                }
                queryBusy = false
            }

            override fun onError(error: RequestError?, fromCache: Boolean) {
                super.onError(error, fromCache)
                Logger.info(TAG_BUBBLE, "queryBubbleReceiveResult error code:%d ,msg :%s", error?.code, error?.message)
                queryBusy = false
            }
        }.execute()
    }

    override fun resetSession() {
        // Reached from onReceiveBubbleInfo for pushed types other than 1 and 2; Start is posted
        // before the animation container is destroyed.
        roomPluginsSession.resetData()
        EventBus.post(GameUiEvents.Start())
        bubbleAnimContainer?.destroy()
    }

    companion object {
        private const val TAG_BUBBLE = "TAG_BUBBLE"
    }
}
