/*
 * Shared settings for hall HTTP calls built on HttpRequest, plus one concrete call that fetches a
 * TabConfig. Subclasses supply the protobuf request and response types. The base class turns
 * isEnabled off and isRetryable on for every subclass that does not override them.
 */
package com.dream.toffee.hall.service.request;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

import app.group.proto.AppMessages;

public abstract class BaseHallRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {

    public BaseHallRequest(Req req) {
        super(req);
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public boolean isRetryable() {
        // 是否需要开启重试
        return true;
    }


    /**
     * Sends an EmptyRequest and expects a TabConfig. The interface name is the fixed string
     * "70004".
     */
    public static class HallInfoRequest extends BaseHallRequest<AppMessages.EmptyRequest, AppMessages.TabConfig> {

        public HallInfoRequest(AppMessages.EmptyRequest req) {
            super(req);
        }

        @Override
        public AppMessages.TabConfig newResponse() {
            return createResponse();
        }

        /**
         * newResponse delegates here, so each call produces a fresh, empty TabConfig instance.
         */
        public AppMessages.TabConfig createResponse() {
            return new AppMessages.TabConfig();
        }

        @Override
        public String getInterfaceName() {
            return "70004";
        }
    }
}
