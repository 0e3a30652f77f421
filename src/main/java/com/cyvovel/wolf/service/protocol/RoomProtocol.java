/*
 * Declares two WolfRequest subclasses over RoomProtos2 messages. EnterRoom also overrides
 * getExtraHeaders: it takes the map from WolfRequest and adds a "roomid" entry only when
 * containsRoom() is true, using the value from getRoomId().
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.RoomProtos2;

import java.util.Map;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("RoomProtocol.<Name>").
 */
public class RoomProtocol {
    public static class EnterRoom extends WolfRequest<RoomProtos2.RoomFollowRequest, RoomProtos2.RoomInfo> {
        public EnterRoom(RoomProtos2.RoomFollowRequest request) {
            super(request);
        }

        @Override
        public RoomProtos2.RoomInfo newResponse() {
            return new RoomProtos2.RoomInfo();
        }

        @Override
        public String getInterfaceName() {
            return "RoomProtocol.EnterRoom";
        }

        /** The room the request is for; sent as header "roomid" when containsRoom(). */
        public long getRoomId() {
            return 0;
        }

        /**
         * Returns false here, so as written getExtraHeaders passes the base headers through
         * unchanged. A subclass that returns true here and 1234 from getRoomId gets the entry
         * "roomid" = "1234".
         */
        public boolean containsRoom() {
            return false;
        }

        @Override
        public Map<String, String> getExtraHeaders() {
            // The entry is put into the same map object that super returns, not into a copy of it.
            Map<String, String> headers = super.getExtraHeaders();
            if (containsRoom()) {
                headers.put("roomid", String.valueOf(getRoomId()));
            }
            return headers;
        }
    }

    /**
     * Sends a PlayerIdMessage, and the answer type is EmptyMessage3.
     */
    public static class LeaveRoom extends WolfRequest<RoomProtos2.PlayerIdMessage, RoomProtos2.EmptyMessage3> {
        public LeaveRoom(RoomProtos2.PlayerIdMessage request) {
            super(request);
        }

        @Override
        public RoomProtos2.EmptyMessage3 newResponse() {
            return new RoomProtos2.EmptyMessage3();
        }

        @Override
        public String getInterfaceName() {
            return "RoomProtocol.LeaveRoom";
        }
    }
}
