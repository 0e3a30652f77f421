/*
 * Sends two protocol requests and turns each reply into an EventBus event. The exposure reply is
 * also kept in a RoomStateHolder that belongs to this module. Both error handlers only call the
 * superclass, so a failed request posts no event and leaves the stored reply unchanged.
 */
package com.galdador.xhx.service.room.activity;

import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.cache.PrioritizedHandler;
import com.galdador.xhx.serviceapi.room.RoomStateHolder;
import com.galdador.xhx.serviceapi.room.callback.RoomEvents;
import com.galdador.xhx.serviceapi.room.callback.RoomStatusCallback;

import app.proto2.ProtoMessages;

/**
 * Requests exposure info, and the room id for a dispatched order. Results go out as events.
 */
public class RoomGiftModule extends BaseRoomService implements RoomStatusCallback {

    /**
     * This module's own holder, separate from the one inside RoomHolder's state. Each exposure
     * reply overwrites it.
     */
    private RoomStateHolder stateHolder = new RoomStateHolder();

    @Override
    public void requestExposureInfo() {
        new ProtocolCommand.Command40075(new ProtoMessages.ExposureRequest()) {
            @Override
            public void onResponse(ProtoMessages.ExposureInfo response, boolean fromCache) {
                // The reply is stored before the event is posted, so a subscriber reading this
                // holder on the event already sees the new reply.
                super.onResponse(response, fromCache);
                stateHolder.setState(response);
                EventBus.post(new RoomEvents.ExposureEvent(response));
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> priority) {
                // No event is posted here, so subscribers see nothing on failure.
                super.onError(error, priority);
            }
        }.send();
    }

    @Override
    public void dispatchOrder(int dispatchType) {
        ProtoMessages.DispatchInfo dispatchInfo = new ProtoMessages.DispatchInfo();
        // The order type is sent unchanged as the dispatch type.
        dispatchInfo.dispatchType = dispatchType;
        // Only the room id from the reply is passed on, inside a RoomIdEvent.
        new ProtocolCommand.Command40077(dispatchInfo) {
            @Override
            public void onResponse(ProtoMessages.DispatchResult response, boolean fromCache) {
                super.onResponse(response, fromCache);
                // Posted whether or not the reply came from cache, so a cached room id is
                // delivered like a fresh one.
                EventBus.post(new RoomEvents.RoomIdEvent(response.roomId));
            }

            @Override
            public void onError(RequestError error, PrioritizedHandler<?, ?> priority) {
                super.onError(error, priority);
            }
        }.send();
    }
}
