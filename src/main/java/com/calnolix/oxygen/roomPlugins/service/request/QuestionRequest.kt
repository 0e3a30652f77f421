/*
 * Groups the question-game HTTP requests in the same shape as the PK ones. Each of the eight
 * nested classes pairs a request message with its response type and an interface name, and its
 * newResponse returns a new response instance on every call. Through the shared base, every one of
 * them is retryable and returns false from isEnabled.
 */
package com.calnolix.oxygen.roomPlugins.service.request

import app.proto2.RoomProtos2
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.request.HttpRequest
import proto.game.nano.GameExt

abstract class QuestionRequest<Req : MessageNano, Rsp : MessageNano>(req: Req) : HttpRequest<Req, Rsp>(req) {

    override fun isRetryable(): Boolean = true

    override fun isEnabled(): Boolean = false

    /**
     * This class and the next exchange RoomProtos2 messages and use interface names 40097 and
     * 40096, while the documented requests below use GameExt messages.
     */
    open class QuestionListRequest(req: RoomProtos2.ContentQuery) : QuestionRequest<RoomProtos2.ContentQuery, RoomProtos2.EmptyNotice4>(req) {
        override fun newResponse(): RoomProtos2.EmptyNotice4 = RoomProtos2.EmptyNotice4()
        override fun getInterfaceName(): String = "40097"
    }

    /**
     * The request body is a RoomProtos2.EmptyHeartbeat and the reply an EmptyEvent2.
     */
    open class AskQuestionStatusRequest(req: RoomProtos2.EmptyHeartbeat) : QuestionRequest<RoomProtos2.EmptyHeartbeat, RoomProtos2.EmptyEvent2>(req) {
        override fun newResponse(): RoomProtos2.EmptyEvent2 = RoomProtos2.EmptyEvent2()
        override fun getInterfaceName(): String = "40096"
    }

    /**
     * 退出回答问题游戏
     */
    open class CloseAskQueGameRequest(req: GameExt.CloseAskQueGameReq) : QuestionRequest<GameExt.CloseAskQueGameReq, GameExt.CloseAskQueGameRes>(req) {
        /**
         * The GameExt question requests use interface names 11006 to 11011, directly below the PK
         * requests' 11012 to 11014 in PkRequest.
         */
        override fun newResponse(): GameExt.CloseAskQueGameRes = GameExt.CloseAskQueGameRes()
        override fun getInterfaceName(): String = "11011"
    }

    /**
     * 删除问题
     */
    open class DelQuestionRequest(req: GameExt.DelQuestionReq) : QuestionRequest<GameExt.DelQuestionReq, GameExt.DelQuestionRes>(req) {
        override fun newResponse(): GameExt.DelQuestionRes = GameExt.DelQuestionRes()
        override fun getInterfaceName(): String = "11007"
    }

    /**
     * 获取上一期游戏结果
     */
    open class LastAskResultRequest(req: GameExt.LastAskResultReq) : QuestionRequest<GameExt.LastAskResultReq, GameExt.LastAskResultRes>(req) {
        override fun newResponse(): GameExt.LastAskResultRes = GameExt.LastAskResultRes()
        override fun getInterfaceName(): String = "11009"
    }

    /**
     * 获取问题
     */
    open class GetQuestionRequest(req: GameExt.GetQuestionReq) : QuestionRequest<GameExt.GetQuestionReq, GameExt.GetQuestionRes>(req) {
        override fun newResponse(): GameExt.GetQuestionRes = GameExt.GetQuestionRes()
        override fun getInterfaceName(): String = "11006"
    }

    /**
     * 修改问题
     */
    open class ModQuestionRequest(req: GameExt.ModQuestionReq) : QuestionRequest<GameExt.ModQuestionReq, GameExt.ModQuestionRes>(req) {
        override fun newResponse(): GameExt.ModQuestionRes = GameExt.ModQuestionRes()
        override fun getInterfaceName(): String = "11008"
    }

    /**
     * 开始问题游戏
     */
    open class OpenAskQueGameRequest(req: GameExt.OpenAskQueGameReq) : QuestionRequest<GameExt.OpenAskQueGameReq, GameExt.OpenAskQueGameRes>(req) {
        override fun newResponse(): GameExt.OpenAskQueGameRes = GameExt.OpenAskQueGameRes()
        override fun getInterfaceName(): String = "11010"
    }
}
