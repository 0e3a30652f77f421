/*
 * Defines the HTTP requests used by PkPlugin. Each nested class binds one request message type to
 * its response type and an interface name, and its newResponse returns a fresh response object on
 * every call. The shared base marks all of them retryable and returns false from isEnabled.
 */
package com.calnolix.oxygen.roomPlugins.service.request

import app.proto2.RoomProtos2
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.request.HttpRequest
import proto.game.nano.GameExt

abstract class PkRequest<Req : MessageNano, Rsp : MessageNano>(req: Req) : HttpRequest<Req, Rsp>(req) {

    override fun isRetryable(): Boolean = true

    override fun isEnabled(): Boolean = false

    /**
     * 开始PK
     */
    open class StartPkRequest(req: RoomProtos2.PkRoomState) : PkRequest<RoomProtos2.PkRoomState, RoomProtos2.EmptyAck7>(req) {
        /**
         * StartPkRequest is the only one here built on RoomProtos2 messages, and its interface
         * name is in the 400xx range rather than 110xx; PkPlugin never reads its EmptyAck7 reply.
         */
        override fun newResponse(): RoomProtos2.EmptyAck7 = RoomProtos2.EmptyAck7()
        override fun getInterfaceName(): String = "40098"
    }

    /**
     * 获取房间PK信息
     */
    open class GetRoomPkInfoRequest(req: GameExt.GetRoomPkInfoReq) : PkRequest<GameExt.GetRoomPkInfoReq, GameExt.RoomPKGameOpenRes>(req) {
        override fun newResponse(): GameExt.RoomPKGameOpenRes = GameExt.RoomPKGameOpenRes()
        override fun getInterfaceName(): String = "11012"
    }

    /**
     * 停止PK
     */
    open class SetPkGameOverRequest(req: GameExt.SetPkGameOverReq) : PkRequest<GameExt.SetPkGameOverReq, GameExt.SetPkGameOverRes>(req) {
        override fun newResponse(): GameExt.SetPkGameOverRes = GameExt.SetPkGameOverRes()
        override fun getInterfaceName(): String = "11013"
    }

    /**
     * 延长PK时间
     */
    open class IncPkGameTimeRequest(req: GameExt.IncPkGameTimeReq) : PkRequest<GameExt.IncPkGameTimeReq, GameExt.IncPkGameTimeRes>(req) {
        override fun newResponse(): GameExt.IncPkGameTimeRes = GameExt.IncPkGameTimeRes()
        override fun getInterfaceName(): String = "11014"
    }
}
