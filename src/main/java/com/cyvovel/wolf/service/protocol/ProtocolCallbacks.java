/*
 * Declares two request types over ProtoMessages2 messages. Both extend ProtocolCommand rather than
 * WolfRequest, which most other request classes in this package extend. Each forwards its request
 * to ProtocolCommand, creates a new answer in newResponse and names itself with a literal.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages2;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("ProtocolCallbacks.<Name>").
 */
public class ProtocolCallbacks {
    /**
     * Sends an EmptyResponse as its request and reads an ItemMap back.
     */
    public static class ListCallback extends ProtocolCommand<ProtoMessages2.EmptyResponse, ProtoMessages2.ItemMap> {
        public ListCallback(ProtoMessages2.EmptyResponse request) {
            super(request);
        }

        @Override
        public ProtoMessages2.ItemMap newResponse() {
            return new ProtoMessages2.ItemMap();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolCallbacks.ListCallback";
        }
    }

    /**
     * Sends ProtoMessages2.PlayerIdRequest, which is a different class from the ProtoMessages3 one
     * that IntimateFunction uses, and answers with a PlayerEffectRes.
     */
    public static class PlayerEffectsCallback extends ProtocolCommand<ProtoMessages2.PlayerIdRequest, ProtoMessages2.PlayerEffectRes> {
        public PlayerEffectsCallback(ProtoMessages2.PlayerIdRequest request) {
            super(request);
        }

        @Override
        public ProtoMessages2.PlayerEffectRes newResponse() {
            return new ProtoMessages2.PlayerEffectRes();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolCallbacks.PlayerEffectsCallback";
        }
    }
}
