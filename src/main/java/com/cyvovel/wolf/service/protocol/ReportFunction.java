/*
 * Declares two request types over RoomProtos messages that sit on different bases: ReportClick
 * extends WolfRequest and TipOffCall extends ProtocolCommand. Both forward the request to their
 * base, build a new answer on each newResponse call and return a literal alias.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.RoomProtos;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("ReportFunction.<Name>").
 */
public class ReportFunction {
    /**
     * Sends a LoadState, and the answer type is EmptyMessageE.
     */
    public static class ReportClick extends WolfRequest<RoomProtos.LoadState, RoomProtos.EmptyMessageE> {
        public ReportClick(RoomProtos.LoadState request) {
            super(request);
        }

        @Override
        public RoomProtos.EmptyMessageE newResponse() {
            return new RoomProtos.EmptyMessageE();
        }

        @Override
        public String getInterfaceName() {
            return "ReportFunction.ReportClick";
        }
    }

    /**
     * Sends a PicTarget and answers with a TipOffRes.
     */
    public static class TipOffCall extends ProtocolCommand<RoomProtos.PicTarget, RoomProtos.TipOffRes> {
        public TipOffCall(RoomProtos.PicTarget request) {
            super(request);
        }

        @Override
        public RoomProtos.TipOffRes newResponse() {
            return new RoomProtos.TipOffRes();
        }

        @Override
        public String getInterfaceName() {
            return "ReportFunction.TipOffCall";
        }
    }
}
