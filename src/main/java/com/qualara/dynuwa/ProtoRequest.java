/*
 * Defines the protobuf-nano HTTP requests used by the update flow. A shared base reports every
 * request as enabled and not retryable. Two nested requests sit on top of it: one sends a device
 * request and expects upgrade info back, and the other sends a policy report with an empty reply.
 * Each nested request names its interface by a numeric string and builds a fresh, empty response
 * message through newResponse.
 */
package com.qualara.dynuwa;

import app.policy.proto.PolicyMessages;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

public abstract class ProtoRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {

    public ProtoRequest(Req data) {
        super(data);
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isRetryable() {
        return false;
    }

    public static class CheckUpdateRequest extends ProtoRequest<PolicyMessages.DeviceRequest, PolicyMessages.UpgradeInfo>{

        public CheckUpdateRequest(PolicyMessages.DeviceRequest data) {
            super(data);
        }

        /**
         * newResponse delegates here, so each call yields a new, unfilled UpgradeInfo.
         */
        public PolicyMessages.UpgradeInfo createResponse() {
            return new PolicyMessages.UpgradeInfo();
        }

        @Override
        public String getInterfaceName() {
            return "50000";
        }

        @Override
        public PolicyMessages.UpgradeInfo newResponse() {
            return createResponse();
        }
    }

    public static class ReportOperationRequest extends ProtoRequest<PolicyMessages.PolicyReport,PolicyMessages.EmptyMessage>{

        public ReportOperationRequest(PolicyMessages.PolicyReport data) {
            super(data);
        }

        /**
         * Builds a new EmptyMessage for each call; report replies carry no fields that are read.
         */
        public PolicyMessages.EmptyMessage createResponse() {
            return new PolicyMessages.EmptyMessage();
        }

        @Override
        public String getInterfaceName() {
            return "50001";
        }

        @Override
        public PolicyMessages.EmptyMessage newResponse() {
            return createResponse();
        }
    }
}
