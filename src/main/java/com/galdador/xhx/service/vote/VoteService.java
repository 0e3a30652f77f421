/*
 * Handles room voting over the connection layer. After login it registers for two push commands;
 * it also sends four request commands to start a vote, cast one, publish, and fetch vote info.
 * Pushes update the vote state of the current room session and are re-posted as VoteBeans events.
 * Request results become events or are only logged. Each request is an anonymous ProtocolCommand
 * subclass whose overrides call super first, and execute() sends it.
 */
package com.galdador.xhx.service.vote;

import com.google.protobuf.nano.MessageNano;
import com.cyvovel.wolf.service.protocol.ProtocolCommand;
import com.dalvenix.core.data.exception.RequestError;
import com.dalvenix.core.connect.ConnectListener;
import com.dalvenix.core.connect.MarsDispatcher;
import com.dalvenix.core.log.Logger;
import com.dalvenix.core.service.BaseService;
import com.dalvenix.core.service.ServiceManager;
import com.galdador.xhx.serviceapi.room.RoomContext;
import com.galdador.xhx.serviceapi.user.model.UserEvents;
import com.galdador.xhx.serviceapi.vote.VoteApi;
import com.galdador.xhx.serviceapi.vote.VoteBeans;

import java.util.Map;

import app.proto2.RoomProtos2;

public class VoteService extends BaseService implements ConnectListener, VoteApi {

    private static final String TAG = "VoteService";


    @Override
    public void onLogin() {
        Logger.log(TAG, "VoteService onLogin");
        // Push 100138 carries a VoteResponse and 100139 a VoterListMessage; onPush switches on the
        // same numbers, so both places must change together.
        MarsDispatcher.getInstance().registerPushWatcher(this, 100138, RoomProtos2.VoteResponse.class);
        MarsDispatcher.getInstance().registerPushWatcher(this, 100139, RoomProtos2.VoterListMessage.class);
    }

    @Override
    public void onPush(int type, MessageNano msg, Map<String, String> extra) {
        Logger.log(TAG, "Vote push cmd id = " + type);

        switch (type) {
            case 100138:
                // Payloads of any other type are skipped without an event.
                if (msg != null && msg instanceof RoomProtos2.VoteResponse) {
                    RoomProtos2.VoteResponse response = (RoomProtos2.VoteResponse) msg;
                    // ret == 1 becomes the first argument of set and the second is false; the
                    // voter-list push below passes (false, true).
                    ServiceManager.get(RoomContext.class).getRoomSession().getVote().set(response.vote.ret == 1, false);
                    postEvent(new VoteBeans.VoteResult(response.vote));
                }
                break;
            case 100139:
                if (msg != null && msg instanceof RoomProtos2.VoterListMessage) {
                    RoomProtos2.VoterListMessage response = (RoomProtos2.VoterListMessage) msg;
                    ServiceManager.get(RoomContext.class).getRoomSession().getVote().set(false, true);
                    postEvent(new VoteBeans.VoteOptionsHolder(response.vote));
                }
                break;
        }
    }


    @Override
    public void startVote(String voteName, int limitAt, long[] ids) {
        Logger.logFormat(TAG, "startVote voteName:%s,limitTime:%d", voteName, limitAt);
        RoomProtos2.VoteRecordQuery request = new RoomProtos2.VoteRecordQuery();
        request.voteName = voteName;
        request.limitAt = limitAt;
        request.ids = ids;
        // Command40039 sends the VoteRecordQuery; a successful reply is only logged.
        new ProtocolCommand.Command40039(request) {
            @Override
            public void onResponse(RoomProtos2.EmptyQuery3 rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.log(TAG, "startVote onResponse");
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.log(TAG, "startVote onError");
                // Error code 34041 becomes a PasswordInfo event whose message asks the user to
                // start again after the current vote ends; any other error is only logged.
                if (error.getCode() ==34041) {
                    VoteService.this.postEvent(new UserEvents.PasswordInfo("请投票结束后再发起"));
                }
            }
        }.execute();

    }

    @Override
    public void vote(long targetId) {
        Logger.logFormat(TAG, "vote targetId:%d", targetId);
        RoomProtos2.TargetIdMessage request = new RoomProtos2.TargetIdMessage();
        request.targetId = targetId;
        // Unlike startVote, both outcomes post a VoteState event: true on a response, false on any
        // error.
        new ProtocolCommand.Command40040(request) {
            @Override
            public void onResponse(RoomProtos2.EmptyAck8 rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.log(TAG, "vote onResponse");
                VoteService.this.postEvent(new VoteBeans.VoteState(true));
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.log(TAG, "vote onError");
                VoteService.this.postEvent(new VoteBeans.VoteState(false));
            }
        }.execute();
    }

    @Override
    public void publishVote() {
        Logger.log(TAG, "publishVote");
        // Sends an empty message; both outcomes are only logged and no event is posted.
        new ProtocolCommand.Command40041( new RoomProtos2.EmptyResponse7()) {
            @Override
            public void onResponse(RoomProtos2.EmptyRequest11 rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.log(TAG, "publishVote onResponse");
            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.log(TAG, "publishVote onError");

            }
        }.execute();
    }

    @Override
    public void getVoteInfo() {
        Logger.log(TAG, "getVoteInfo");
        // The reply's vote is wrapped in a VoteRecord event; errors are only logged, so listeners
        // receive no event on failure.
        new ProtocolCommand.Command40038( new RoomProtos2.EmptyNotice2()) {
            @Override
            public void onResponse(RoomProtos2.VoteRequest rsp, boolean fromCache) {
                super.onResponse(rsp, fromCache);
                Logger.log(TAG, "getVoteInfo onResponse");
                VoteService.this.postEvent(new VoteBeans.VoteRecord(rsp.vote));

            }

            @Override
            public void onError(RequestError error, boolean fromCache) {
                super.onError(error, fromCache);
                Logger.log(TAG, "getVoteInfo onError");

            }
        }.execute();
    }




}
