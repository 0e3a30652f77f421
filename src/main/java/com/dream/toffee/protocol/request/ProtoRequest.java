/*
 * Typed HTTP requests that carry nano protobuf messages, with one nested class per command. The
 * abstract base fixes the request and response message types. It answers isEnabled with false and
 * isRetryable with true, and no shown subclass overrides either. Each subclass binds a request
 * message type to a response message type and returns its command number from getInterfaceName.
 * Its newResponse hands back a fresh empty response message built by createResponse.
 */
package com.dream.toffee.protocol.request;

import app.proto2.ActivityProtos2;
import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

public abstract class ProtoRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {

    /**
     * The request message goes straight to HttpRequest. Subclasses add only their response type
     * and command number.
     */
    public ProtoRequest(Req paramReq) {
        super(paramReq);
    }

    @Override
    public boolean isEnabled() {
        // No nested class overrides this, so every command here reports false.
        return false;
    }

    @Override
    public boolean isRetryable() {
        // This is also inherited unchanged, so every command here reports true.
        return true;
    }

    /**
     * Command 22000 sends an OpenState request message and expects an AwardResult response
     * message.
     */
    public static class Cmd22000Request extends ProtoRequest<ActivityProtos2.OpenState, ActivityProtos2.AwardResult> {

        public Cmd22000Request(ActivityProtos2.OpenState paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.AwardResult newResponse() {
            // This delegates to createResponse, so a subclass that overrides createResponse also
            // changes what newResponse returns.
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            // The interface name is the command number as a string, the same digits as in the
            // class name.
            return "22000";
        }

        public ActivityProtos2.AwardResult createResponse() {
            // A new empty message is built on each call, so no two responses share an instance.
            return new ActivityProtos2.AwardResult();
        }
    }

    /**
     * Command 22001 pairs an OpTypeQuery request with a ShiftOperation response, following the
     * same pattern as 22000.
     */
    public static class Cmd22001Request extends ProtoRequest<ActivityProtos2.OpTypeQuery, ActivityProtos2.ShiftOperation> {

        public Cmd22001Request(ActivityProtos2.OpTypeQuery paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.ShiftOperation newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22001";
        }

        public ActivityProtos2.ShiftOperation createResponse() {
            return new ActivityProtos2.ShiftOperation();
        }
    }

    /**
     * Command 22002 pairs an OpTypeResponse request with a LuckOperation response.
     */
    public static class Cmd22002Request extends ProtoRequest<ActivityProtos2.OpTypeResponse, ActivityProtos2.LuckOperation> {

        public Cmd22002Request(ActivityProtos2.OpTypeResponse paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.LuckOperation newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22002";
        }

        public ActivityProtos2.LuckOperation createResponse() {
            return new ActivityProtos2.LuckOperation();
        }
    }

    /**
     * Command 22003 pairs an OpTypeRequest request with an OpListRequest response.
     */
    public static class Cmd22003Request extends ProtoRequest<ActivityProtos2.OpTypeRequest, ActivityProtos2.OpListRequest> {

        public Cmd22003Request(ActivityProtos2.OpTypeRequest paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.OpListRequest newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22003";
        }

        public ActivityProtos2.OpListRequest createResponse() {
            return new ActivityProtos2.OpListRequest();
        }
    }

    /**
     * Command 22004 pairs an EmptyPayload request with a TimeInfo response.
     */
    public static class Cmd22004Request extends ProtoRequest<ActivityProtos2.EmptyPayload, ActivityProtos2.TimeInfo> {

        public Cmd22004Request(ActivityProtos2.EmptyPayload paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.TimeInfo newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22004";
        }

        public ActivityProtos2.TimeInfo createResponse() {
            return new ActivityProtos2.TimeInfo();
        }
    }

    /**
     * Command 22005 pairs an EmptyNotice request with a CopywritingInfo response.
     */
    public static class Cmd22005Request extends ProtoRequest<ActivityProtos2.EmptyNotice, ActivityProtos2.CopywritingInfo> {

        public Cmd22005Request(ActivityProtos2.EmptyNotice paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.CopywritingInfo newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22005";
        }

        public ActivityProtos2.CopywritingInfo createResponse() {
            return new ActivityProtos2.CopywritingInfo();
        }
    }

    /**
     * Command 22006 pairs an EmptyResponse request with a ThemeList response.
     */
    public static class Cmd22006Request extends ProtoRequest<ActivityProtos2.EmptyResponse, ActivityProtos2.ThemeList> {

        public Cmd22006Request(ActivityProtos2.EmptyResponse paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.ThemeList newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22006";
        }

        public ActivityProtos2.ThemeList createResponse() {
            return new ActivityProtos2.ThemeList();
        }
    }

    /**
     * Command 22007 pairs a NoticeOperRequest request with a NoticeShiftState response.
     */
    public static class Cmd22007Request extends ProtoRequest<ActivityProtos2.NoticeOperRequest, ActivityProtos2.NoticeShiftState> {

        public Cmd22007Request(ActivityProtos2.NoticeOperRequest paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.NoticeShiftState newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22007";
        }

        public ActivityProtos2.NoticeShiftState createResponse() {
            return new ActivityProtos2.NoticeShiftState();
        }
    }

    /**
     * Command 22008 pairs a CountMessage request with a GoldReward response.
     */
    public static class Cmd22008Request extends ProtoRequest<ActivityProtos2.CountMessage, ActivityProtos2.GoldReward> {

        public Cmd22008Request(ActivityProtos2.CountMessage paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.GoldReward newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22008";
        }

        public ActivityProtos2.GoldReward createResponse() {
            return new ActivityProtos2.GoldReward();
        }
    }

    /**
     * Command 22009 pairs an EmptyRequest request with a RecordList response; like the others, it
     * creates a new RecordList for each response.
     */
    public static class Cmd22009Request extends ProtoRequest<ActivityProtos2.EmptyRequest, ActivityProtos2.RecordList> {

        public Cmd22009Request(ActivityProtos2.EmptyRequest paramReq) {
            super(paramReq);
        }

        @Override
        public ActivityProtos2.RecordList newResponse() {
            return createResponse();
        }

        @Override
        public String getInterfaceName() {
            return "22009";
        }

        public ActivityProtos2.RecordList createResponse() {
            return new ActivityProtos2.RecordList();
        }
    }
}
