/*
 * Command 40101 for sending one emoji. It calls the base class first on success, then logs. Both
 * success and failure are only logged, so the sender gets no result back.
 */
package com.galdador.xhx.service.room.activity

import app.proto2.RoomProtos2
import com.cyvovel.wolf.service.protocol.ProtocolCommand
import com.dalvenix.core.log.Logger
import com.dalvenix.core.data.exception.RequestError

class SendEmojiRequest(private val emotIdRequest: RoomProtos2.EmotIdRequest, request: RoomProtos2.EmotIdRequest) : ProtocolCommand.Command40101(request) {

    override fun onSuccess(response: RoomProtos2.EmptyResponse8?, cached: Boolean) {
        super.onSuccess(response, cached)
        Logger.info("", "reqSendEmoji success")
    }

    override fun onError(error: RequestError, cached: Boolean) {
        Logger.warn("", " reqSendEmoji  --error: %s errorCode: %d ", error.message, error.errorCode)
    }
}
