/*
 * Binds interface identifiers to a pair of protobuf nano message types: the request the command is
 * built with and the response it creates. ProtocolCommand only passes the request on to
 * BaseCommand. Every nested class fixes both generic types, returns its identifier from
 * getInterfaceName as a constant string, and returns a newly constructed response from newResponse
 * on each call. Classes named CommandNNNNN return that five-digit string and route newResponse
 * through a public createResponse. The five classes at the end return a dotted class-name string
 * and build the response inline. No nested class declares fields.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages;
import app.proto2.RoomProtos2;
import app.proto2.BroadcastProtos;
import com.google.protobuf.nano.MessageNano;

/**
 * Request commands keyed by their protocol interface number; each one creates
 * an empty instance of its matching response message.
 */
public abstract class ProtocolCommand<Req extends MessageNano, Rsp extends MessageNano> extends BaseCommand<Req, Rsp> {

    /**
     * The constructor is public, but the class is abstract, so it only runs through a subclass's
     * super(req) call, which hands the request unchanged to BaseCommand's constructor.
     */
    public ProtocolCommand(Req req) {
        super(req);
    }

    /**
     * Binds EmptyRequest6 as request and RoomEmotList as response under "40102". Each call to
     * newResponse goes through createResponse and yields a different RoomEmotList object, so two
     * calls never share one message.
     */
    public static class Command40102 extends ProtocolCommand<ProtoMessages.EmptyRequest6, ProtoMessages.RoomEmotList> {
        @Override
        public ProtoMessages.RoomEmotList newResponse() {
            // Delegates so that callers using the concrete type and callers using the BaseCommand
            // override get the same kind of object from one place of construction.
            return createResponse();
        }

        public Command40102(ProtoMessages.EmptyRequest6 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            // The identifier is the class-name suffix as a string literal. Renaming the class
            // leaves it unchanged, and editing the literal alone changes the identifier the
            // command reports.
            return "40102";
        }

        /**
         * Public and not an override, so code holding a Command40102 can get a typed RoomEmotList
         * without casting the result of newResponse.
         */
        public ProtoMessages.RoomEmotList createResponse() {
            return new ProtoMessages.RoomEmotList();
        }
    }

    /**
     * Binds EmotIdRequest to EmptyResponse8 under "40101". The classes run mostly in descending id
     * order, so this one follows 40102 directly.
     */
    public static class Command40101 extends ProtocolCommand<ProtoMessages.EmotIdRequest, ProtoMessages.EmptyResponse8> {
        @Override
        public ProtoMessages.EmptyResponse8 newResponse() {
            return createResponse();
        }

        public Command40101(ProtoMessages.EmotIdRequest req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40101";
        }

        public ProtoMessages.EmptyResponse8 createResponse() {
            return new ProtoMessages.EmptyResponse8();
        }
    }

    /**
     * Md5Reply sits in the request slot despite its name. The position in the extends clause, not
     * the message name, decides that it is what the command is built with and that EmotPackage is
     * what newResponse returns.
     */
    public static class Command40100 extends ProtocolCommand<ProtoMessages.Md5Reply, ProtoMessages.EmotPackage> {
        @Override
        public ProtoMessages.EmotPackage newResponse() {
            return createResponse();
        }

        /**
         * The parameter type must match the first generic argument exactly, so only an Md5Reply is
         * accepted here.
         */
        public Command40100(ProtoMessages.Md5Reply req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40100";
        }

        public ProtoMessages.EmotPackage createResponse() {
            return new ProtoMessages.EmotPackage();
        }
    }

    /**
     * Takes a PlayerAction and answers with a new RoomAction. Command40099 is declared further
     * down, after Command40074, so the order of declarations does not follow the ids strictly.
     */
    public static class Command40095 extends ProtocolCommand<ProtoMessages.PlayerAction, ProtoMessages.RoomAction> {
        @Override
        public ProtoMessages.RoomAction newResponse() {
            return createResponse();
        }

        public Command40095(ProtoMessages.PlayerAction req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40095";
        }

        public ProtoMessages.RoomAction createResponse() {
            return new ProtoMessages.RoomAction();
        }
    }

    /**
     * EmptyRequest7 request with RoomPlayers response. A new message per call matters because
     * MessageNano objects are mutable, and one shared instance would carry one reply's fields into
     * the next.
     */
    public static class Command40094 extends ProtocolCommand<ProtoMessages.EmptyRequest7, ProtoMessages.RoomPlayers> {
        @Override
        public ProtoMessages.RoomPlayers newResponse() {
            return createResponse();
        }

        public Command40094(ProtoMessages.EmptyRequest7 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40094";
        }

        public ProtoMessages.RoomPlayers createResponse() {
            return new ProtoMessages.RoomPlayers();
        }
    }

    /**
     * The request slot holds EmptyResponse6 and the response slot holds RoomIdRequest. The generic
     * order decides their roles, so swapping the two arguments in extends would change the type
     * that newResponse returns.
     */
    public static class Command40093 extends ProtocolCommand<ProtoMessages.EmptyResponse6, ProtoMessages.RoomIdRequest> {
        @Override
        public ProtoMessages.RoomIdRequest newResponse() {
            return createResponse();
        }

        public Command40093(ProtoMessages.EmptyResponse6 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40093";
        }

        public ProtoMessages.RoomIdRequest createResponse() {
            return new ProtoMessages.RoomIdRequest();
        }
    }

    /**
     * RoomPlayerIds goes in and RoomMap comes out. Trace: new Command40091(ids).newResponse()
     * calls createResponse and returns a newly constructed RoomMap, and getInterfaceName on the
     * same object gives "40091".
     */
    public static class Command40091 extends ProtocolCommand<ProtoMessages.RoomPlayerIds, ProtoMessages.RoomMap> {
        @Override
        public ProtoMessages.RoomMap newResponse() {
            return createResponse();
        }

        public Command40091(ProtoMessages.RoomPlayerIds req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40091";
        }

        public ProtoMessages.RoomMap createResponse() {
            return new ProtoMessages.RoomMap();
        }
    }

    /**
     * Md5Info request with ResourceList response. The Md5 prefix here and in 40100 belongs only to
     * the message names; nothing in this class computes or checks a digest.
     */
    public static class Command40090 extends ProtocolCommand<ProtoMessages.Md5Info, ProtoMessages.ResourceList> {
        @Override
        public ProtoMessages.ResourceList newResponse() {
            return createResponse();
        }

        public Command40090(ProtoMessages.Md5Info req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40090";
        }

        public ProtoMessages.ResourceList createResponse() {
            return new ProtoMessages.ResourceList();
        }
    }

    /**
     * ShopDecorate request with EmptyReply response. EmptyReply and EmptyReply2 through
     * EmptyReply6 are distinct generated classes, so each command's response type must match
     * exactly and cannot be exchanged for a similarly named one.
     */
    public static class Command40089 extends ProtocolCommand<ProtoMessages.ShopDecorate, ProtoMessages.EmptyReply> {
        @Override
        public ProtoMessages.EmptyReply newResponse() {
            return createResponse();
        }

        public Command40089(ProtoMessages.ShopDecorate req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40089";
        }

        public ProtoMessages.EmptyReply createResponse() {
            return new ProtoMessages.EmptyReply();
        }
    }

    /**
     * DecorateIdRequest is the request and EmptyRequest12 is the response type. As with 40093, the
     * generic position decides the role regardless of the Request suffix.
     */
    public static class Command40088 extends ProtocolCommand<ProtoMessages.DecorateIdRequest, ProtoMessages.EmptyRequest12> {
        @Override
        public ProtoMessages.EmptyRequest12 newResponse() {
            return createResponse();
        }

        public Command40088(ProtoMessages.DecorateIdRequest req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40088";
        }

        public ProtoMessages.EmptyRequest12 createResponse() {
            return new ProtoMessages.EmptyRequest12();
        }
    }

    /**
     * DecorateTypeRequest to DecorateItemList. Ids 40087 through 40089 each bind their own
     * decorate-named request type, and each has a different response type.
     */
    public static class Command40087 extends ProtocolCommand<ProtoMessages.DecorateTypeRequest, ProtoMessages.DecorateItemList> {
        @Override
        public ProtoMessages.DecorateItemList newResponse() {
            return createResponse();
        }

        public Command40087(ProtoMessages.DecorateTypeRequest req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40087";
        }

        public ProtoMessages.DecorateItemList createResponse() {
            return new ProtoMessages.DecorateItemList();
        }
    }

    /**
     * EmptyResponse3 as request and EmptyRequest3 as response under "40079". Every numbered
     * command uses ProtoMessages types except 40077 and 40075.
     */
    public static class Command40079 extends ProtocolCommand<ProtoMessages.EmptyResponse3, ProtoMessages.EmptyRequest3> {
        @Override
        public ProtoMessages.EmptyRequest3 newResponse() {
            return createResponse();
        }

        public Command40079(ProtoMessages.EmptyResponse3 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40079";
        }

        public ProtoMessages.EmptyRequest3 createResponse() {
            return new ProtoMessages.EmptyRequest3();
        }
    }

    /**
     * EmptyReply3 request with GiftTipInfo response. Because the request has a reply-style name
     * while a tip object is returned, wire callers by the generic order rather than by the names.
     */
    public static class Command40078 extends ProtocolCommand<ProtoMessages.EmptyReply3, ProtoMessages.GiftTipInfo> {
        @Override
        public ProtoMessages.GiftTipInfo newResponse() {
            return createResponse();
        }

        public Command40078(ProtoMessages.EmptyReply3 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40078";
        }

        public ProtoMessages.GiftTipInfo createResponse() {
            return new ProtoMessages.GiftTipInfo();
        }
    }

    /**
     * One of the only two numbered commands whose messages come from RoomProtos2 rather than
     * ProtoMessages. A DispatchInfo is sent, and newResponse returns a new DispatchResult.
     */
    public static class Command40077 extends ProtocolCommand<RoomProtos2.DispatchInfo, RoomProtos2.DispatchResult> {
        @Override
        public RoomProtos2.DispatchResult newResponse() {
            return createResponse();
        }

        public Command40077(RoomProtos2.DispatchInfo req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40077";
        }

        public RoomProtos2.DispatchResult createResponse() {
            return new RoomProtos2.DispatchResult();
        }
    }

    /**
     * The second RoomProtos2 command: ExposureRequest in, ExposureInfo out. The RoomProtos2 import
     * serves only this class and Command40077.
     */
    public static class Command40075 extends ProtocolCommand<RoomProtos2.ExposureRequest, RoomProtos2.ExposureInfo> {
        @Override
        public RoomProtos2.ExposureInfo newResponse() {
            return createResponse();
        }

        public Command40075(RoomProtos2.ExposureRequest req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40075";
        }

        public RoomProtos2.ExposureInfo createResponse() {
            return new RoomProtos2.ExposureInfo();
        }
    }

    /**
     * EmptyResponse request with EmptyRequest response under "40074". The unnumbered EmptyResponse
     * and EmptyRequest are separate classes from numbered siblings such as EmptyResponse2 or
     * EmptyRequest2.
     */
    public static class Command40074 extends ProtocolCommand<ProtoMessages.EmptyResponse, ProtoMessages.EmptyRequest> {
        @Override
        public ProtoMessages.EmptyRequest newResponse() {
            return createResponse();
        }

        public Command40074(ProtoMessages.EmptyResponse req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40074";
        }

        public ProtoMessages.EmptyRequest createResponse() {
            return new ProtoMessages.EmptyRequest();
        }
    }

    /**
     * ChairStatusInfo in, EmptyAck6 out. It is declared between 40074 and 40073 although its id is
     * higher; nothing in this class depends on declaration order, so moving it changes no
     * behaviour here.
     */
    public static class Command40099 extends ProtocolCommand<ProtoMessages.ChairStatusInfo, ProtoMessages.EmptyAck6> {
        @Override
        public ProtoMessages.EmptyAck6 newResponse() {
            return createResponse();
        }

        public Command40099(ProtoMessages.ChairStatusInfo req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40099";
        }

        public ProtoMessages.EmptyAck6 createResponse() {
            return new ProtoMessages.EmptyAck6();
        }
    }

    /**
     * EmptyAck4 request with ChatList response. The declared ids are not contiguous; the next
     * class down is 40071.
     */
    public static class Command40073 extends ProtocolCommand<ProtoMessages.EmptyAck4, ProtoMessages.ChatList> {
        @Override
        public ProtoMessages.ChatList newResponse() {
            return createResponse();
        }

        public Command40073(ProtoMessages.EmptyAck4 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40073";
        }

        public ProtoMessages.ChatList createResponse() {
            return new ProtoMessages.ChatList();
        }
    }

    /**
     * WelcomeSettings request with EmptyNotice6 response. It is paired by id with 40070 just
     * below, whose response is WelcomeConfig.
     */
    public static class Command40071 extends ProtocolCommand<ProtoMessages.WelcomeSettings, ProtoMessages.EmptyNotice6> {
        @Override
        public ProtoMessages.EmptyNotice6 newResponse() {
            return createResponse();
        }

        public Command40071(ProtoMessages.WelcomeSettings req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40071";
        }

        public ProtoMessages.EmptyNotice6 createResponse() {
            return new ProtoMessages.EmptyNotice6();
        }
    }

    /**
     * EmptyQuery2 request with WelcomeConfig response. Its request type is unrelated to the
     * WelcomeSettings type that 40071 takes, so the two commands cannot share a request object.
     */
    public static class Command40070 extends ProtocolCommand<ProtoMessages.EmptyQuery2, ProtoMessages.WelcomeConfig> {
        @Override
        public ProtoMessages.WelcomeConfig newResponse() {
            return createResponse();
        }

        public Command40070(ProtoMessages.EmptyQuery2 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40070";
        }

        public ProtoMessages.WelcomeConfig createResponse() {
            return new ProtoMessages.WelcomeConfig();
        }
    }

    /**
     * PlayerOption request with EmptyReply5 response. Trace: getInterfaceName returns "40069", and
     * newResponse returns a new EmptyReply5 built by createResponse.
     */
    public static class Command40069 extends ProtocolCommand<ProtoMessages.PlayerOption, ProtoMessages.EmptyReply5> {
        @Override
        public ProtoMessages.EmptyReply5 newResponse() {
            return createResponse();
        }

        public Command40069(ProtoMessages.PlayerOption req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40069";
        }

        public ProtoMessages.EmptyReply5 createResponse() {
            return new ProtoMessages.EmptyReply5();
        }
    }

    /**
     * ScoreInfo to ScoreList, the same pair bound by Command40014 and Command40013. Since three
     * ids share identical types, the request class alone cannot tell them apart; only
     * getInterfaceName can.
     */
    public static class Command40068 extends ProtocolCommand<ProtoMessages.ScoreInfo, ProtoMessages.ScoreList> {
        @Override
        public ProtoMessages.ScoreList newResponse() {
            return createResponse();
        }

        public Command40068(ProtoMessages.ScoreInfo req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40068";
        }

        public ProtoMessages.ScoreList createResponse() {
            return new ProtoMessages.ScoreList();
        }
    }

    /**
     * OptTypeMessage request with TipMessage response. OptTypeMessage is a different type from the
     * OptionTypeReply and OptionTypeRequest used by 40053, so they are not interchangeable.
     */
    public static class Command40067 extends ProtocolCommand<ProtoMessages.OptTypeMessage, ProtoMessages.TipMessage> {
        @Override
        public ProtoMessages.TipMessage newResponse() {
            return createResponse();
        }

        public Command40067(ProtoMessages.OptTypeMessage req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40067";
        }

        public ProtoMessages.TipMessage createResponse() {
            return new ProtoMessages.TipMessage();
        }
    }

    /**
     * EmptyMessageB request with AuthMessage response. Even an empty-named request has to be a
     * MessageNano subtype to satisfy the Req bound.
     */
    public static class Command40064 extends ProtocolCommand<ProtoMessages.EmptyMessageB, ProtoMessages.AuthMessage> {
        @Override
        public ProtoMessages.AuthMessage newResponse() {
            return createResponse();
        }

        public Command40064(ProtoMessages.EmptyMessageB req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40064";
        }

        public ProtoMessages.AuthMessage createResponse() {
            return new ProtoMessages.AuthMessage();
        }
    }

    /**
     * EmptyMessageD goes in and EmptyMessageC comes out. The letters in these names do not follow
     * the ids, as 40062 pairs F with E.
     */
    public static class Command40063 extends ProtocolCommand<ProtoMessages.EmptyMessageD, ProtoMessages.EmptyMessageC> {
        @Override
        public ProtoMessages.EmptyMessageC newResponse() {
            return createResponse();
        }

        public Command40063(ProtoMessages.EmptyMessageD req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40063";
        }

        public ProtoMessages.EmptyMessageC createResponse() {
            return new ProtoMessages.EmptyMessageC();
        }
    }

    /**
     * EmptyMessageF request with EmptyMessageE response under "40062"; createResponse returns a
     * new EmptyMessageE on each call.
     */
    public static class Command40062 extends ProtocolCommand<ProtoMessages.EmptyMessageF, ProtoMessages.EmptyMessageE> {
        @Override
        public ProtoMessages.EmptyMessageE newResponse() {
            return createResponse();
        }

        public Command40062(ProtoMessages.EmptyMessageF req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40062";
        }

        public ProtoMessages.EmptyMessageE createResponse() {
            return new ProtoMessages.EmptyMessageE();
        }
    }

    /**
     * OptionMessage request with EmptyMessageG response. G is the highest letter among the
     * lettered EmptyMessage types bound in this class.
     */
    public static class Command40061 extends ProtocolCommand<ProtoMessages.OptionMessage, ProtoMessages.EmptyMessageG> {
        @Override
        public ProtoMessages.EmptyMessageG newResponse() {
            return createResponse();
        }

        public Command40061(ProtoMessages.OptionMessage req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40061";
        }

        public ProtoMessages.EmptyMessageG createResponse() {
            return new ProtoMessages.EmptyMessageG();
        }
    }

    /**
     * EmptyRequest9 request with EmptyReply4 response. The number suffixes of request and reply
     * names are independent, so 9 pairs with 4 here.
     */
    public static class Command40060 extends ProtocolCommand<ProtoMessages.EmptyRequest9, ProtoMessages.EmptyReply4> {
        @Override
        public ProtoMessages.EmptyReply4 newResponse() {
            return createResponse();
        }

        public Command40060(ProtoMessages.EmptyRequest9 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40060";
        }

        public ProtoMessages.EmptyReply4 createResponse() {
            return new ProtoMessages.EmptyReply4();
        }
    }

    /**
     * OptionGroup in, EmptyAck2 out. EmptyAck2 is a different class from the plain EmptyAck
     * returned by 40010.
     */
    public static class Command40059 extends ProtocolCommand<ProtoMessages.OptionGroup, ProtoMessages.EmptyAck2> {
        @Override
        public ProtoMessages.EmptyAck2 newResponse() {
            return createResponse();
        }

        public Command40059(ProtoMessages.OptionGroup req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40059";
        }

        public ProtoMessages.EmptyAck2 createResponse() {
            return new ProtoMessages.EmptyAck2();
        }
    }

    /**
     * ImageFriendLink request with EmptyPing response. 40056 below is the command that returns an
     * ImageList.
     */
    public static class Command40057 extends ProtocolCommand<ProtoMessages.ImageFriendLink, ProtoMessages.EmptyPing> {
        @Override
        public ProtoMessages.EmptyPing newResponse() {
            return createResponse();
        }

        public Command40057(ProtoMessages.ImageFriendLink req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40057";
        }

        public ProtoMessages.EmptyPing createResponse() {
            return new ProtoMessages.EmptyPing();
        }
    }

    /**
     * FriendRef request with ImageList response. It is the only command here whose response is
     * ImageList.
     */
    public static class Command40056 extends ProtocolCommand<ProtoMessages.FriendRef, ProtoMessages.ImageList> {
        @Override
        public ProtoMessages.ImageList newResponse() {
            return createResponse();
        }

        public Command40056(ProtoMessages.FriendRef req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40056";
        }

        public ProtoMessages.ImageList createResponse() {
            return new ProtoMessages.ImageList();
        }
    }

    /**
     * OptionTypeReply is the request and OptionTypeRequest the response, the reverse of what the
     * names suggest. Only the extends clause decides which is which.
     */
    public static class Command40053 extends ProtocolCommand<ProtoMessages.OptionTypeReply, ProtoMessages.OptionTypeRequest> {
        @Override
        public ProtoMessages.OptionTypeRequest newResponse() {
            return createResponse();
        }

        public Command40053(ProtoMessages.OptionTypeReply req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40053";
        }

        public ProtoMessages.OptionTypeRequest createResponse() {
            return new ProtoMessages.OptionTypeRequest();
        }
    }

    /**
     * EmptyNotice3 request with EmptyAck5 response under "40045"; newResponse returns a new
     * EmptyAck5 via createResponse.
     */
    public static class Command40045 extends ProtocolCommand<ProtoMessages.EmptyNotice3, ProtoMessages.EmptyAck5> {
        @Override
        public ProtoMessages.EmptyAck5 newResponse() {
            return createResponse();
        }

        public Command40045(ProtoMessages.EmptyNotice3 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40045";
        }

        public ProtoMessages.EmptyAck5 createResponse() {
            return new ProtoMessages.EmptyAck5();
        }
    }

    /**
     * GiftSendMessage request with RoomIdMessage response. RoomIdMessage is a different class from
     * the RoomIdRequest bound by 40093.
     */
    public static class Command40042 extends ProtocolCommand<ProtoMessages.GiftSendMessage, ProtoMessages.RoomIdMessage> {
        @Override
        public ProtoMessages.RoomIdMessage newResponse() {
            return createResponse();
        }

        public Command40042(ProtoMessages.GiftSendMessage req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40042";
        }

        public ProtoMessages.RoomIdMessage createResponse() {
            return new ProtoMessages.RoomIdMessage();
        }
    }

    /**
     * EmptyResponse7 request with EmptyRequest11 response. As elsewhere, the generic order decides
     * direction, not the suffixes.
     */
    public static class Command40041 extends ProtocolCommand<ProtoMessages.EmptyResponse7, ProtoMessages.EmptyRequest11> {
        @Override
        public ProtoMessages.EmptyRequest11 newResponse() {
            return createResponse();
        }

        public Command40041(ProtoMessages.EmptyResponse7 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40041";
        }

        public ProtoMessages.EmptyRequest11 createResponse() {
            return new ProtoMessages.EmptyRequest11();
        }
    }

    /**
     * TargetIdMessage request with EmptyAck8 response. TargetIdMessage, TargetRef (40026) and
     * TargetedOp (40025) are three separate request types.
     */
    public static class Command40040 extends ProtocolCommand<ProtoMessages.TargetIdMessage, ProtoMessages.EmptyAck8> {
        @Override
        public ProtoMessages.EmptyAck8 newResponse() {
            return createResponse();
        }

        public Command40040(ProtoMessages.TargetIdMessage req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40040";
        }

        public ProtoMessages.EmptyAck8 createResponse() {
            return new ProtoMessages.EmptyAck8();
        }
    }

    /**
     * VoteRecordQuery in, EmptyQuery3 out. Its id sits one above 40038, whose response type is
     * VoteRequest.
     */
    public static class Command40039 extends ProtocolCommand<ProtoMessages.VoteRecordQuery, ProtoMessages.EmptyQuery3> {
        @Override
        public ProtoMessages.EmptyQuery3 newResponse() {
            return createResponse();
        }

        public Command40039(ProtoMessages.VoteRecordQuery req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40039";
        }

        public ProtoMessages.EmptyQuery3 createResponse() {
            return new ProtoMessages.EmptyQuery3();
        }
    }

    /**
     * EmptyNotice2 in, VoteRequest out. Here the response slot holds a Request-named type.
     */
    public static class Command40038 extends ProtocolCommand<ProtoMessages.EmptyNotice2, ProtoMessages.VoteRequest> {
        @Override
        public ProtoMessages.VoteRequest newResponse() {
            return createResponse();
        }

        public Command40038(ProtoMessages.EmptyNotice2 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40038";
        }

        public ProtoMessages.VoteRequest createResponse() {
            return new ProtoMessages.VoteRequest();
        }
    }

    /**
     * EmptyResponse5 request with EmptyRequest10 response under "40036".
     */
    public static class Command40036 extends ProtocolCommand<ProtoMessages.EmptyResponse5, ProtoMessages.EmptyRequest10> {
        @Override
        public ProtoMessages.EmptyRequest10 newResponse() {
            return createResponse();
        }

        public Command40036(ProtoMessages.EmptyResponse5 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40036";
        }

        public ProtoMessages.EmptyRequest10 createResponse() {
            return new ProtoMessages.EmptyRequest10();
        }
    }

    /**
     * PlayerIdMessage2 request with EmptyAck3 response. The 2 suffix marks a separate generated
     * class, so another player-id message type would not satisfy this constructor.
     */
    public static class Command40035 extends ProtocolCommand<ProtoMessages.PlayerIdMessage2, ProtoMessages.EmptyAck3> {
        @Override
        public ProtoMessages.EmptyAck3 newResponse() {
            return createResponse();
        }

        public Command40035(ProtoMessages.PlayerIdMessage2 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40035";
        }

        public ProtoMessages.EmptyAck3 createResponse() {
            return new ProtoMessages.EmptyAck3();
        }
    }

    /**
     * EmptyReply6 request with EmptyNotice7 response. It is the last class in the descending run
     * that starts at 40102; the four after it jump back up to 40050.
     */
    public static class Command40034 extends ProtocolCommand<ProtoMessages.EmptyReply6, ProtoMessages.EmptyNotice7> {
        @Override
        public ProtoMessages.EmptyNotice7 newResponse() {
            return createResponse();
        }

        public Command40034(ProtoMessages.EmptyReply6 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40034";
        }

        public ProtoMessages.EmptyNotice7 createResponse() {
            return new ProtoMessages.EmptyNotice7();
        }
    }

    /**
     * ProtoMessages.OnTypeMessage in, ProtoMessages.ItemStatusMessage out. GetBroadcastListCommand
     * binds BroadcastProtos classes with the same simple names, which are different Java types, so
     * objects from one command do not fit the other.
     */
    public static class Command40050 extends ProtocolCommand<ProtoMessages.OnTypeMessage, ProtoMessages.ItemStatusMessage> {
        @Override
        public ProtoMessages.ItemStatusMessage newResponse() {
            return createResponse();
        }

        public Command40050(ProtoMessages.OnTypeMessage req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40050";
        }

        public ProtoMessages.ItemStatusMessage createResponse() {
            return new ProtoMessages.ItemStatusMessage();
        }
    }

    /**
     * EmptyRequest4 request with GoldTipMessage response. GoldTipMessage is a different type from
     * the GoldTipInfo returned by 40048.
     */
    public static class Command40047 extends ProtocolCommand<ProtoMessages.EmptyRequest4, ProtoMessages.GoldTipMessage> {
        @Override
        public ProtoMessages.GoldTipMessage newResponse() {
            return createResponse();
        }

        public Command40047(ProtoMessages.EmptyRequest4 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40047";
        }

        public ProtoMessages.GoldTipMessage createResponse() {
            return new ProtoMessages.GoldTipMessage();
        }
    }

    /**
     * EmptyResponse4 request with ProtoMessages.HeadlineMessage response. GetBFHeadlineCommand
     * returns BroadcastProtos.HeadlineMessage, an unrelated type with the same simple name.
     */
    public static class Command40046 extends ProtocolCommand<ProtoMessages.EmptyResponse4, ProtoMessages.HeadlineMessage> {
        @Override
        public ProtoMessages.HeadlineMessage newResponse() {
            return createResponse();
        }

        public Command40046(ProtoMessages.EmptyResponse4 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40046";
        }

        public ProtoMessages.HeadlineMessage createResponse() {
            return new ProtoMessages.HeadlineMessage();
        }
    }

    /**
     * ProtoMessages.ContentInfo to ProtoMessages.GoldTipInfo. SendTopLineInfoCommand binds the
     * same simple names from BroadcastProtos, so the imports decide which classes each command
     * uses.
     */
    public static class Command40048 extends ProtocolCommand<ProtoMessages.ContentInfo, ProtoMessages.GoldTipInfo> {
        @Override
        public ProtoMessages.GoldTipInfo newResponse() {
            return createResponse();
        }

        public Command40048(ProtoMessages.ContentInfo req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40048";
        }

        public ProtoMessages.GoldTipInfo createResponse() {
            return new ProtoMessages.GoldTipInfo();
        }
    }

    /**
     * ProtoMessages.MediaItem request with ProtoMessages.NextTime response. UserSpeakCommand binds
     * the BroadcastProtos classes with these names instead.
     */
    public static class Command40032 extends ProtocolCommand<ProtoMessages.MediaItem, ProtoMessages.NextTime> {
        @Override
        public ProtoMessages.NextTime newResponse() {
            return createResponse();
        }

        public Command40032(ProtoMessages.MediaItem req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40032";
        }

        public ProtoMessages.NextTime createResponse() {
            return new ProtoMessages.NextTime();
        }
    }

    /**
     * ChatMessage request with EmptyMessage2 response under "40030". EmptyMessage2 is separate
     * from the lettered EmptyMessageB through EmptyMessageG.
     */
    public static class Command40030 extends ProtocolCommand<ProtoMessages.ChatMessage, ProtoMessages.EmptyMessage2> {
        @Override
        public ProtoMessages.EmptyMessage2 newResponse() {
            return createResponse();
        }

        public Command40030(ProtoMessages.ChatMessage req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40030";
        }

        public ProtoMessages.EmptyMessage2 createResponse() {
            return new ProtoMessages.EmptyMessage2();
        }
    }

    /**
     * TargetRef request with EmptyPayloadB response. The EmptyPayload A, B and C types are each
     * bound to a different command: A is the request of 40024, and C is the response of 40025.
     */
    public static class Command40026 extends ProtocolCommand<ProtoMessages.TargetRef, ProtoMessages.EmptyPayloadB> {
        @Override
        public ProtoMessages.EmptyPayloadB newResponse() {
            return createResponse();
        }

        public Command40026(ProtoMessages.TargetRef req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40026";
        }

        public ProtoMessages.EmptyPayloadB createResponse() {
            return new ProtoMessages.EmptyPayloadB();
        }
    }

    /**
     * TargetedOp request with EmptyPayloadC response. newResponse returns a new EmptyPayloadC
     * through createResponse.
     */
    public static class Command40025 extends ProtocolCommand<ProtoMessages.TargetedOp, ProtoMessages.EmptyPayloadC> {
        @Override
        public ProtoMessages.EmptyPayloadC newResponse() {
            return createResponse();
        }

        public Command40025(ProtoMessages.TargetedOp req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40025";
        }

        public ProtoMessages.EmptyPayloadC createResponse() {
            return new ProtoMessages.EmptyPayloadC();
        }
    }

    /**
     * EmptyPayloadA request with QueueStatus response. An empty-named request type still yields a
     * typed, newly built QueueStatus.
     */
    public static class Command40024 extends ProtocolCommand<ProtoMessages.EmptyPayloadA, ProtoMessages.QueueStatus> {
        @Override
        public ProtoMessages.QueueStatus newResponse() {
            return createResponse();
        }

        public Command40024(ProtoMessages.EmptyPayloadA req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40024";
        }

        public ProtoMessages.QueueStatus createResponse() {
            return new ProtoMessages.QueueStatus();
        }
    }

    /**
     * ChairOptionRequest is sent under "40023". newResponse builds, through createResponse, the
     * response type named in the extends clause.
     */
    public static class Command40023 extends ProtocolCommand<ProtoMessages.ChairOptionRequest, ProtoMessages.AgodaKeyRequest> {
        @Override
        public ProtoMessages.AgodaKeyRequest newResponse() {
            return createResponse();
        }

        public Command40023(ProtoMessages.ChairOptionRequest req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40023";
        }

        public ProtoMessages.AgodaKeyRequest createResponse() {
            return new ProtoMessages.AgodaKeyRequest();
        }
    }

    /**
     * ChairSwap request with EmptyReply2 response under "40022".
     */
    public static class Command40022 extends ProtocolCommand<ProtoMessages.ChairSwap, ProtoMessages.EmptyReply2> {
        @Override
        public ProtoMessages.EmptyReply2 newResponse() {
            return createResponse();
        }

        public Command40022(ProtoMessages.ChairSwap req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40022";
        }

        public ProtoMessages.EmptyReply2 createResponse() {
            return new ProtoMessages.EmptyReply2();
        }
    }

    /**
     * TargetChairInfo request under "40021". Its response type differs from the one 40023 returns,
     * so the two commands' responses cannot be exchanged.
     */
    public static class Command40021 extends ProtocolCommand<ProtoMessages.TargetChairInfo, ProtoMessages.AgodaKeyReply> {
        @Override
        public ProtoMessages.AgodaKeyReply newResponse() {
            return createResponse();
        }

        public Command40021(ProtoMessages.TargetChairInfo req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40021";
        }

        public ProtoMessages.AgodaKeyReply createResponse() {
            return new ProtoMessages.AgodaKeyReply();
        }
    }

    /**
     * AccompanyOnoffOnly request with EmptyRequest5 response. The response slot again holds a
     * Request-named type.
     */
    public static class Command40020 extends ProtocolCommand<ProtoMessages.AccompanyOnoffOnly, ProtoMessages.EmptyRequest5> {
        @Override
        public ProtoMessages.EmptyRequest5 newResponse() {
            return createResponse();
        }

        public Command40020(ProtoMessages.AccompanyOnoffOnly req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40020";
        }

        public ProtoMessages.EmptyRequest5 createResponse() {
            return new ProtoMessages.EmptyRequest5();
        }
    }

    /**
     * ChairSpeakOnoff request with EmptyNotice response. The plain EmptyNotice is separate from
     * EmptyNotice2 through EmptyNotice7.
     */
    public static class Command40019 extends ProtocolCommand<ProtoMessages.ChairSpeakOnoff, ProtoMessages.EmptyNotice> {
        @Override
        public ProtoMessages.EmptyNotice newResponse() {
            return createResponse();
        }

        public Command40019(ProtoMessages.ChairSpeakOnoff req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40019";
        }

        public ProtoMessages.EmptyNotice createResponse() {
            return new ProtoMessages.EmptyNotice();
        }
    }

    /**
     * SpeakBanState request with EmptyRequest2 response under "40018".
     */
    public static class Command40018 extends ProtocolCommand<ProtoMessages.SpeakBanState, ProtoMessages.EmptyRequest2> {
        @Override
        public ProtoMessages.EmptyRequest2 newResponse() {
            return createResponse();
        }

        public Command40018(ProtoMessages.SpeakBanState req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40018";
        }

        public ProtoMessages.EmptyRequest2 createResponse() {
            return new ProtoMessages.EmptyRequest2();
        }
    }

    /**
     * ChairStatusNotify request with EmptyResponse2 response. ChairStatusNotify is a different
     * type from the ChairStatusInfo taken by 40099.
     */
    public static class Command40017 extends ProtocolCommand<ProtoMessages.ChairStatusNotify, ProtoMessages.EmptyResponse2> {
        @Override
        public ProtoMessages.EmptyResponse2 newResponse() {
            return createResponse();
        }

        public Command40017(ProtoMessages.ChairStatusNotify req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40017";
        }

        public ProtoMessages.EmptyResponse2 createResponse() {
            return new ProtoMessages.EmptyResponse2();
        }
    }

    /**
     * RankQuery request with RoomRankResponse response. It is the only command here that returns
     * RoomRankResponse.
     */
    public static class Command40015 extends ProtocolCommand<ProtoMessages.RankQuery, ProtoMessages.RoomRankResponse> {
        @Override
        public ProtoMessages.RoomRankResponse newResponse() {
            return createResponse();
        }

        public Command40015(ProtoMessages.RankQuery req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40015";
        }

        public ProtoMessages.RoomRankResponse createResponse() {
            return new ProtoMessages.RoomRankResponse();
        }
    }

    /**
     * Same ScoreInfo and ScoreList pair as 40068 and 40013. Keep the literal "40014" distinct,
     * since the types give no other way to tell these commands apart.
     */
    public static class Command40014 extends ProtocolCommand<ProtoMessages.ScoreInfo, ProtoMessages.ScoreList> {
        @Override
        public ProtoMessages.ScoreList newResponse() {
            return createResponse();
        }

        public Command40014(ProtoMessages.ScoreInfo req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40014";
        }

        public ProtoMessages.ScoreList createResponse() {
            return new ProtoMessages.ScoreList();
        }
    }

    /**
     * Third command on the ScoreInfo and ScoreList pair. Trace: new
     * Command40013(info).getInterfaceName() returns "40013", while newResponse returns a new
     * ScoreList, exactly as 40014 and 40068 do.
     */
    public static class Command40013 extends ProtocolCommand<ProtoMessages.ScoreInfo, ProtoMessages.ScoreList> {
        @Override
        public ProtoMessages.ScoreList newResponse() {
            return createResponse();
        }

        public Command40013(ProtoMessages.ScoreInfo req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40013";
        }

        public ProtoMessages.ScoreList createResponse() {
            return new ProtoMessages.ScoreList();
        }
    }

    /**
     * ToPlayerRequest request with EmptyRequest8 response under "40011".
     */
    public static class Command40011 extends ProtocolCommand<ProtoMessages.ToPlayerRequest, ProtoMessages.EmptyRequest8> {
        @Override
        public ProtoMessages.EmptyRequest8 newResponse() {
            return createResponse();
        }

        public Command40011(ProtoMessages.ToPlayerRequest req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40011";
        }

        public ProtoMessages.EmptyRequest8 createResponse() {
            return new ProtoMessages.EmptyRequest8();
        }
    }

    /**
     * ForbidSpeakRequest request with EmptyAck response. The plain EmptyAck is its own class,
     * apart from EmptyAck2 through EmptyAck8.
     */
    public static class Command40010 extends ProtocolCommand<ProtoMessages.ForbidSpeakRequest, ProtoMessages.EmptyAck> {
        @Override
        public ProtoMessages.EmptyAck newResponse() {
            return createResponse();
        }

        public Command40010(ProtoMessages.ForbidSpeakRequest req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40010";
        }

        public ProtoMessages.EmptyAck createResponse() {
            return new ProtoMessages.EmptyAck();
        }
    }

    /**
     * EmptyNotice5 request with PasswordRequest response. The generic order makes PasswordRequest
     * the type newResponse returns, despite its name.
     */
    public static class Command40009 extends ProtocolCommand<ProtoMessages.EmptyNotice5, ProtoMessages.PasswordRequest> {
        @Override
        public ProtoMessages.PasswordRequest newResponse() {
            return createResponse();
        }

        public Command40009(ProtoMessages.EmptyNotice5 req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40009";
        }

        public ProtoMessages.PasswordRequest createResponse() {
            return new ProtoMessages.PasswordRequest();
        }
    }

    /**
     * AdminTransfer request with PlayerAdminInfo response under "40008".
     */
    public static class Command40008 extends ProtocolCommand<ProtoMessages.AdminTransfer, ProtoMessages.PlayerAdminInfo> {
        @Override
        public ProtoMessages.PlayerAdminInfo newResponse() {
            return createResponse();
        }

        public Command40008(ProtoMessages.AdminTransfer req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40008";
        }

        public ProtoMessages.PlayerAdminInfo createResponse() {
            return new ProtoMessages.PlayerAdminInfo();
        }
    }

    /**
     * TextValue request with ReceptionChange response. It has the lowest id in the numbered list
     * and is the last numbered class declared.
     */
    public static class Command40006 extends ProtocolCommand<ProtoMessages.TextValue, ProtoMessages.ReceptionChange> {
        @Override
        public ProtoMessages.ReceptionChange newResponse() {
            return createResponse();
        }

        public Command40006(ProtoMessages.TextValue req) {
            super(req);
        }

        @Override
        public String getInterfaceName() {
            return "40006";
        }

        public ProtoMessages.ReceptionChange createResponse() {
            return new ProtoMessages.ReceptionChange();
        }
    }

    // Command ids not named in the code: these travel under the alias getInterfaceName gives.
    public static class GetBFHeadlineBaseCommand extends ProtocolCommand<BroadcastProtos.HeadlineBaseRequest, BroadcastProtos.HeadlineBaseResponse> {
        /**
         * Takes a BroadcastProtos.HeadlineBaseRequest and passes it to BaseCommand like the
         * numbered constructors do.
         */
        public GetBFHeadlineBaseCommand(BroadcastProtos.HeadlineBaseRequest request) {
            super(request);
        }

        @Override
        public BroadcastProtos.HeadlineBaseResponse newResponse() {
            // There is no createResponse here, so code holding this concrete type gets its typed
            // HeadlineBaseResponse through newResponse, which builds a new one per call.
            return new BroadcastProtos.HeadlineBaseResponse();
        }

        @Override
        public String getInterfaceName() {
            // The literal is the outer and inner class name joined by a dot. Renaming the class
            // does not update it, so the string and the class name are kept equal by hand.
            return "ProtocolCommand.GetBFHeadlineBaseCommand";
        }
    }

    public static class GetBFHeadlineCommand extends ProtocolCommand<BroadcastProtos.HeadlineRequest, BroadcastProtos.HeadlineMessage> {
        /**
         * Accepts only a BroadcastProtos.HeadlineRequest. The ProtoMessages classes bound by the
         * numbered commands are different types and do not compile here.
         */
        public GetBFHeadlineCommand(BroadcastProtos.HeadlineRequest request) {
            super(request);
        }

        @Override
        public BroadcastProtos.HeadlineMessage newResponse() {
            // Returns BroadcastProtos.HeadlineMessage, which is not the
            // ProtoMessages.HeadlineMessage that Command40046 creates, even though the simple
            // names match.
            return new BroadcastProtos.HeadlineMessage();
        }

        @Override
        public String getInterfaceName() {
            // Same naming scheme as the other four aliases: "ProtocolCommand." plus the simple
            // class name.
            return "ProtocolCommand.GetBFHeadlineCommand";
        }
    }

    public static class GetBroadcastListCommand extends ProtocolCommand<BroadcastProtos.OnTypeMessage, BroadcastProtos.ItemStatusMessage> {
        /**
         * Takes BroadcastProtos.OnTypeMessage, the broadcast counterpart by name of the request
         * Command40050 binds from ProtoMessages.
         */
        public GetBroadcastListCommand(BroadcastProtos.OnTypeMessage request) {
            super(request);
        }

        @Override
        public BroadcastProtos.ItemStatusMessage newResponse() {
            // A new ItemStatusMessage from BroadcastProtos on each call, so responses from
            // separate calls never share fields.
            return new BroadcastProtos.ItemStatusMessage();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolCommand.GetBroadcastListCommand";
        }
    }

    public static class SendTopLineInfoCommand extends ProtocolCommand<BroadcastProtos.ContentInfo, BroadcastProtos.GoldTipInfo> {
        /**
         * BroadcastProtos.ContentInfo is required, not the ProtoMessages.ContentInfo that
         * Command40048 takes.
         */
        public SendTopLineInfoCommand(BroadcastProtos.ContentInfo request) {
            super(request);
        }

        @Override
        public BroadcastProtos.GoldTipInfo newResponse() {
            // Builds BroadcastProtos.GoldTipInfo inline rather than through a createResponse
            // helper, unlike Command40048.
            return new BroadcastProtos.GoldTipInfo();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolCommand.SendTopLineInfoCommand";
        }
    }

    public static class UserSpeakCommand extends ProtocolCommand<BroadcastProtos.MediaItem, BroadcastProtos.NextTime> {
        /**
         * BroadcastProtos.MediaItem request, the broadcast-side type with the same simple name as
         * the request of Command40032.
         */
        public UserSpeakCommand(BroadcastProtos.MediaItem request) {
            super(request);
        }

        @Override
        public BroadcastProtos.NextTime newResponse() {
            // Returns a new BroadcastProtos.NextTime. Trace: new
            // UserSpeakCommand(item).newResponse() builds a new NextTime, and getInterfaceName
            // gives "ProtocolCommand.UserSpeakCommand".
            return new BroadcastProtos.NextTime();
        }

        @Override
        public String getInterfaceName() {
            return "ProtocolCommand.UserSpeakCommand";
        }
    }
}
