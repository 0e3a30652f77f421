/*
 * Base request for nano protobuf messages over HttpRequest that reports itself disabled and
 * retryable. ConfigRequest sends an UploadTypeMessage under interface name "75000" and builds a
 * new UploadRequest as the response object on each newResponse call.
 */
package com.galdador.xhx.serviceapi.upload.request;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.request.HttpRequest;

import upload.proto.UploadProto;

public abstract class NanoRequest<Req extends MessageNano, Rsp extends MessageNano> extends HttpRequest<Req, Rsp> {
    public NanoRequest(Req req) {
        super(req);
    }
    @Override
    public boolean isEnabled() {
        return false;
    }
    @Override
    public boolean isRetryable() {
        return true;
    }
    public static class ConfigRequest extends NanoRequest {
        public ConfigRequest(UploadProto.UploadTypeMessage msg) {
            super(msg);
        }
        @Override
        public String getInterfaceName() {
            return "75000";
        }
        public UploadProto.UploadRequest getScheme() {
            return new UploadProto.UploadRequest();
        }
        @Override
        public MessageNano newResponse() {
            return getScheme();
        }
    }
}
