/*
 * Declares three WolfRequest subclasses over ProtoMessages3 messages. Each forwards its request to
 * WolfRequest and creates a new answer object in newResponse on every call. getInterfaceName
 * returns a string literal, which stays as written if the class is renamed.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages3;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("ProtocolRequests.<Name>").
 */
public class ProtocolRequests {
    /**
     * Sends a GoodsPurchase, and the answer type is EmptyNotice.
     */
    public static class BuyGoodsRequest extends WolfRequest<ProtoMessages3.GoodsPurchase, ProtoMessages3.EmptyNotice> {
        public BuyGoodsRequest(ProtoMessages3.GoodsPurchase request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyNotice newResponse() {
            return new ProtoMessages3.EmptyNotice();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolRequests.BuyGoodsRequest";
        }
    }

    /**
     * Sends an IntimateRelation and reads the answer into an IntimateInfo.
     */
    public static class StoreDataRequest extends WolfRequest<ProtoMessages3.IntimateRelation, ProtoMessages3.IntimateInfo> {
        public StoreDataRequest(ProtoMessages3.IntimateRelation request) {
            super(request);
        }

        @Override
        public ProtoMessages3.IntimateInfo newResponse() {
            return new ProtoMessages3.IntimateInfo();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolRequests.StoreDataRequest";
        }
    }

    /**
     * Sends an EmptyFetch, and the answer type is SignatureMessage.
     */
    public static class ImSigRequest extends WolfRequest<ProtoMessages3.EmptyFetch, ProtoMessages3.SignatureMessage> {
        public ImSigRequest(ProtoMessages3.EmptyFetch request) {
            super(request);
        }

        @Override
        public ProtoMessages3.SignatureMessage newResponse() {
            return new ProtoMessages3.SignatureMessage();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolRequests.ImSigRequest";
        }
    }
}
