package com.cyvovel.wolf.service.protocol;

import app.proto2.ProtoMessages5;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

/**
 * Wolf code-based request handlers, disabled by default.
 */
@SuppressWarnings("PMD.AbstractClassWithoutAbstractMethod")
abstract public class WolfRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {
    /**
     * The request message is handed straight to HttpRequest; each handler below fixes its concrete
     * request type through its own constructor.
     */
    public WolfRequest(Req request) {
        super(request);
    }

    /**
     * Handlers in this class are off by default. Only Cmd30045Handler and Cmd30044Handler override
     * this to turn themselves on.
     */
    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Retry is on by default here, the opposite of WolfFlaggedRequest. Cmd30045Handler and
     * Cmd30044Handler turn it off.
     */
    @Override
    public boolean isRetryable() {
        return true;
    }

    /**
     * Each nested handler pairs one request type (constructor argument) with one response type
     * (newBody) under a numeric interface name that repeats the number in the class name. All
     * handlers below follow this shape.
     */
    public static class Cmd30084Handler extends WolfRequest {
        /**
         * Returns a new empty message on every call, so two calls never hand back the same
         * response instance.
         */
        public ProtoMessages5.ResultList newBody() {
            return new ProtoMessages5.ResultList();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            // The command number as a string, matching the class name. Keep the two in step when
            // adding or renaming a handler.
            return "30084";
        }

        /**
         * The superclass is extended as a raw type, so the typed parameter here is the only place
         * the expected request message is stated.
         */
        public Cmd30084Handler(ProtoMessages5.ItemList2 request) {
            super(request);
        }
    }

    public static class Cmd30078Handler extends WolfRequest {
        public ProtoMessages5.PlayerProfile newBody() {
            return new ProtoMessages5.PlayerProfile();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30076Handler extends WolfRequest {
        public ProtoMessages5.OnOffConfig newBody() {
            return new ProtoMessages5.OnOffConfig();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30075Handler extends WolfRequest {
        public ProtoMessages5.OnOffListInfo newBody() {
            return new ProtoMessages5.OnOffListInfo();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30074Handler extends WolfRequest {
        public ProtoMessages5.EmptyInfo newBody() {
            return new ProtoMessages5.EmptyInfo();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30074";
        }

        public Cmd30074Handler(ProtoMessages5.UrlItem request) {
            super(request);
        }
    }

    public static class Cmd30073Handler extends WolfRequest {
        public ProtoMessages5.EmptyMessage2 newBody() {
            return new ProtoMessages5.EmptyMessage2();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30071Handler extends WolfRequest {
        public ProtoMessages5.VisibilityLimit newBody() {
            return new ProtoMessages5.VisibilityLimit();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30071";
        }

        /**
         * Unlike most handlers here, this constructor is protected. Only code in this package or a
         * subclass can create the request.
         */
        protected Cmd30071Handler(ProtoMessages5.EmptyRequest3 request) {
            super(request);
        }
    }

    public static class Cmd30070Handler extends WolfRequest {
        public ProtoMessages5.VisitorListResponse newBody() {
            return new ProtoMessages5.VisitorListResponse();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30070";
        }

        /**
         * Protected, like Cmd30071Handler's constructor, so creation is limited to this package
         * and subclasses.
         */
        protected Cmd30070Handler(ProtoMessages5.PageRequest request) {
            super(request);
        }
    }

    public static class Cmd30069Handler extends WolfRequest {
        public ProtoMessages5.ResultCode newBody() {
            return new ProtoMessages5.ResultCode();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30069";
        }

        /**
         * Protected constructor: creation is limited to this package and subclasses.
         */
        protected Cmd30069Handler(ProtoMessages5.VisitorQuery request) {
            super(request);
        }
    }

    public static class Cmd30068Handler extends WolfRequest {
        public ProtoMessages5.VisitorListReply newBody() {
            return new ProtoMessages5.VisitorListReply();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30068";
        }

        /**
         * Protected constructor: creation is limited to this package and subclasses.
         */
        protected Cmd30068Handler(ProtoMessages5.OwnerPageQuery request) {
            super(request);
        }
    }

    public static class Cmd30067Handler extends WolfRequest {
        public ProtoMessages5.VisitStatistics newBody() {
            return new ProtoMessages5.VisitStatistics();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30067";
        }

        /**
         * Protected constructor: creation is limited to this package and subclasses.
         */
        protected Cmd30067Handler(ProtoMessages5.EmptyReply request) {
            super(request);
        }
    }

    public static class Cmd30066Handler extends WolfRequest {
        public ProtoMessages5.VisitCount newBody() {
            return new ProtoMessages5.VisitCount();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30066";
        }

        /**
         * Protected constructor: creation is limited to this package and subclasses.
         */
        protected Cmd30066Handler(ProtoMessages5.OwnerRef request) {
            super(request);
        }
    }

    public static class Cmd30060Handler extends WolfRequest {
        public ProtoMessages5.ImageInfoWrapper newBody() {
            return new ProtoMessages5.ImageInfoWrapper();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30055Handler extends WolfRequest {
        public ProtoMessages5.EmptyRequest4 newBody() {
            return new ProtoMessages5.EmptyRequest4();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30055";
        }

        /**
         * Protected constructor: creation is limited to this package and subclasses.
         */
        protected Cmd30055Handler(ProtoMessages5.CallbackInfo request) {
            super(request);
        }
    }

    /**
     * Overrides both class defaults, giving the same enabled, non-retried pair that
     * WolfFlaggedRequest uses.
     */
    public static class Cmd30045Handler extends WolfRequest {
        @Override
        public boolean isEnabled() {
            // Enabled, unlike the WolfRequest default of false.
            return true;
        }

        @Override
        public boolean isRetryable() {
            // Not retried, unlike the WolfRequest default of true.
            return false;
        }

        public ProtoMessages5.KeyValue2 newBody() {
            return new ProtoMessages5.KeyValue2();
        }

        @Override
        public MessageNano newResponse() {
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
     * Same override pair as Cmd30045Handler: enabled and not retried.
     */
    public static class Cmd30044Handler extends WolfRequest {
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
        public MessageNano newResponse() {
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

    public static class Cmd30042Handler extends WolfRequest {
        public ProtoMessages5.GiftInfoList newBody() {
            return new ProtoMessages5.GiftInfoList();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30040Handler extends WolfRequest {
        public ProtoMessages5.PhoneCheckResult newBody() {
            return new ProtoMessages5.PhoneCheckResult();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30021Handler extends WolfRequest {
        public ProtoMessages5.BoolFlag newBody() {
            return new ProtoMessages5.BoolFlag();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30020Handler extends WolfRequest {
        public ProtoMessages5.RedPointMessages newBody() {
            return new ProtoMessages5.RedPointMessages();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30017Handler extends WolfRequest {
        public ProtoMessages5.PagedList newBody() {
            return new ProtoMessages5.PagedList();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30015Handler extends WolfRequest {
        public ProtoMessages5.EmptyRequest2 newBody() {
            return new ProtoMessages5.EmptyRequest2();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30006Handler extends WolfRequest {
        public ProtoMessages5.ValueChange newBody() {
            return new ProtoMessages5.ValueChange();
        }

        @Override
        public MessageNano newResponse() {
            return newBody();
        }

        @Override
        public String getInterfaceName() {
            return "30006";
        }

        public Cmd30006Handler(ProtoMessages5.PlayerInfo2 request) {
            super(request);
        }
    }

    public static class Cmd30004Handler extends WolfRequest {
        public ProtoMessages5.UserLevelInfo newBody() {
            return new ProtoMessages5.UserLevelInfo();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30003Handler extends WolfRequest {
        public ProtoMessages5.ItemList newBody() {
            return new ProtoMessages5.ItemList();
        }

        @Override
        public MessageNano newResponse() {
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

    public static class Cmd30002Handler extends WolfRequest {
        public ProtoMessages5.UserProfile newBody() {
            return new ProtoMessages5.UserProfile();
        }

        @Override
        public MessageNano newResponse() {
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
}
