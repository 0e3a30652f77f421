/*
 * Sends the room's question-game requests and turns each outcome into an event on EventBus. Each
 * request method builds a proto request, wraps it in an anonymous QuestionRequest subclass and
 * executes it right away. Success posts a QuestionEvents event, while any failure logs the code
 * and message and posts LoginModels.PasswordInfo with the error message. Server pushes 100179 and
 * 100180 are registered at construction and arrive in onPush, which either reloads the last result
 * or applies a new one and starts the highlight run in DareMicSequencer. Where the shared
 * QuestionState is written, it is written before the matching event is posted, so listeners that
 * read it see the new values.
 */
package com.calnolix.oxygen.roomPlugins.service.dare

import android.view.ViewGroup
import android.widget.LinearLayout
import app.proto2.RoomProtos2
import com.calnolix.oxygen.roomPlugins.DareMgr
import com.calnolix.oxygen.roomPlugins.game.dare.panel.DareOperatePanel
import com.calnolix.oxygen.roomPlugins.game2.QuestionEvents
import com.calnolix.oxygen.roomPlugins.service.request.QuestionRequest
import com.calnolix.oxygen.roomPlugins.state.QuestionState
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.EventBus
import com.dalvenix.core.data.exception.RequestError
import com.dalvenix.core.connect.ConnectListener
import com.dalvenix.core.connect.MarsDispatcher
import com.dalvenix.core.log.Logger
import com.dalvenix.core.service.SC
import com.galdador.xhx.serviceapi.app.ServiceProvider as IAppService
import com.galdador.xhx.serviceapi.user.model.LoginModels
import proto.game.nano.GameExt

/**
 * Implements DareMgr for the room plugin and ConnectListener so MarsDispatcher can deliver the two
 * game pushes to onPush.
 */
class DareGameService : DareMgr, ConnectListener {

    /**
     * The single QuestionState of this service, created in init and returned by getQuestionState.
     * doQuestionsReq (only when qid is 0), requestLastAskResult and onPush (push 100180) write
     * into it.
     */
    private val dareController: QuestionState

    override // 开始出题
    /**
     * truth selects question type 1 when true and 2 when false. Every request in this class sends
     * itself as soon as it is built.
     */
    fun startGame(micPositions: IntArray, truth: Boolean) {
        Logger.info("TAG_DARE", "reqStartDareGame run")
        val req = GameExt.OpenAskQueGameReq()
        req.chairId = micPositions
        req.question = (if (truth) 1 else 2)
        // Building the anonymous subclass only prepares the request; execute() at the end sends
        // it, and the overridden callbacks run when the answer or error comes back.
        object : QuestionRequest.OpenAskQueGameRequest(req) {

            override fun onResponse(openAskQueGameRes: GameExt.OpenAskQueGameRes?, z: Boolean) {
                // The base handler runs first, then the log line and event.
                super.onResponse(openAskQueGameRes, z)
                Logger.info("TAG_DARE", "reqStartDareGame success")
                // Begin is posted only after the server accepts the start; a failed start posts no
                // game event.
                EventBus.post(QuestionEvents.Begin())
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqStartDareGame error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                // Only the message reaches listeners; the code is just logged. A null error gives
                // a null message.
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    /**
     * Asks for the game status with an empty payload. Success posts Reset, which carries nothing
     * from the reply.
     */
    override fun show() {
        Logger.info("TAG_DARE", "reqStartDareGame run")
        val req = RoomProtos2.EmptyHeartbeat()
        object : QuestionRequest.AskQuestionStatusRequest(req) {

            override fun onResponse(
                askQuestionStatusRes: RoomProtos2.EmptyEvent2?,
                z: Boolean
            ) {
                super.onResponse(askQuestionStatusRes, z)
                Logger.info("TAG_DARE", "reqStartDareGame success")
                EventBus.post(QuestionEvents.Reset())
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqStartDareGame error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    override // 停止出题
    /**
     * CloseAskQueGameReq goes out with no fields set; success posts Finish.
     */
    fun stopGame() {
        Logger.info("TAG_DARE", "reqStopDareGame run")
        val req = GameExt.CloseAskQueGameReq()
        object : QuestionRequest.CloseAskQueGameRequest(req) {

            override fun onResponse(closeAskQueGameRes: GameExt.CloseAskQueGameRes?, z: Boolean) {
                super.onResponse(closeAskQueGameRes, z)
                Logger.info("TAG_DARE", "reqStopDareGame success")
                EventBus.post(QuestionEvents.Finish())
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqStopDareGame error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    /**
     * Adds a question of the given qtype with the given text. On success the reply is not read and
     * Pause is posted, so no event carries the new question.
     */
    override fun addQuestion(qtype: Int, content: String) {
        Logger.info("TAG_DARE", "reqAddLibQuestion run")
        val req = RoomProtos2.ContentQuery()
        req.qtype = qtype
        req.content = content
        object : QuestionRequest.QuestionListRequest(req) {

            override fun onResponse(emptyNotice4: RoomProtos2.EmptyNotice4?, z: Boolean) {
                super.onResponse(emptyNotice4, z)
                Logger.info("TAG_DARE", "reqAddLibQuestion success")
                EventBus.post(QuestionEvents.Pause())
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqAddLibQuestion error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    override // 抽题
    fun doQuestionsReq(qid: Int) {
        Logger.info("TAG_DARE", "reqGetLibQuestion run")
        val req = GameExt.GetQuestionReq()
        req.qid = qid
        // Every fetch asks for a fixed page of 30 questions, whatever qid is.
        req.size = 30
        object : QuestionRequest.GetQuestionRequest(req) {

            override fun onResponse(getQuestionRes: GameExt.GetQuestionRes, z: Boolean) {
                super.onResponse(getQuestionRes, z)
                Logger.info("TAG_DARE", "reqGetLibQuestion success")
                // qid 0 is the only case that writes state: the total is stored with setStage
                // before RoundQuestions is posted. Any other qid only posts RoundQuestionsList
                // with the total and list.
                if (qid != 0) {
                    EventBus.post(QuestionEvents.RoundQuestionsList(getQuestionRes.total, getQuestionRes.list))
                } else {
                    dareController.setStage(getQuestionRes.total)
                    EventBus.post(QuestionEvents.RoundQuestions(getQuestionRes.total, getQuestionRes.list))
                }
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqGetLibQuestion error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    override // 删除
    fun doDelQuestionReq(id: Int) {
        Logger.info("TAG_DARE", "reqDelQuestion run")
        val req = GameExt.DelQuestionReq()
        req.id = id
        object : QuestionRequest.DelQuestionRequest(req) {

            override fun onResponse(delQuestionRes: GameExt.DelQuestionRes?, z: Boolean) {
                super.onResponse(delQuestionRes, z)
                Logger.info("TAG_DARE", "reqDelQuestion success")
                // The event carries the id that was sent for deletion, not anything from the
                // reply.
                EventBus.post(QuestionEvents.QuestionCount(id))
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqDelQuestion error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    override // 编辑
    fun modifyQuestion(id: Int, qtype: Int, content: String) {
        Logger.info("TAG_DARE", "reqModQuestion run")
        // This same Question object, sent to the server, is posted on success, so listeners get
        // the edited id, qtype and content without the reply being read.
        val question = GameExt.Question()
        question.id = id
        question.qtype = qtype
        question.content = content
        val q1 = GameExt.ModQuestionReq()
        q1.item = question
        object : QuestionRequest.ModQuestionRequest(q1) {

            override fun onResponse(modQuestionRes: GameExt.ModQuestionRes?, z: Boolean) {
                super.onResponse(modQuestionRes, z)
                Logger.info("TAG_DARE", "reqModQuestion success")
                EventBus.post(QuestionEvents.QuestionEvent(question))
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqModQuestion error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    override fun requestLastAskResult() {
        Logger.info("TAG_DARE", "reqGetLastAskResult run")
        val req = GameExt.LastAskResultReq()
        object : QuestionRequest.LastAskResultRequest(req) {

            override fun onResponse(lastAskResultRes: GameExt.LastAskResultRes, z: Boolean) {
                super.onResponse(lastAskResultRes, z)
                Logger.info("TAG_DARE", "reqGetLastAskResult success")
                // The state is updated before LastResultEvent is posted, so subscribers reading
                // getQuestionState() see this result.
                dareController.applyLastAskResult(lastAskResultRes)
                EventBus.post(QuestionEvents.LastResultEvent(lastAskResultRes))
            }

            override fun onError(requestError: RequestError?, z: Boolean) {
                super.onError(requestError, z)
                Logger.warn(
                    "TAG_DARE",
                    "reqGetLastAskResult error code:%d ,msg :%s",
                    requestError?.code,
                    requestError?.message
                )
                EventBus.post(LoginModels.PasswordInfo(requestError?.message))
            }

        }.execute()
    }

    override fun register(container: ViewGroup) {
        // The panel is inserted at index 0, ahead of any views already in the container, and sized
        // to wrap its content.
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val context = container.context
        container.addView(DareOperatePanel(context), 0, params)
    }

    /**
     * Read afresh on each access from the app session in the service container; the answer is
     * whether the session holds permission 103, with no caching here.
     */
    override val isOn: Boolean get() {
        val provider = SC.get(IAppService::class.java)
        return provider.getAppSession().hasPermission(103)
    }

    override fun getQuestionState(): QuestionState {
        return dareController
    }

    /**
     * Each push id is paired with the message class it is parsed into; onPush casts to these same
     * classes, so the pairs must stay in step. The state is created after the watchers are
     * registered.
     */
    init {
        MarsDispatcher.getInstance().registerPushWatcher(this, 100179,
            GameExt.RoomAskQuestionStatusRes::class.java)
        MarsDispatcher.getInstance().registerPushWatcher(this, 100180,
            GameExt.RoomAskQuestionResultRes::class.java)
        dareController = QuestionState()
    }

    /**
     * Only ids 100179 and 100180 are handled; any other id is only logged.
     */
    override fun onPush(i: Int, messageNano: MessageNano?, map: Map<String, String>?) {
        Logger.info("TAG_DARE", "push $i")
        if (i == 100179) {
            // gameStatus 1 reloads the last result through requestLastAskResult(). Any other status posts Ready.
            if ((messageNano as GameExt.RoomAskQuestionStatusRes).gameStatus == 1) {
                requestLastAskResult()
            } else {
                EventBus.post(QuestionEvents.Ready())
            }
        } else if (i == 100180) {
            // The result is applied first, so the chairs and chairId read on the next line are the
            // new ones. The sequencer then schedules the highlight run, and the raw push message
            // is also posted for other listeners.
            dareController.applyAskResult(messageNano as GameExt.RoomAskQuestionResultRes)
            DareMicSequencer.scheduleSequence(dareController.chairs, dareController.chairId)
            EventBus.post(messageNano)
        }
    }

}
