package com.cyvovel.wolf.service.protocol;

import app.proto2.GiftProto;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("ConfigRequest.<Name>").
 */
public class ConfigRequest {
    public static class GiftConfigCall extends WolfRequest<GiftProto.EmptyAck, GiftProto.GiftPanelConfig> {
        public GiftConfigCall(GiftProto.EmptyAck request) {
            super(request);
        }

        @Override
        public GiftProto.GiftPanelConfig newResponse() {
            return new GiftProto.GiftPanelConfig();
        }

        @Override
        public String getInterfaceName() {
            return "ConfigRequest.GiftConfigCall";
        }
    }
}
