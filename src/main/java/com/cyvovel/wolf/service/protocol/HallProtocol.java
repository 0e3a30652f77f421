/*
 * Declares two WolfRequest subclasses over RoomProtos messages. Each constructor forwards its
 * request to WolfRequest, newResponse builds a new answer object on each call, and
 * getInterfaceName returns a fixed literal.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.RoomProtos;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("HallProtocol.<Name>").
 */
public class HallProtocol {
    /**
     * Sends a ClickEvent and answers with a ClickCountResponse.
     */
    public static class ClickCountCommand extends WolfRequest<RoomProtos.ClickEvent, RoomProtos.ClickCountResponse> {
        public ClickCountCommand(RoomProtos.ClickEvent request) {
            super(request);
        }

        @Override
        public RoomProtos.ClickCountResponse newResponse() {
            return new RoomProtos.ClickCountResponse();
        }

        @Override
        public String getInterfaceName() {
            return "HallProtocol.ClickCountCommand";
        }
    }

    /**
     * Sends a HotBroadcastRequest and reads the answer into a StringList.
     */
    public static class HotCommand extends WolfRequest<RoomProtos.HotBroadcastRequest, RoomProtos.StringList> {
        public HotCommand(RoomProtos.HotBroadcastRequest request) {
            super(request);
        }

        @Override
        public RoomProtos.StringList newResponse() {
            return new RoomProtos.StringList();
        }

        @Override
        public String getInterfaceName() {
            return "HallProtocol.HotCommand";
        }
    }
}
