/*
 * Base HTTP request for payment calls over nano protobuf messages, reporting itself as disabled
 * and retryable. PayCommandRequest sends a PayOrder2 under interface name 20004 and builds its
 * PayResponse through the open createBody, so subclasses can supply another response instance.
 */
package com.qualara.pay.api.request

import app.proto2.PayProtos
import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.request.HttpRequest

abstract class PayRequest<Req : MessageNano, Rsp : MessageNano>(req: Req) : HttpRequest<Req, Rsp>(req) {

    override fun isEnabled(): Boolean {
        return false
    }

    override fun isRetryable(): Boolean {
        return true
    }

    open class PayCommandRequest(req: PayProtos.PayOrder2) : PayRequest<PayProtos.PayOrder2, PayProtos.PayResponse>(req) {

        override fun newResponse(): PayProtos.PayResponse {
            return createBody()
        }

        override fun getInterfaceName(): String {
            return "20004"
        }

        open fun createBody(): PayProtos.PayResponse {
            return PayProtos.PayResponse()
        }
    }

}
