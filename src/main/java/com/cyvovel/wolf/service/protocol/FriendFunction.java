/*
 * Declares eleven WolfRequest subclasses, and each one fixes one request message and one answer
 * message from ProtoMessages3. A caller builds one by passing its request message to the
 * constructor, which hands it to WolfRequest unchanged. newResponse creates a new, empty answer
 * object on every call, and getInterfaceName returns a fixed string literal. None of the classes
 * declares fields of its own.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages3;

/**
 * Requests whose command id the code does not name; each travels under the alias getInterfaceName
 * gives ("FriendFunction.<Name>").
 */
public class FriendFunction {
    /**
     * Takes a TextMessage2, which is a different type from the TextMessage that SendContentFunc
     * sends, and answers with an IdResponse.
     */
    public static class EditContentFunc extends WolfRequest<ProtoMessages3.TextMessage2, ProtoMessages3.IdResponse> {
        public EditContentFunc(ProtoMessages3.TextMessage2 request) {
            super(request);
        }

        /**
         * Builds a new IdResponse on each call, so two calls never share one answer object.
         */
        @Override
        public ProtoMessages3.IdResponse newResponse() {
            return new ProtoMessages3.IdResponse();
        }

        /**
         * The alias is a literal and is not derived from the class, so renaming this class keeps
         * the old alias until this string is changed to match.
         */
        @Override
        public String getInterfaceName() {
            return "FriendFunction.EditContentFunc";
        }
    }

    /**
     * Sends a PageIndex and reads the answer into a FriendListPage. FriendListFunc uses different
     * types on both sides, so the two classes cannot stand in for each other.
     */
    public static class FansListFunc extends WolfRequest<ProtoMessages3.PageIndex, ProtoMessages3.FriendListPage> {
        public FansListFunc(ProtoMessages3.PageIndex request) {
            super(request);
        }

        @Override
        public ProtoMessages3.FriendListPage newResponse() {
            return new ProtoMessages3.FriendListPage();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.FansListFunc";
        }
    }

    /**
     * Sends a TypeRequest and answers with a FriendListResponse, not the FriendListPage that
     * FansListFunc uses.
     */
    public static class FriendListFunc extends WolfRequest<ProtoMessages3.TypeRequest, ProtoMessages3.FriendListResponse> {
        public FriendListFunc(ProtoMessages3.TypeRequest request) {
            super(request);
        }

        @Override
        public ProtoMessages3.FriendListResponse newResponse() {
            return new ProtoMessages3.FriendListResponse();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.FriendListFunc";
        }
    }

    /**
     * The request type is EmptyHeartbeat and the answer type is CustomMessageSet.
     */
    public static class GreetContentListFunc extends WolfRequest<ProtoMessages3.EmptyHeartbeat, ProtoMessages3.CustomMessageSet> {
        public GreetContentListFunc(ProtoMessages3.EmptyHeartbeat request) {
            super(request);
        }

        @Override
        public ProtoMessages3.CustomMessageSet newResponse() {
            return new ProtoMessages3.CustomMessageSet();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.GreetContentListFunc";
        }
    }

    /**
     * Sends an IdRequest, and the answer type is EmptyPong.
     */
    public static class IdOperFunc extends WolfRequest<ProtoMessages3.IdRequest, ProtoMessages3.EmptyPong> {
        public IdOperFunc(ProtoMessages3.IdRequest request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyPong newResponse() {
            return new ProtoMessages3.EmptyPong();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.IdOperFunc";
        }
    }

    /**
     * Both sides have types that no other class in this file uses: EmptyLeave for the request and
     * EmptyLeaveResponse for the answer.
     */
    public static class LeaveFunc extends WolfRequest<ProtoMessages3.EmptyLeave, ProtoMessages3.EmptyLeaveResponse> {
        public LeaveFunc(ProtoMessages3.EmptyLeave request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyLeaveResponse newResponse() {
            return new ProtoMessages3.EmptyLeaveResponse();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.LeaveFunc";
        }
    }

    /**
     * Sends an OperationRequest and answers with a FriendWrapper.
     */
    public static class ModifyFriendShipFunc extends WolfRequest<ProtoMessages3.OperationRequest, ProtoMessages3.FriendWrapper> {
        public ModifyFriendShipFunc(ProtoMessages3.OperationRequest request) {
            super(request);
        }

        @Override
        public ProtoMessages3.FriendWrapper newResponse() {
            return new ProtoMessages3.FriendWrapper();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.ModifyFriendShipFunc";
        }
    }

    /**
     * Sends a PlayerMessage, and the answer type is EmptyPing, which is distinct from the
     * EmptyPong that IdOperFunc gets.
     */
    public static class PlayerMsgFunc extends WolfRequest<ProtoMessages3.PlayerMessage, ProtoMessages3.EmptyPing> {
        public PlayerMsgFunc(ProtoMessages3.PlayerMessage request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyPing newResponse() {
            return new ProtoMessages3.EmptyPing();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.PlayerMsgFunc";
        }
    }

    /**
     * Sends a NamedEntry, and the answer type is EmptyUpdate.
     */
    public static class RemarkNameFunc extends WolfRequest<ProtoMessages3.NamedEntry, ProtoMessages3.EmptyUpdate> {
        public RemarkNameFunc(ProtoMessages3.NamedEntry request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyUpdate newResponse() {
            return new ProtoMessages3.EmptyUpdate();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.RemarkNameFunc";
        }
    }

    /**
     * Sends a SearchRequest and answers with a SearchResponse.
     */
    public static class SearchFriendFunc extends WolfRequest<ProtoMessages3.SearchRequest, ProtoMessages3.SearchResponse> {
        public SearchFriendFunc(ProtoMessages3.SearchRequest request) {
            super(request);
        }

        @Override
        public ProtoMessages3.SearchResponse newResponse() {
            return new ProtoMessages3.SearchResponse();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.SearchFriendFunc";
        }
    }

    /**
     * Sends a TextMessage, not the TextMessage2 of EditContentFunc, and the answer type is
     * EmptyStart.
     */
    public static class SendContentFunc extends WolfRequest<ProtoMessages3.TextMessage, ProtoMessages3.EmptyStart> {
        public SendContentFunc(ProtoMessages3.TextMessage request) {
            super(request);
        }

        @Override
        public ProtoMessages3.EmptyStart newResponse() {
            return new ProtoMessages3.EmptyStart();
        }

        @Override
        public String getInterfaceName() {
            return "FriendFunction.SendContentFunc";
        }
    }
}
