/*
 * Keeps the list of activity room ids and a chat interval, filled by a request sent from the
 * constructor and refreshed by a server push. Both paths go through parseActivityRoomRes, which
 * replaces the list with a new one and multiplies the interval by 1000. A failed request is
 * retried at once, up to three sends in all. Until a reply arrives, isActivityRoom returns false
 * and the interval keeps its default.
 */
package com.galdador.xhx.service.room.activity;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.ActivityRoomProtocol;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.galdador.xhx.serviceapi.room.callback.SeatQueryCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.proto2.RoomProtos;

public class RoomLiveModule implements ConnectListener, SeatQueryCallback {

    private List<Long> roomIds; //房间id列表
    private int tryCount=0;//请求重试次数
    //聊天间隔（毫秒）
    private int chatIntervalMs = 500;

    /**
     * The push listener is registered before the first request is sent.
     */
    public RoomLiveModule(){
        registerPushListener();
        requestActivityRoom();
    }


    private void registerPushListener() {
        // Only push type 203001 is watched. Its RoomInfoResponse carries the same detail type that
        // the request returns.
        MarsDispatcher.getInstance().registerPushWatcher(this, 203001, RoomProtos.RoomInfoResponse.class);
    }


    private static final String TAG="RoomService_activityRoom";
    private static final int MAX_TRY_COUNT = 3;
    /**
     * 请求活动房间信息
     */

    private void requestActivityRoom() {
        tryCount++;
        // Counts sends, not failures. Calls 1 to 3 send a request; the 4th call, coming from the
        // third error, only logs and stops. The counter is never reset.
        if(tryCount> MAX_TRY_COUNT){
            Logger.warn(TAG, "requestActivityRoom: mGetActivityRoomTryCount(%d) out of range(%d).", tryCount, MAX_TRY_COUNT);
        }else{
            Logger.log(TAG, "requestActivityRoom");

            RoomProtos.EmptyMessageF req = new RoomProtos.EmptyMessageF();
            new ActivityRoomProtocol.GetActivityRoom(req) {
                @Override
                public void onResponse(RoomProtos.RoomDetail response, boolean fromCache) {
                    super.onResponse(response, fromCache);
                    Logger.log(TAG, "requestActivityRoom onResponse.");
                    parseActivityRoomRes(response);
                }

                @Override
                public void onError(RequestError error, boolean fromCache) {
                    super.onError(error, fromCache);
                    Logger.log(TAG, "requestActivityRoom onError: " + error.toString());
                    // Retries straight from the error callback with no delay, which advances the
                    // counter above.
                    requestActivityRoom();
                }
            }.execute();
        }
    }


    /**
     * A null response keeps the previous list and interval. A null roomId array gives an empty
     * list, so isActivityRoom returns false.
     */
    private void parseActivityRoomRes(RoomProtos.RoomDetail response) {
        if(response != null) {
            Logger.log(TAG, "parseActivityRoomRes");
            Logger.debug(TAG, "parseActivityRoomRes: response=" + response.toString());
            List<Long> tList;
            if (response.roomId != null) {
                tList = new ArrayList<>(response.roomId.length);
                for (long roomId : response.roomId) {
                    tList.add(roomId);
                }
            } else {
                tList = new ArrayList<>(0);
            }
            // The field gets a new list rather than having the old one changed, so a reply with no
            // ids empties it.
            roomIds=tList;

            // Example: a chatInterval of 2 gives 2000 and a chatInterval of 0 gives 0.
            chatIntervalMs = response.chatInterval * 1000;
        }
    }


    @Override
    public boolean isActivityRoom(long roomId) {
        // The long argument is boxed, so contains matches by value.
        return roomIds != null ? roomIds.contains(roomId) : false;
    }

    @Override
    public int getChatInterval() {
        return chatIntervalMs;
    }

    @Override
    public void onPush(int pushType, MessageNano message, Map<String, String> header) {
        // Both the type and the class are checked, so any other push reaching this watcher is
        // ignored.
        if(pushType == 203001 && message instanceof RoomProtos.RoomInfoResponse) {
            Logger.log(TAG, "onPush ActivityRoomRes");
            // Only the nested info field is parsed. When it is null, the parser returns without
            // changing anything.
            parseActivityRoomRes(((RoomProtos.RoomInfoResponse) message).info);
        }
    }
}
