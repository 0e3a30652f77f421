/*
 * Base for the fish game's HTTP calls, fixing retry on and response caching off for every
 * subclass. Each nested request type pairs a nano-protobuf request with its response class. Each
 * one supplies getInterfaceName, a numeric string naming the endpoint, and newResponse, which
 * builds a new empty response message of the matching type. Callers pick the nested class that
 * matches the message they send.
 */
package fish.request

import com.google.protobuf.nano.MessageNano
import com.dalvenix.core.request.HttpRequest
import proto.game.nano.GameExt

internal abstract class FishRequest<Req : MessageNano, Rsp : MessageNano>(req: Req) :
    HttpRequest<Req, Rsp>(req) {

    /**
     * Inherited by all four nested requests, so none of them can turn retrying off without
     * overriding this again.
     */
    override fun isRetryable(): Boolean {
        return true
    }

    override fun isCacheEnabled(): Boolean {
        return false
    }

    /**
     * open so a caller can subclass a request, for example to handle its response.
     */
    open class FishConfigRequest(req: GameExt.FishConfigReq) :
        FishRequest<GameExt.FishConfigReq, GameExt.FishConfigRes>(req) {
        override fun getInterfaceName(): String {
            return "11003"
        }

        override fun newResponse(): GameExt.FishConfigRes {
            return GameExt.FishConfigRes()
        }
    }

    open class FishRecordRequest(req: GameExt.FishRecordReq) :
        FishRequest<GameExt.FishRecordReq, GameExt.FishRecordRes>(req) {
        override fun getInterfaceName(): String {
            return "11002"
        }

        override fun newResponse(): GameExt.FishRecordRes {
            return GameExt.FishRecordRes()
        }
    }

    open class FishHandleRequest(req: GameExt.FishHandleReq) :
        FishRequest<GameExt.FishHandleReq, GameExt.FishHandleRes>(req) {
        override fun getInterfaceName(): String {
            return "11004"
        }

        override fun newResponse(): GameExt.FishHandleRes {
            return GameExt.FishHandleRes()
        }
    }

    open class FishEnterRequest(req: GameExt.FishEnterReq) :
        FishRequest<GameExt.FishEnterReq, GameExt.FishEnterRes>(req) {
        override fun getInterfaceName(): String {
            return "11000"
        }

        override fun newResponse(): GameExt.FishEnterRes {
            return GameExt.FishEnterRes()
        }
    }
}
