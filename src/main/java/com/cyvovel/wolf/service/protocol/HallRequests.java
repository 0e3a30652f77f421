/*
 * Declares three WolfRequest subclasses that use RoomProtos messages, each fixing one request type
 * and one answer type. The constructor forwards the request to WolfRequest, and newResponse
 * returns a new, empty answer on each call. getInterfaceName returns a literal, so the alias must
 * be changed by hand if the class is renamed.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.RoomProtos;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("HallRequests.<Name>").
 */
public class HallRequests {
    /**
     * The request type is RoomProtos.GiftRecord and the answer type is GiftRankResponse.
     */
    public static class GiftRankRequest extends WolfRequest<RoomProtos.GiftRecord, RoomProtos.GiftRankResponse> {
        public GiftRankRequest(RoomProtos.GiftRecord request) {
            super(request);
        }

        @Override
        public RoomProtos.GiftRankResponse newResponse() {
            return new RoomProtos.GiftRankResponse();
        }

        @Override
        public String getInterfaceName() {
            return "HallRequests.GiftRankRequest";
        }
    }

    /**
     * Sends RoomProtos.PlayerTypeInfo, not the ProtoMessages3 class of the same name that
     * IntimateFunction.ApplyIntimate sends, and answers with a RankResponse.
     */
    public static class RankRequest extends WolfRequest<RoomProtos.PlayerTypeInfo, RoomProtos.RankResponse> {
        public RankRequest(RoomProtos.PlayerTypeInfo request) {
            super(request);
        }

        @Override
        public RoomProtos.RankResponse newResponse() {
            return new RoomProtos.RankResponse();
        }

        @Override
        public String getInterfaceName() {
            return "HallRequests.RankRequest";
        }
    }

    /**
     * Sends a NamedPage and reads the answer into an ItemList.
     */
    public static class SearchRoomRequest extends WolfRequest<RoomProtos.NamedPage, RoomProtos.ItemList> {
        public SearchRoomRequest(RoomProtos.NamedPage request) {
            super(request);
        }

        @Override
        public RoomProtos.ItemList newResponse() {
            return new RoomProtos.ItemList();
        }

        @Override
        public String getInterfaceName() {
            return "HallRequests.SearchRoomRequest";
        }
    }
}
