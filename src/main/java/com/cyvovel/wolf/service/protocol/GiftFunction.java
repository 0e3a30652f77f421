package com.cyvovel.wolf.service.protocol;

import app.proto2.GiftProto;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("GiftFunction.<Name>").
 */
public class GiftFunction {
    public static class GiftRecordRequest extends WolfRequest<GiftProto.GiftRecordQuery, GiftProto.GiftRecordList> {
        public GiftRecordRequest(GiftProto.GiftRecordQuery request) {
            super(request);
        }

        @Override
        public GiftProto.GiftRecordList newResponse() {
            return new GiftProto.GiftRecordList();
        }

        @Override
        public String getInterfaceName() {
            return "GiftFunction.GiftRecordRequest";
        }
    }
}
