/*
 * Collects request classes that by default report themselves disabled and retryable, each binding
 * a request message type to a response message type for HttpRequest. Numbered handlers have a
 * public newBody that builds a fresh response, and their newResponse returns that result. The
 * other classes build the response inline in newResponse and give a class-qualified name string
 * instead of a numeric code. Only Cmd30045Handler and Cmd30044Handler override the defaults to
 * enabled and not retryable. Seven handlers have protected constructors, so only code in this
 * package or a subclass can create them.
 */
package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages5;
import app.proto2.GiftProto;
import app.proto2.RoomProtos;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

/**
 * Wolf code-based request handlers, disabled by default.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
abstract public class WolfRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {
    /**
     * Hands the request to HttpRequest unchanged. Subclasses add no checks or fields of their own,
     * so whatever the caller put in the message is what the base class receives.
     */
    public WolfRequest(Req request) {
        super(request);
    }

    /**
     * Disabled unless overridden. Only Cmd30045Handler and Cmd30044Handler in this class return
     * true.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Retryable unless overridden. The same two handlers that turn isEnabled on also turn this
     * off.
     */
    @Override
    public boolean isRetryable() {
        return true;
    }

    /**
     * Takes an ItemList2 and answers with a ResultList, keeping both inherited defaults.
     */
    public static class Cmd30084Handler extends WolfRequest<ProtoMessages5.ItemList2, ProtoMessages5.ResultList> {
        /**
         * Returns a new ResultList per call, so two calls never share one response instance. Every
         * numbered handler below follows the same pattern.
         */
        public ProtoMessages5.ResultList newBody() {
            return new ProtoMessages5.ResultList();
        }

        @Override
        public ProtoMessages5.ResultList newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30084";
        }

        public Cmd30084Handler(ProtoMessages5.ItemList2 request) {
            super(request);
        }
    }

    /**
     * Request type EmptyResponse3, response type PlayerProfile. Apart from these types and its
     * code string, the handler keeps every default.
     */
    public static class Cmd30078Handler extends WolfRequest<ProtoMessages5.EmptyResponse3, ProtoMessages5.PlayerProfile> {
        public ProtoMessages5.PlayerProfile newBody() {
            return new ProtoMessages5.PlayerProfile();
        }

        @Override
        public ProtoMessages5.PlayerProfile newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30078";
        }

        public Cmd30078Handler(ProtoMessages5.EmptyResponse3 request) {
            super(request);
        }
    }

    /**
     * Replies with a single OnOffConfig, while Cmd30075Handler below takes an EmptyRequest and
     * replies with OnOffListInfo.
     */
    public static class Cmd30076Handler extends WolfRequest<ProtoMessages5.OnOffResponse, ProtoMessages5.OnOffConfig> {
        public ProtoMessages5.OnOffConfig newBody() {
            return new ProtoMessages5.OnOffConfig();
        }

        @Override
        public ProtoMessages5.OnOffConfig newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30076";
        }

        public Cmd30076Handler(ProtoMessages5.OnOffResponse request) {
            super(request);
        }
    }

    public static class Cmd30075Handler extends WolfRequest<ProtoMessages5.EmptyRequest, ProtoMessages5.OnOffListInfo> {
        public ProtoMessages5.OnOffListInfo newBody() {
            return new ProtoMessages5.OnOffListInfo();
        }

        @Override
        public ProtoMessages5.OnOffListInfo newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30075";
        }

        public Cmd30075Handler(ProtoMessages5.EmptyRequest request) {
            super(request);
        }
    }

    /**
     * The request type is written fully qualified because proto.wolf.UserProto is not imported.
     * The UrlItem response comes from the imported ProtoMessages5.
     */
    public static class Cmd30074Handler extends WolfRequest<proto.wolf.UserProto.DeletePhotoRequest, ProtoMessages5.UrlItem> {
        public ProtoMessages5.UrlItem newBody() {
            return new ProtoMessages5.UrlItem();
        }

        @Override
        public ProtoMessages5.UrlItem newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30074";
        }

        public Cmd30074Handler(proto.wolf.UserProto.DeletePhotoRequest request) {
            super(request);
        }
    }

    public static class Cmd30073Handler extends WolfRequest<ProtoMessages5.TypedUrlList, ProtoMessages5.EmptyMessage2> {
        /**
         * Still creates a new EmptyMessage2 instance, so newResponse never returns null here,
         * unlike the default in WolfNullableRequest.
         */
        public ProtoMessages5.EmptyMessage2 newBody() {
            return new ProtoMessages5.EmptyMessage2();
        }

        @Override
        public ProtoMessages5.EmptyMessage2 newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30073";
        }

        public Cmd30073Handler(ProtoMessages5.TypedUrlList request) {
            super(request);
        }
    }

    public static class Cmd30071Handler extends WolfRequest<ProtoMessages5.EmptyRequest3, ProtoMessages5.VisibilityLimit> {
        public ProtoMessages5.VisibilityLimit newBody() {
            return new ProtoMessages5.VisibilityLimit();
        }

        @Override
        public ProtoMessages5.VisibilityLimit newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30071";
        }

        /**
         * Protected constructor: outside this package the handler can be created only through a
         * subclass, which then inherits newBody and the code string 30071.
         */
        protected Cmd30071Handler(ProtoMessages5.EmptyRequest3 request) {
            super(request);
        }
    }

    public static class Cmd30070Handler extends WolfRequest<ProtoMessages5.PageRequest, ProtoMessages5.VisitorListResponse> {
        public ProtoMessages5.VisitorListResponse newBody() {
            return new ProtoMessages5.VisitorListResponse();
        }

        @Override
        public ProtoMessages5.VisitorListResponse newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30070";
        }

        /**
         * Also protected, like the constructors of 30071, 30069, 30068, 30067, 30066 and 30055.
         * All other constructors in this class are public.
         */
        protected Cmd30070Handler(ProtoMessages5.PageRequest request) {
            super(request);
        }
    }

    /**
     * Pairs a VisitorQuery request with a ResultCode reply.
     */
    public static class Cmd30069Handler extends WolfRequest<ProtoMessages5.VisitorQuery, ProtoMessages5.ResultCode> {
        public ProtoMessages5.ResultCode newBody() {
            return new ProtoMessages5.ResultCode();
        }

        @Override
        public ProtoMessages5.ResultCode newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30069";
        }

        protected Cmd30069Handler(ProtoMessages5.VisitorQuery request) {
            super(request);
        }
    }

    public static class Cmd30068Handler extends WolfRequest<ProtoMessages5.OwnerPageQuery, ProtoMessages5.VisitorListReply> {
        public ProtoMessages5.VisitorListReply newBody() {
            return new ProtoMessages5.VisitorListReply();
        }

        @Override
        public ProtoMessages5.VisitorListReply newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30068";
        }

        protected Cmd30068Handler(ProtoMessages5.OwnerPageQuery request) {
            super(request);
        }
    }

    /**
     * Another request type from the unimported proto.wolf.UserProto package, so its full name
     * appears both in the type parameter and in the constructor.
     */
    public static class Cmd30067Handler extends WolfRequest<proto.wolf.UserProto.VisitStatisticsRequest, ProtoMessages5.VisitStatistics> {
        public ProtoMessages5.VisitStatistics newBody() {
            return new ProtoMessages5.VisitStatistics();
        }

        @Override
        public ProtoMessages5.VisitStatistics newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30067";
        }

        protected Cmd30067Handler(proto.wolf.UserProto.VisitStatisticsRequest request) {
            super(request);
        }
    }

    /**
     * Takes an OwnerRef and answers with a VisitCount, under a protected constructor like its
     * neighbours.
     */
    public static class Cmd30066Handler extends WolfRequest<ProtoMessages5.OwnerRef, ProtoMessages5.VisitCount> {
        public ProtoMessages5.VisitCount newBody() {
            return new ProtoMessages5.VisitCount();
        }

        @Override
        public ProtoMessages5.VisitCount newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30066";
        }

        protected Cmd30066Handler(ProtoMessages5.OwnerRef request) {
            super(request);
        }
    }

    /**
     * Public constructor, unlike the visitor handlers above, so code in any package can create it
     * directly.
     */
    public static class Cmd30060Handler extends WolfRequest<ProtoMessages5.PlayerRef, ProtoMessages5.ImageInfoWrapper> {
        public ProtoMessages5.ImageInfoWrapper newBody() {
            return new ProtoMessages5.ImageInfoWrapper();
        }

        @Override
        public ProtoMessages5.ImageInfoWrapper newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30060";
        }

        public Cmd30060Handler(ProtoMessages5.PlayerRef request) {
            super(request);
        }
    }

    /**
     * Protected constructor. The response type EmptyRequest4 is built in newBody like any other
     * response.
     */
    public static class Cmd30055Handler extends WolfRequest<ProtoMessages5.CallbackInfo, ProtoMessages5.EmptyRequest4> {
        public ProtoMessages5.EmptyRequest4 newBody() {
            return new ProtoMessages5.EmptyRequest4();
        }

        @Override
        public ProtoMessages5.EmptyRequest4 newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30055";
        }

        protected Cmd30055Handler(ProtoMessages5.CallbackInfo request) {
            super(request);
        }
    }

    /**
     * Overrides both policy hooks, making this one of only two handlers here that are enabled and
     * not retryable.
     */
    public static class Cmd30045Handler extends WolfRequest<ProtoMessages5.IdRef, ProtoMessages5.KeyValue2> {
        /**
         * Beats the class-wide false. Without this override the handler would be disabled like its
         * siblings.
         */
        @Override
        public boolean isEnabled() {
            return true;
        }

        /**
         * Overrides the class-wide true, giving the same pair of values that WolfFlaggedRequest
         * sets for all of its handlers.
         */
        @Override
        public boolean isRetryable() {
            return false;
        }

        public ProtoMessages5.KeyValue2 newBody() {
            return new ProtoMessages5.KeyValue2();
        }

        @Override
        public ProtoMessages5.KeyValue2 newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30045";
        }

        public Cmd30045Handler(ProtoMessages5.IdRef request) {
            super(request);
        }
    }

    /**
     * Carries the same two overrides as Cmd30045Handler, so it too reports enabled and not
     * retryable.
     */
    public static class Cmd30044Handler extends WolfRequest<ProtoMessages5.EmptyResponse, ProtoMessages5.SwitchState> {
        @Override
        public boolean isEnabled() {
            return true;
        }

        @Override
        public boolean isRetryable() {
            return false;
        }

        public ProtoMessages5.SwitchState newBody() {
            return new ProtoMessages5.SwitchState();
        }

        @Override
        public ProtoMessages5.SwitchState newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30044";
        }

        public Cmd30044Handler(ProtoMessages5.EmptyResponse request) {
            super(request);
        }
    }

    /**
     * Takes an EmptyRequest5 and answers with a GiftInfoList.
     */
    public static class Cmd30042Handler extends WolfRequest<ProtoMessages5.EmptyRequest5, ProtoMessages5.GiftInfoList> {
        public ProtoMessages5.GiftInfoList newBody() {
            return new ProtoMessages5.GiftInfoList();
        }

        @Override
        public ProtoMessages5.GiftInfoList newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30042";
        }

        public Cmd30042Handler(ProtoMessages5.EmptyRequest5 request) {
            super(request);
        }
    }

    /**
     * Sends a PhoneCodeRequest and expects a PhoneCheckResult.
     */
    public static class Cmd30040Handler extends WolfRequest<ProtoMessages5.PhoneCodeRequest, ProtoMessages5.PhoneCheckResult> {
        public ProtoMessages5.PhoneCheckResult newBody() {
            return new ProtoMessages5.PhoneCheckResult();
        }

        @Override
        public ProtoMessages5.PhoneCheckResult newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30040";
        }

        public Cmd30040Handler(ProtoMessages5.PhoneCodeRequest request) {
            super(request);
        }
    }

    /**
     * Pairs a LastReadTime request with a BoolFlag reply.
     */
    public static class Cmd30021Handler extends WolfRequest<ProtoMessages5.LastReadTime, ProtoMessages5.BoolFlag> {
        public ProtoMessages5.BoolFlag newBody() {
            return new ProtoMessages5.BoolFlag();
        }

        @Override
        public ProtoMessages5.BoolFlag newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30021";
        }

        public Cmd30021Handler(ProtoMessages5.LastReadTime request) {
            super(request);
        }
    }

    /**
     * Sends a ReadTimeState and answers with RedPointMessages.
     */
    public static class Cmd30020Handler extends WolfRequest<ProtoMessages5.ReadTimeState, ProtoMessages5.RedPointMessages> {
        public ProtoMessages5.RedPointMessages newBody() {
            return new ProtoMessages5.RedPointMessages();
        }

        @Override
        public ProtoMessages5.RedPointMessages newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30020";
        }

        public Cmd30020Handler(ProtoMessages5.ReadTimeState request) {
            super(request);
        }
    }

    /**
     * Pairs a KeywordPage request with a PagedList reply.
     */
    public static class Cmd30017Handler extends WolfRequest<ProtoMessages5.KeywordPage, ProtoMessages5.PagedList> {
        public ProtoMessages5.PagedList newBody() {
            return new ProtoMessages5.PagedList();
        }

        @Override
        public ProtoMessages5.PagedList newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30017";
        }

        public Cmd30017Handler(ProtoMessages5.KeywordPage request) {
            super(request);
        }
    }

    /**
     * Takes a BanPlayer request and answers with an EmptyRequest2 body.
     */
    public static class Cmd30015Handler extends WolfRequest<ProtoMessages5.BanPlayer, ProtoMessages5.EmptyRequest2> {
        public ProtoMessages5.EmptyRequest2 newBody() {
            return new ProtoMessages5.EmptyRequest2();
        }

        @Override
        public ProtoMessages5.EmptyRequest2 newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30015";
        }

        public Cmd30015Handler(ProtoMessages5.BanPlayer request) {
            super(request);
        }
    }

    /**
     * The only handler here whose request and response types both come from proto.wolf.UserProto.
     */
    public static class Cmd30006Handler extends WolfRequest<proto.wolf.UserProto.ModifyInfoRequest, proto.wolf.UserProto.ModifyInfoResponse> {
        public proto.wolf.UserProto.ModifyInfoResponse newBody() {
            return new proto.wolf.UserProto.ModifyInfoResponse();
        }

        @Override
        public proto.wolf.UserProto.ModifyInfoResponse newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30006";
        }

        public Cmd30006Handler(proto.wolf.UserProto.ModifyInfoRequest request) {
            super(request);
        }
    }

    /**
     * Takes an EmptyMessage and answers with UserLevelInfo.
     */
    public static class Cmd30004Handler extends WolfRequest<ProtoMessages5.EmptyMessage, ProtoMessages5.UserLevelInfo> {
        public ProtoMessages5.UserLevelInfo newBody() {
            return new ProtoMessages5.UserLevelInfo();
        }

        @Override
        public ProtoMessages5.UserLevelInfo newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30004";
        }

        public Cmd30004Handler(ProtoMessages5.EmptyMessage request) {
            super(request);
        }
    }

    /**
     * Sends an IdList and answers with an ItemList.
     */
    public static class Cmd30003Handler extends WolfRequest<ProtoMessages5.IdList, ProtoMessages5.ItemList> {
        public ProtoMessages5.ItemList newBody() {
            return new ProtoMessages5.ItemList();
        }

        @Override
        public ProtoMessages5.ItemList newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30003";
        }

        public Cmd30003Handler(ProtoMessages5.IdList request) {
            super(request);
        }
    }

    /**
     * Takes an EntityId and answers with a UserProfile.
     */
    public static class Cmd30002Handler extends WolfRequest<ProtoMessages5.EntityId, ProtoMessages5.UserProfile> {
        public ProtoMessages5.UserProfile newBody() {
            return new ProtoMessages5.UserProfile();
        }

        @Override
        public ProtoMessages5.UserProfile newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30002";
        }

        public Cmd30002Handler(ProtoMessages5.EntityId request) {
            super(request);
        }
    }

    // Command ids not named in the code: these travel under the alias getInterfaceName gives.
    public static class AppQueryAdHandler extends WolfRequest<RoomProtos.VersionInfo, RoomProtos.MediaItem> {
        /**
         * Public constructor. Unlike the numbered handlers, this class has no newBody helper.
         */
        public AppQueryAdHandler(RoomProtos.VersionInfo request) {
            super(request);
        }

        /**
         * Builds the MediaItem inline, so a subclass can change the response only by overriding
         * newResponse itself.
         */
        @Override
        public RoomProtos.MediaItem newResponse() {
            return new RoomProtos.MediaItem();
        }

        @Override
        public String getInterfaceName() {
            // A string literal naming the class rather than a numeric code, so renaming the class
            // does not change what this returns.
            return "WolfRequest.AppQueryAdHandler";
        }
    }

    /**
     * Takes a GiftAmount and answers with a GiftProto.EmptyResponse, which is a different type
     * from ProtoMessages5.EmptyResponse used by Cmd30044Handler.
     */
    public static class BuyGiftCall extends WolfRequest<GiftProto.GiftAmount, GiftProto.EmptyResponse> {
        public BuyGiftCall(GiftProto.GiftAmount request) {
            super(request);
        }

        @Override
        public GiftProto.EmptyResponse newResponse() {
            return new GiftProto.EmptyResponse();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.BuyGiftCall";
        }
    }

    /**
     * Takes an EmptyQuery and answers with a GiftPanelList.
     */
    public static class GiftIdsCall extends WolfRequest<GiftProto.EmptyQuery, GiftProto.GiftPanelList> {
        public GiftIdsCall(GiftProto.EmptyQuery request) {
            super(request);
        }

        @Override
        public GiftProto.GiftPanelList newResponse() {
            return new GiftProto.GiftPanelList();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.GiftIdsCall";
        }
    }

    /**
     * Takes a PlayerQuery and answers with a GiftWallResponse.
     */
    public static class GiftWallCall extends WolfRequest<GiftProto.PlayerQuery, GiftProto.GiftWallResponse> {
        public GiftWallCall(GiftProto.PlayerQuery request) {
            super(request);
        }

        @Override
        public GiftProto.GiftWallResponse newResponse() {
            return new GiftProto.GiftWallResponse();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.GiftWallCall";
        }
    }

    /**
     * Takes a RoomQuery and answers with a RoomGiftList.
     */
    public static class RoomGiftCall extends WolfRequest<GiftProto.RoomQuery, GiftProto.RoomGiftList> {
        public RoomGiftCall(GiftProto.RoomQuery request) {
            super(request);
        }

        @Override
        public GiftProto.RoomGiftList newResponse() {
            return new GiftProto.RoomGiftList();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.RoomGiftCall";
        }
    }

    /**
     * SendBatchGiftCall and SendGiftCall take different request types, but both build a new
     * GiftSendBatch as their response.
     */
    public static class SendBatchGiftCall extends WolfRequest<GiftProto.GiftBroadcast, GiftProto.GiftSendBatch> {
        public SendBatchGiftCall(GiftProto.GiftBroadcast request) {
            super(request);
        }

        @Override
        public GiftProto.GiftSendBatch newResponse() {
            return new GiftProto.GiftSendBatch();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.SendBatchGiftCall";
        }
    }

    public static class SendGiftCall extends WolfRequest<GiftProto.GiftSendResult, GiftProto.GiftSendBatch> {
        public SendGiftCall(GiftProto.GiftSendResult request) {
            super(request);
        }

        @Override
        public GiftProto.GiftSendBatch newResponse() {
            return new GiftProto.GiftSendBatch();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.SendGiftCall";
        }
    }

    /**
     * Declares SendGiftNotice as the request type and builds a new SendGiftRequest as the response
     * object.
     */
    public static class TransferGiftCall extends WolfRequest<GiftProto.SendGiftNotice, GiftProto.SendGiftRequest> {
        public TransferGiftCall(GiftProto.SendGiftNotice request) {
            super(request);
        }

        @Override
        public GiftProto.SendGiftRequest newResponse() {
            return new GiftProto.SendGiftRequest();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.TransferGiftCall";
        }
    }

    /**
     * Uses RoomProtos.PlayerRef, which is a different class from the ProtoMessages5.PlayerRef
     * taken by Cmd30060Handler because the two are nested in different outer types.
     */
    public static class YoungModeRequestHandler extends WolfRequest<RoomProtos.PlayerRef, RoomProtos.PlayLimitResponse> {
        public YoungModeRequestHandler(RoomProtos.PlayerRef request) {
            super(request);
        }

        @Override
        public RoomProtos.PlayLimitResponse newResponse() {
            return new RoomProtos.PlayLimitResponse();
        }

        @Override
        public String getInterfaceName() {
            return "WolfRequest.YoungModeRequestHandler";
        }
    }
}
