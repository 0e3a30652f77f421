/*
 * Subscribes to room push messages on MarsDispatcher and republishes them on the EventBus. start
 * posts the registration onto the task handler, so setTaskExecutor must be called before it, and
 * setRoom before the first filtered push is handled. Most push types go to a filter listener. It
 * moves each push onto the task thread, reads the "roomid" header, and drops the push when that id
 * is non-zero and differs from the owner id of the room held by RoomHolder. Four push types go to
 * a forwarder instead. It wraps each message with its push type in a PushMessage and posts it
 * straight away on the dispatcher's calling thread, with no room check.
 */
package com.galdador.xhx.service.room;

import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.EventBus;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.connect.MessageListener;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.util.TaskHandler;

import java.util.Map;

import app.proto2.BroadcastProtos;
import app.proto2.ProtoMessages;
import app.proto2.ProtoMessages4;
import app.proto2.RoomProtos2;

public class RoomPushRegistry {

    /**
     * Read each time a filtered push is handled, so the comparison uses whatever room state is
     * current at that moment.
     */
    private RoomHolder room;

    /**
     * Used both for registration and for every filtered push. start dereferences it, so it must be
     * set first.
     */
    private TaskHandler taskExecutor;

    public void setRoom(RoomHolder room) {
        this.room = room;
    }

    public void setTaskExecutor(TaskHandler taskExecutor) {
        this.taskExecutor = taskExecutor;
    }

    public void start() {
        // Registration runs on the task thread rather than on the caller's thread.
        this.taskExecutor.post(new Runnable() {
            @Override
            public void run() {
                RoomPushRegistry.this.onStart();
                RoomPushRegistry.this.registerPushListeners();
            }
        });
    }

    private void onStart() {
    }

    private void registerPushListeners() {
        // A single instance of each listener serves all its push types. The dispatcher passes the
        // type and class in with each message, so no per-type state is needed.
        RoomPushRegistry.RoomPushFilter filter = new RoomPushRegistry.RoomPushFilter();
        RoomPushRegistry.RoomPushForwarder forwarder = new RoomPushRegistry.RoomPushForwarder();
        // Each call binds a numeric push type to the proto class that comes back to the listener
        // as messageClass. The filter uses that class for its cast.
        MarsDispatcher.getInstance().registerMessageListener(filter, 100001, RoomProtos2.FollowInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100002, RoomProtos2.RoomViewer.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100178, RoomProtos2.RoomAction.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100046, RoomProtos2.AdminInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100104, RoomProtos2.BanSpeakInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100181, RoomProtos2.ChairStatusRequest.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100105, RoomProtos2.ChairSpeakToggle.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100102, RoomProtos2.ChairStatus.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100110, RoomProtos2.ChairInfo2.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100111, RoomProtos2.OperatorTargetChair.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100112, RoomProtos2.PlayerChairCharm.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100113, RoomProtos2.ChairOperation.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100115, RoomProtos2.QueueUpdate.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100041, RoomProtos2.ManagerOpInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100042, RoomProtos2.RoomManagerInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100125, RoomProtos2.ChatEntry.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100126, RoomProtos2.EmotionMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100106, RoomProtos2.AccompanyToggle.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100050, RoomProtos2.RoomRequest.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100130, RoomProtos2.EmptyQuery.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100131, RoomProtos2.CountMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100132, RoomProtos2.PairMap.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100133, RoomProtos2.MatchResult.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100134, RoomProtos2.EmptyMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100135, RoomProtos2.PlayerProfile.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100136, RoomProtos2.DragonBallInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100128, RoomProtos2.FriendInfoMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100129, RoomProtos2.IntimateListMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100141, BroadcastProtos.BroadcastInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100051, RoomProtos2.PlayerMessage.class);
        // These four types use the forwarder. Because the push type travels inside PushMessage,
        // subscribers can tell 101002 and 101012 apart even though both carry RoomMessage.
        MarsDispatcher.getInstance().registerMessageListener(forwarder, 101002, ProtoMessages4.RoomMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(forwarder, 101028, ProtoMessages4.ColoredMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(forwarder, 101012, ProtoMessages4.RoomMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(forwarder, 101010, ProtoMessages4.NamedList.class);
        // The registrations from here on go back to the filter, so they are room-checked and moved
        // onto the task thread.
        MarsDispatcher.getInstance().registerMessageListener(filter, 100118, RoomProtos2.OperationInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100150, RoomProtos2.UserIdMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100152, RoomProtos2.EmptyEvent.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100140, RoomProtos2.HeadlineMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100114, RoomProtos2.BanQueueState.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100116, RoomProtos2.EmptyPoll.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100119, RoomProtos2.UnsignedTypeMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100155, RoomProtos2.ImageFriendRef.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100163, RoomProtos2.RoomHeat.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100164, RoomProtos2.ChairButtonState.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100165, RoomProtos2.SdkTypeMessage.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100168, RoomProtos2.PlayerCharm.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100167, RoomProtos2.PlayerRoomInfo.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100170, RoomProtos2.ErrorResponse.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100169, RoomProtos2.RoomChairEvent.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100173, RoomProtos2.ClanChairLimit.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100172, RoomProtos2.OnOffStatus.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 400210, ProtoMessages.EmptyRequest.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100174, RoomProtos2.RoomDecorate.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100175, RoomProtos2.DecorateId.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100176, RoomProtos2.RedEnvelopeFlag.class);
        MarsDispatcher.getInstance().registerMessageListener(filter, 100177, RoomProtos2.RoomPlayers.class);
    }

    // Drops pushes addressed to another room, posts the rest on the task thread
    private class RoomPushFilter implements MessageListener {
        private RoomPushFilter() {
        }

        @Override
        public void onMessage(final int type, final Class messageClass, final MessageNano message, final Map<String, String> params) {
            // The header parse, the room comparison and the EventBus post all happen on the task
            // thread, in order with other work posted to that handler.
            RoomPushRegistry.this.taskExecutor.post(new Runnable() {
                @Override
                public void run() {
                    // Zero means no room id. A null map, a missing or empty header, or a failed
                    // parse all leave it at zero, and the push is then delivered.
                    long pushRoomId = 0L;

                    try {
                        if (params != null && !TextUtils.isEmpty((CharSequence)params.get("roomid"))) {
                            // A non-numeric header makes parseLong throw. The catch below logs it
                            // and keeps zero.
                            pushRoomId = Long.parseLong(params.get("roomid"));
                        }
                    } catch (Exception e) {
                        Logger.log("RoomPush", "parse roomId error", e);
                    }

                    boolean drop = false;
                    // Example: header "42" with owner id 42 is delivered; header "42" with owner
                    // id 7 is dropped; no header is delivered whatever the owner id.
                    if (pushRoomId != 0L && pushRoomId != RoomPushRegistry.this.room.getRoomInfo().getOwnerId()) {
                        drop = true;
                    }

                    if (drop) {
                        Logger.log("RoomPush", "drop push msg, %d != %d", new Object[]{pushRoomId, RoomPushRegistry.this.room.getRoomInfo().getOwnerId()});
                    } else {
                        // The cast checks the message against the registered class. The raw proto
                        // object is posted, so subscribers pick it up by its proto type.
                        EventBus.post(messageClass.cast(message));
                    }

                }
            });
        }
    }

    private class RoomPushForwarder implements MessageListener {
        private RoomPushForwarder() {
        }

        @Override
        public void onMessage(int type, Class messageClass, MessageNano message, Map<String, String> params) {
            // Runs on whatever thread the dispatcher calls from, with no room-id check and no
            // task-thread hop.
            EventBus.post(new RoomPushRegistry.PushMessage(messageClass.cast(message), type));
        }
    }

    /**
     * Event wrapper posted only by the forwarder. It pairs the decoded proto with the push type it
     * arrived under.
     */
    public static class PushMessage {
        Object payload;
        private int pushType;

        public int getPushType() {
            return this.pushType;
        }

        public Object getPayload() {
            return this.payload;
        }

        public PushMessage(Object payload, int pushType) {
            this.payload = payload;
            this.pushType = pushType;
        }
    }

}
