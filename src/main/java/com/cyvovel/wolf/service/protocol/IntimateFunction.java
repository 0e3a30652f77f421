/*
 * Declares eight WolfRequest subclasses, and all of their request and answer types come from
 * ProtoMessages3. Each constructor hands the request message to WolfRequest untouched, and
 * newResponse creates a new answer object on every call. getInterfaceName returns a literal alias,
 * so renaming a class does not change the alias it is sent under. None of the classes declares
 * fields.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages3;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("IntimateFunction.<Name>").
 */
public class IntimateFunction {
    /**
     * Both type arguments are fixed here: a caller must build an EmptyStop, and the answer arrives
     * as an EmptyClose.
     */
    public static class AddIntimateSlot extends WolfRequest<ProtoMessages3.EmptyStop, ProtoMessages3.EmptyClose> {
        public AddIntimateSlot(ProtoMessages3.EmptyStop request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyClose newResponse() {
            return new ProtoMessages3.EmptyClose();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.AddIntimateSlot";
        }
    }

    /**
     * Takes ProtoMessages3.PlayerTypeInfo, not the RoomProtos type of that name that
     * HallRequests.RankRequest sends, and the answer type is EmptyRefresh.
     */
    public static class ApplyIntimate extends WolfRequest<ProtoMessages3.PlayerTypeInfo, ProtoMessages3.EmptyRefresh> {
        public ApplyIntimate(ProtoMessages3.PlayerTypeInfo request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyRefresh newResponse() {
            return new ProtoMessages3.EmptyRefresh();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.ApplyIntimate";
        }
    }

    /**
     * Sends a FriendTitle, and the answer is the EmptyAck from ProtoMessages3, not the GiftProto
     * or GameMessages EmptyAck that other requests use.
     */
    public static class ChangeIntimateTitle extends WolfRequest<ProtoMessages3.FriendTitle, ProtoMessages3.EmptyAck> {
        public ChangeIntimateTitle(ProtoMessages3.FriendTitle request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyAck newResponse() {
            return new ProtoMessages3.EmptyAck();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.ChangeIntimateTitle";
        }
    }

    /**
     * Sends a PlayerIdRequest, and the answer type is EmptyInit.
     */
    public static class DismissIntimate extends WolfRequest<ProtoMessages3.PlayerIdRequest, ProtoMessages3.EmptyInit> {
        public DismissIntimate(ProtoMessages3.PlayerIdRequest request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyInit newResponse() {
            return new ProtoMessages3.EmptyInit();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.DismissIntimate";
        }
    }

    /**
     * Sends an EmptyQuery, and the answer type is TitleConfig.
     */
    public static class GetIntimateConfig extends WolfRequest<ProtoMessages3.EmptyQuery, ProtoMessages3.TitleConfig> {
        public GetIntimateConfig(ProtoMessages3.EmptyQuery request) {
            super(request);
        }

        @Override
        public ProtoMessages3.TitleConfig newResponse() {
            return new ProtoMessages3.TitleConfig();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.GetIntimateConfig";
        }
    }

    /**
     * Sends a PageRequest, which is a different class from the PageIndex that
     * FriendFunction.FansListFunc sends, and the answer type is FriendApplyList.
     */
    public static class GetIntimateRecord extends WolfRequest<ProtoMessages3.PageRequest, ProtoMessages3.FriendApplyList> {
        public GetIntimateRecord(ProtoMessages3.PageRequest request) {
            super(request);
        }

        @Override
        public ProtoMessages3.FriendApplyList newResponse() {
            return new ProtoMessages3.FriendApplyList();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.GetIntimateRecord";
        }
    }

    /**
     * The request type is PlayerIdReply, not the PlayerIdRequest that DismissIntimate sends, and
     * the answer type is SlotData.
     */
    public static class QueryIntimates extends WolfRequest<ProtoMessages3.PlayerIdReply, ProtoMessages3.SlotData> {
        public QueryIntimates(ProtoMessages3.PlayerIdReply request) {
            super(request);
        }

        @Override
        public ProtoMessages3.SlotData newResponse() {
            return new ProtoMessages3.SlotData();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.QueryIntimates";
        }
    }

    /**
     * Uses an InviteResponse as its request message, and the answer type is EmptyCancel.
     */
    public static class ReplyApplyIntimate extends WolfRequest<ProtoMessages3.InviteResponse, ProtoMessages3.EmptyCancel> {
        public ReplyApplyIntimate(ProtoMessages3.InviteResponse request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyCancel newResponse() {
            return new ProtoMessages3.EmptyCancel();
        }

        @Override
        public String getInterfaceName() {
            return "IntimateFunction.ReplyApplyIntimate";
        }
    }
}
