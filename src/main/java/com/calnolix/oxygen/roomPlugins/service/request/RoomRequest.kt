/*
 * Declares seven HTTP request types on the same base pattern as the PK and question requests.
 * Whatever their Room names, all seven exchange RedEnvelopeProto messages. Each binds a request
 * type to a response type and one interface name between 40080 and 40086, and each newResponse
 * builds a new empty response on every call. The base marks every one retryable and returns false
 * from isEnabled.
 */
package com.calnolix.oxygen.roomPlugins.service.request

import app.proto2.RedEnvelopeProto
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.request.HttpRequest

abstract class RoomRequest<Req : MessageNano, Rsp : MessageNano>(req: Req) : HttpRequest<Req, Rsp>(req) {

    override fun isRetryable(): Boolean = true

    override fun isEnabled(): Boolean = false

    /**
     * Sends a SendEnvelopeRequest under interface 40080 and expects an EmptyResult back.
     */
    open class RoomInfoRequest(req: RedEnvelopeProto.SendEnvelopeRequest) : RoomRequest<RedEnvelopeProto.SendEnvelopeRequest, RedEnvelopeProto.EmptyResult>(req) {
        override fun newResponse(): RedEnvelopeProto.EmptyResult = RedEnvelopeProto.EmptyResult()
        override fun getInterfaceName(): String = "40080"
    }

    /**
     * This and RoomMemberRequest both expect an OpenDetailResponse but send different request
     * types under 40082 and 40083.
     */
    open class RoomSeatRequest(req: RedEnvelopeProto.IndexedEnvelopeRequest) : RoomRequest<RedEnvelopeProto.IndexedEnvelopeRequest, RedEnvelopeProto.OpenDetailResponse>(req) {
        override fun newResponse(): RedEnvelopeProto.OpenDetailResponse = RedEnvelopeProto.OpenDetailResponse()
        override fun getInterfaceName(): String = "40082"
    }

    open class RoomMemberRequest(req: RedEnvelopeProto.EnvelopeIdTypeRequest) : RoomRequest<RedEnvelopeProto.EnvelopeIdTypeRequest, RedEnvelopeProto.OpenDetailResponse>(req) {
        override fun newResponse(): RedEnvelopeProto.OpenDetailResponse = RedEnvelopeProto.OpenDetailResponse()
        override fun getInterfaceName(): String = "40083"
    }

    open class RoomGiftRequest(req: RedEnvelopeProto.TypeRequest) : RoomRequest<RedEnvelopeProto.TypeRequest, RedEnvelopeProto.GrabRecordList>(req) {
        override fun newResponse(): RedEnvelopeProto.GrabRecordList = RedEnvelopeProto.GrabRecordList()
        override fun getInterfaceName(): String = "40084"
    }

    /**
     * An EmptyResponse message serves here as the request body, and the reply is a ConfigResponse.
     */
    open class RoomMicRequest(req: RedEnvelopeProto.EmptyResponse) : RoomRequest<RedEnvelopeProto.EmptyResponse, RedEnvelopeProto.ConfigResponse>(req) {
        override fun newResponse(): RedEnvelopeProto.ConfigResponse = RedEnvelopeProto.ConfigResponse()
        override fun getInterfaceName(): String = "40085"
    }

    /**
     * The reply type is RedEnvelopeProto.EmptyRequest, returned fresh from newResponse.
     */
    open class RoomKickRequest(req: RedEnvelopeProto.EnvelopeIdRequest) : RoomRequest<RedEnvelopeProto.EnvelopeIdRequest, RedEnvelopeProto.EmptyRequest>(req) {
        override fun newResponse(): RedEnvelopeProto.EmptyRequest = RedEnvelopeProto.EmptyRequest()
        override fun getInterfaceName(): String = "40086"
    }

    /**
     * Declared last but uses interface 40081, so the names are not in declaration order.
     */
    open class RoomLockRequest(req: RedEnvelopeProto.EnvelopeTypeRequest) : RoomRequest<RedEnvelopeProto.EnvelopeTypeRequest, RedEnvelopeProto.OpenEnvelopeResponse>(req) {
        override fun newResponse(): RedEnvelopeProto.OpenEnvelopeResponse = RedEnvelopeProto.OpenEnvelopeResponse()
        override fun getInterfaceName(): String = "40081"
    }
}
