/*
 * Groups request classes that share one fixed policy: enabled and not retryable. Each nested
 * handler binds a request message type to a response message type and gives a numeric code string
 * from getInterfaceName. Each handler builds its empty response in getScheme, and newResponse
 * returns that result. The request passes unchanged to the HttpRequest constructor, so only the
 * base class holds it.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages5;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

/**
 * Wolf code-based request handlers, enabled by default.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
abstract public class WolfFlaggedRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {
    /**
     * Passes the request straight to HttpRequest with no check, so a null request reaches the base
     * class as is.
     */
    public WolfFlaggedRequest(Req request) {
        super(request);
    }

    /**
     * Fixed for every handler here, since none of the three nested classes overrides isEnabled or
     * isRetryable.
     */
    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    public static class Cmd30001Handler extends WolfFlaggedRequest<ProtoMessages5.PhoneNumber, ProtoMessages5.UsageStatus> {
        /**
         * Builds a new UsageStatus on each call. newResponse goes through this method, so a
         * subclass that overrides getScheme also changes the response object.
         */
        public ProtoMessages5.UsageStatus getScheme() {
            return new ProtoMessages5.UsageStatus();
        }

        @Override
        public ProtoMessages5.UsageStatus newResponse() {
            return getScheme();
        }

        @Override
        public String getInterfaceName() {
            return "30001";
        }

        public Cmd30001Handler(ProtoMessages5.PhoneNumber request) {
            super(request);
        }
    }

    public static class Cmd30077Handler extends WolfFlaggedRequest<ProtoMessages5.DeviceInfo, ProtoMessages5.StatusList> {
        public ProtoMessages5.StatusList getScheme() {
            return new ProtoMessages5.StatusList();
        }

        @Override
        public ProtoMessages5.StatusList newResponse() {
            return getScheme();
        }

        @Override
        public boolean isSilent() {
            return false;
        }

        @Override
        public String getInterfaceName() {
            return "30077";
        }

        public Cmd30077Handler(ProtoMessages5.DeviceInfo request) {
            super(request);
        }
    }

    /**
     * Answers with the same StatusList type as Cmd30077Handler but takes a PlayerId, and it keeps
     * the inherited isSilent.
     */
    public static class Cmd30016Handler extends WolfFlaggedRequest<ProtoMessages5.PlayerId, ProtoMessages5.StatusList> {
        public ProtoMessages5.StatusList getScheme() {
            return new ProtoMessages5.StatusList();
        }

        @Override
        public ProtoMessages5.StatusList newResponse() {
            return getScheme();
        }

        @Override
        public String getInterfaceName() {
            return "30016";
        }

        public Cmd30016Handler(ProtoMessages5.PlayerId request) {
            super(request);
        }
    }
}
