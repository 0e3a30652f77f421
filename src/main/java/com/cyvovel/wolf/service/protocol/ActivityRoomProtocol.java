package com.cyvovel.wolf.service.protocol;

import app.proto2.RoomProtos;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("ActivityRoomProtocol.<Name>").
 */
public class ActivityRoomProtocol {
    public static class GetActivityRoom extends WolfRequest<RoomProtos.EmptyMessageF, RoomProtos.RoomDetail> {
        public GetActivityRoom(RoomProtos.EmptyMessageF request) {
            super(request);
        }

        @Override
        public RoomProtos.RoomDetail newResponse() {
            return new RoomProtos.RoomDetail();
        }

        @Override
        public String getInterfaceName() {
            return "ActivityRoomProtocol.GetActivityRoom";
        }
    }
}
