/*
 * Sends two room ranking queries and reports their results as bus events. Each public method posts
 * a task to getTaskExecutor(), and that task builds the request proto and runs a ProtocolCommand.
 * The callbacks never touch room state; they only post RoomEvents on CoreEventBus for subscribers.
 * queryRoomRankList reports both success and failure. queryRoomTopRank posts an event only on
 * success and leaves errors to the base command.
 */
package com.galdador.xhx.service.room.activity;

import app.proto2.RoomProtos2;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.CoreEventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.room.callback.RoomEventCallback;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;

public class RoomMiscService extends BaseRoomService implements RoomEventCallback {
    /**
     * Log tag shared by the rank-list log lines; queryRoomTopRank writes no log of its own.
     */
    private String logTag = "RoomService_roomRankLog";

    @Override
    public void queryRoomRankList(final int type, final int rankFlag) {
        // The request is built and sent inside the task, so the caller returns before any network
        // work begins.
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.RankQuery req = new RoomProtos2.RankQuery();
                req.type = type;
                req.rankFlag = rankFlag;
                Logger.debug(logTag, "queryRoomRankList start type:%d, rankFlag:%d ", type, rankFlag);
                // Failures come through onRequestError, which receives the failing handler, rather
                // than through onError as in queryRoomTopRank.
                new ProtocolCommand.Command40015(req) {
                    @Override
                    public void onResponse(RoomProtos2.RoomRankResponse response, boolean fromCache) {
                        Logger.debug(logTag, "queryRoomRankList  success size:%d", response.roomRankList.length);
                        CoreEventBus.post(new RoomEvents.RoomRankListEvent(response));
                    }

                    @Override
                    public void onRequestError(RequestError error, PrioritizedHandler<?, ?> cmd) {
                        Logger.debug(logTag, " queryRoomRankList  --error: %s errorCode: %d ", error.toString(), error.getCode());
                        // Subscribers get the numeric code and the message, not the RequestError
                        // itself.
                        CoreEventBus.post(new RoomEvents.RoomRankListErrorEvent(error.getCode(), error.getMessage()));
                    }
                }.execute();
            }
        });
    }

    @Override
    public void queryRoomTopRank() {
        getTaskExecutor().post(new Runnable() {
            @Override
            public void run() {
                RoomProtos2.EmptyRequest7 req = new RoomProtos2.EmptyRequest7();
                // The request is an empty proto, so this call carries no parameters.
                new ProtocolCommand.Command40094(req) {
                    @Override
                    public void onResponse(RoomProtos2.RoomPlayers response, boolean fromCache) {
                        // The base response handling runs before subscribers see RoomPlayersEvent.
                        super.onResponse(response, fromCache);
                        CoreEventBus.post(new RoomEvents.RoomPlayersEvent(response));
                    }

                    @Override
                    public void onError(RequestError error, boolean fromCache) {
                        // No event is posted on failure, so a subscriber waiting for
                        // RoomPlayersEvent hears nothing.
                        super.onError(error, fromCache);
                    }
                }.execute();

            }
        });
    }
}
